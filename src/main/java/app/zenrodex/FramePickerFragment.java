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

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

/** A bottom sheet dialog to pick a category and frame from it */
public class FramePickerFragment extends d.d.b.c.h.e_2
    implements CategoryRepository.ItemsListener, FrameCategoryAdapter.SelectionListener {

  public List<IgCategory> frameCategories = new ArrayList<>();
  public FrameAdapter frameAdapter;

  public FirebaseAnalytics analytics;
  public FramePickerCallback callback;
  public FrameCategoryAdapter catAdapter;
  public RecyclerView frameCatList;
  public List<String> frames;
  public RecyclerView frameList;

  public FramePickerFragment(FramePickerCallback callback) {
    this.callback = callback;
  }

  @Override
  public void S(Context context) {
    super.S(context);
    analytics = FirebaseAnalytics.getInstance(context);
  }

  @Override
  public void L0(final Dialog dialog, int style) {
    super.L0(dialog, style);
    h.a.a_2.d_5.a("setupDialog");
    View contentView = View.inflate(r(), R.layout.fragment_framepicker, null);
    dialog.setContentView(contentView);
    frames = new ArrayList<>();
    frameList = contentView.findViewById(R.id.frameList);
    frameList.setNestedScrollingEnabled(false);
    // horizontal list
    frameList.setLayoutManager(new LinearLayoutManager(r(), 0, false));
    frameAdapter = new FrameAdapter(r(), frames, callback);
    // Stable ids are turned on before the adapter is attached, as RecyclerView requires.
    frameAdapter.setHasStableIds(true);
    frameList.setAdapter(frameAdapter);
    frameCatList = contentView.findViewById(R.id.frameCatList);
    frameCatList.setNestedScrollingEnabled(false);
    // horizontal list
    frameCatList.setLayoutManager(new LinearLayoutManager(r(), 0, false));
    catAdapter = new FrameCategoryAdapter(r(), frameCategories, this);
    catAdapter.setHasStableIds(true);
    frameCatList.setAdapter(catAdapter);
    ((ViewActivity) o()).categoryRepository.itemsListener = this;
    if (frameCategories.isEmpty()) {
      h.a.a_2.d_5.a("Getting Ig Categories ");
      CategoryRepository repository = ((ViewActivity) o()).categoryRepository;
      // A null or empty cache counts as not loaded and triggers a fresh query.
      if (repository.frameCategories != null && !repository.frameCategories.isEmpty()) {
        if (repository.itemsListener != null) {
          repository.itemsListener.onItemsLoaded(repository.frameCategories);
        }
      } else {
        // Load the frame categories ordered by "sr"
        h.a.a_2.d_5.a("getStCategories");
        // The query reads collection "fr" ordered by "sr"; results reach the fragment through the
        // repository's itemsListener.
        d.d.b.b.m.h_2<d.d.d.y.v> task = repository.firestore.a("fr").b("sr").a();
        ((d.d.b.b.m.e0<d.d.d.y.v>) task)
            .c(d.d.b.b.m.j.a, new FrameCategoriesListener(repository, new ArrayList<>()));
      }
    } else {
      h.a.a_2.d_5.a("Already have list");
      catAdapter.items = frameCategories;
      catAdapter.notifyDataSetChanged();
    }
    // The sheet's parent must be in a CoordinatorLayout for its layout params to hold a behavior.
    CoordinatorLayout.Behavior behavior =
        ((CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams())
            .getBehavior();
    if (behavior instanceof BottomSheetBehavior) {
      ((BottomSheetBehavior) behavior).addBottomSheetCallback(mBottomSheetBehaviorCallback);
    }
  }

  public BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback =
      new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(View bottomSheet, int newState) {
          // 5: the sheet is hidden
          if (newState == 5) {
            // Dismisses the dialog once it is swiped hidden, so no empty dialog stays open.
            N0();
          }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {}
      };

  /**
   * Builds names from start to end inclusive, so start 1 and end 3 with prefix "f" give f1, f2,
   * f3.
   */
  public void setCategory(IgCategory category) {
    frames = new ArrayList<>();
    h.a.a_2.d_5.a("setCategory for " + category.category);
    if (category.title.equals("Transparent")) {
      for (int i = category.start; i <= category.end; i++) {
        String imageName = category.prefix + i;
        h.a.a_2.d_5.a("imageName is " + imageName);
        frames.add(imageName);
      }
    } else {
      for (int i = category.start; i <= category.end; i++) {
        // Non-transparent frames get an asset path, such as "frames/<category>/f1.png".
        String imageName = "frames/" + category.category + "/" + category.prefix + i + ".png";
        h.a.a_2.d_5.a("imageName is " + imageName);
        frames.add(imageName);
      }
    }
    // With end below start the list is empty and the adapter keeps its previous frames.
    if (!frames.isEmpty()) {
      h.a.a_2.d_5.a("Setting frames from " + category.title);
      h.a.a_2.d_5.a("setImages called,size: " + frames.size());
      frameAdapter.frameNames = frames;
      frameAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public void onItemsLoaded(List<IgCategory> categories) {
    // Adds to any list already held, so a second load duplicates categories.
    frameCategories.addAll(categories);
    if (!frameCategories.isEmpty()) {
      h.a.a_2.d_5.a("Showing IG");
      catAdapter.items = frameCategories;
      catAdapter.notifyDataSetChanged();
      // The first category is shown at once so the frame list is never empty after a load.
      setCategory(frameCategories.get(0));
    }
  }

  @Override
  public void m0() {
    super.m0();
    Window window = r0.getWindow();
    WindowManager.LayoutParams windowParams = window.getAttributes();
    // Dims only slightly behind the sheet so the quote underneath stays visible.
    windowParams.dimAmount = 0.1f;
    windowParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
    window.setAttributes(windowParams);
  }

  @Override
  public void k0() {
    this.Q = true;

    // Reports this sheet as the current screen each time it resumes.
    analytics.setCurrentScreen(o(), "FramePickerFragment", "FramePickerFragment");
  }

  /** Callback handed on to the {@link FrameAdapter} */
  public interface FramePickerCallback {
    void toggleFrameOptions();
  }

}
