/*
 * Shows a bottom sheet with two horizontal lists, one of frame categories and one of frames.
 * setupDialog builds both adapters and registers this fragment as the repository's items listener.
 * It then reuses categories it already holds, reuses the repository's cached ones, or queries the
 * "fr" collection. onItemsLoaded stores the categories and passes the first one to setCategory,
 * which expands its numbered range into image names for the frame list. Dragging the sheet to
 * hidden dismisses it.
 */
package app.zenrodex;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.category.CategoryRepository;
import app.category.FrameCategoriesListener;
import app.ralnelor.helloindia.model.IgCategory;
import app.ralnelor.helloindia.R;
import app.ralnelor.helloindia.ViewActivity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/** A bottom sheet dialog to pick a category and frame from it */
public class FramePickerFragment extends BottomSheetDialogFragment
    implements CategoryRepository.ItemsListener, FrameCategoryAdapter.SelectionListener {

  /**
   * This list survives later setupDialog calls, and once filled it is shown directly instead of
   * being loaded again. onItemsLoaded appends to it rather than replacing it.
   */
  public List<IgCategory> frameCategories = new ArrayList<>();
  public FrameAdapter frameAdapter;

  public FirebaseAnalytics analytics;
  public FramePickerCallback callback;
  public FrameCategoryAdapter catAdapter;
  public RecyclerView frameCatList;
  /**
   * setCategory replaces this with a new list each time and assigns that list to the frame
   * adapter.
   */
  public List<String> frames;
  public RecyclerView frameList;

  public FramePickerFragment(FramePickerCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // analytics is set only here, so onResume depends on onAttach having run first.
    analytics = FirebaseAnalytics.getInstance(context);
  }

  @Override
  public void setupDialog(final Dialog dialog, int style) {
    super.setupDialog(dialog, style);
    Timber.d("setupDialog");
    View contentView = View.inflate(requireContext(), R.layout.fragment_framepicker, null);
    dialog.setContentView(contentView);
    frames = new ArrayList<>();
    frameList = contentView.findViewById(R.id.frameList);
    frameList.setNestedScrollingEnabled(false);
    // horizontal list
    frameList.setLayoutManager(new LinearLayoutManager(requireContext(), 0, false));
    frameAdapter = new FrameAdapter(requireContext(), frames, callback);
    frameAdapter.setHasStableIds(true);
    frameList.setAdapter(frameAdapter);
    frameCatList = contentView.findViewById(R.id.frameCatList);
    frameCatList.setNestedScrollingEnabled(false);
    // horizontal list
    frameCatList.setLayoutManager(new LinearLayoutManager(requireContext(), 0, false));
    catAdapter = new FrameCategoryAdapter(requireContext(), frameCategories, this);
    catAdapter.setHasStableIds(true);
    frameCatList.setAdapter(catAdapter);
    ((ViewActivity) getActivity()).categoryRepository.itemsListener = this;
    if (frameCategories.isEmpty()) {
      Timber.d("Getting Ig Categories ");
      CategoryRepository repository = ((ViewActivity) getActivity()).categoryRepository;
      // A null or empty cache counts as not loaded and triggers a fresh query.
      if (repository.frameCategories != null && !repository.frameCategories.isEmpty()) {
        if (repository.itemsListener != null) {
          repository.itemsListener.onItemsLoaded(repository.frameCategories);
        }
      } else {
        // Load the frame categories ordered by "sr"
        Timber.d("getStCategories");
        // The query completes asynchronously. Passing TaskExecutors.MAIN_THREAD makes its
        // completion listener run on the main thread.
        Task<QuerySnapshot> task = repository.firestore.collection("fr").orderBy("sr").get();
        task
            .addOnCompleteListener(TaskExecutors.MAIN_THREAD, new FrameCategoriesListener(repository, new ArrayList<>()));
      }
    } else {
      Timber.d("Already have list");
      // This branch reuses categories from an earlier setupDialog. The frame list is not refilled
      // here, so it stays empty until setCategory runs again.
      catAdapter.items = frameCategories;
      catAdapter.notifyDataSetChanged();
    }
    // The content view's parent carries the CoordinatorLayout params that hold the sheet behavior.
    // The instanceof check skips adding the callback for any other behavior.
    CoordinatorLayout.Behavior behavior =
        ((CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams())
            .getBehavior();
    if (behavior instanceof BottomSheetBehavior) {
      ((BottomSheetBehavior) behavior).addBottomSheetCallback(mBottomSheetBehaviorCallback);
    }
  }

  /**
   * As a field initializer, this exists before setupDialog adds it to the behavior.
   */
  public BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback =
      new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(View bottomSheet, int newState) {
          if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            dismiss();
          }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {}
      };

  public void setCategory(IgCategory category) {
    frames = new ArrayList<>();
    Timber.d("setCategory for " + category.category);
    // The "Transparent" category uses bare names of prefix plus number. Other categories get a
    // path: with category "gold", prefix "f", start 1 and end 3, the loop yields
    // frames/gold/f1.png, frames/gold/f2.png and frames/gold/f3.png.
    if (category.title.equals("Transparent")) {
      for (int i = category.start; i <= category.end; i++) {
        String imageName = category.prefix + i;
        Timber.d("imageName is " + imageName);
        frames.add(imageName);
      }
    } else {
      for (int i = category.start; i <= category.end; i++) {
        String imageName = "frames/" + category.category + "/" + category.prefix + i + ".png";
        Timber.d("imageName is " + imageName);
        frames.add(imageName);
      }
    }
    // When start is greater than end, no names are produced and the adapter keeps its previous
    // list.
    if (!frames.isEmpty()) {
      Timber.d("Setting frames from " + category.title);
      Timber.d("setImages called,size: " + frames.size());
      frameAdapter.frameNames = frames;
      frameAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public void onItemsLoaded(List<IgCategory> categories) {
    frameCategories.addAll(categories);
    // Only when at least one category exists is the first one selected, which fills the frame list
    // straight away.
    if (!frameCategories.isEmpty()) {
      Timber.d("Showing IG");
      catAdapter.items = frameCategories;
      catAdapter.notifyDataSetChanged();
      setCategory(frameCategories.get(0));
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    Window window = getDialog().getWindow();
    WindowManager.LayoutParams windowParams = window.getAttributes();
    // dimAmount takes effect only together with FLAG_DIM_BEHIND, which is set next. The value 0.1
    // darkens the content behind the sheet only slightly.
    windowParams.dimAmount = 0.1f;
    windowParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
    window.setAttributes(windowParams);
  }

  @Override
  public void onResume() {
    super.onResume();

    analytics.setCurrentScreen(getActivity(), "FramePickerFragment", "FramePickerFragment");
  }

  /** Callback handed on to the {@link FrameAdapter} */
  public interface FramePickerCallback {
    /**
     * FrameAdapter receives this callback unchanged from the constructor.
     */
    void toggleFrameOptions();
  }

}
