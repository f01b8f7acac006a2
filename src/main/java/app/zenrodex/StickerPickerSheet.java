/*
 * Bottom sheet with two horizontal lists: sticker sets on one and the stickers of the chosen set
 * on the other. setupDialog builds both adapters, registers the sheet as itemsListener on
 * ViewActivity's categoryRepository, and requests the sets unless it already holds them.
 * onItemsLoaded stores the sets and selects the first one. onCategorySelected builds asset paths
 * for that set's numbered range and hands them to the sticker adapter. Dragging the sheet hidden
 * dismisses it.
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
import app.ralnelor.helloindia.R;
import app.ralnelor.helloindia.ViewActivity;
import app.ralnelor.helloindia.model.IgCategory;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class StickerPickerSheet extends BottomSheetDialogFragment implements CategoryRepository.ItemsListener, StickerCategoryAdapter.CategorySelectListener{
    /**
     * Not called by the sheet itself; it is only handed on to StickerAdapter.
     */
    public StickerPickerListener listener;
    public StickerAdapter stickerAdapter;
    public RecyclerView stickerList;
    public StickerCategoryAdapter categoryAdapter;
    public RecyclerView stickerSetList;
    public List<String> stickerPaths;
    public FirebaseAnalytics analytics;
    /**
     * Kept on the fragment so that building the dialog again reuses the loaded sets instead of
     * requesting them.
     */
    public List<IgCategory> stickerSets = new ArrayList<>();

    public StickerPickerSheet(StickerPickerListener listener) {

        this.listener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        analytics = FirebaseAnalytics.getInstance(context);
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        Timber.d("setupDialog");
        //inflate a layout
        View contentView = View.inflate(requireContext(), R.layout.fragment_stpicker, null);
        dialog.setContentView(contentView);

        // The sticker row starts empty until a set is selected.
        stickerPaths = new ArrayList<>();
        stickerList = contentView.findViewById(R.id.stList);
        stickerList.setNestedScrollingEnabled(false);
        stickerList.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));

        stickerAdapter = new StickerAdapter(requireContext(), stickerPaths, listener);
        stickerAdapter.setHasStableIds(true);
        stickerList.setAdapter(stickerAdapter);

        stickerSetList = contentView.findViewById(R.id.stCatList);
        stickerSetList.setNestedScrollingEnabled(false);
        stickerSetList.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));

        categoryAdapter = new StickerCategoryAdapter(requireContext(), stickerSets, this);
        categoryAdapter.setHasStableIds(true);
        stickerSetList.setAdapter(categoryAdapter);

        ((ViewActivity)getActivity()).categoryRepository.itemsListener = this;

        // The sheet is registered as itemsListener before the request, so onItemsLoaded reaches
        // it. The cached branch does not reselect a set, so the sticker row stays empty until the
        // user picks one.
        if(stickerSets.isEmpty()) {
            Timber.d("Getting Ig Categories ");
            ((ViewActivity) getActivity()).categoryRepository.getStCategories();
        } else {
            Timber.d("Already have list");
            categoryAdapter.items = stickerSets;
            categoryAdapter.notifyDataSetChanged();
        }

        //set behaviour
        CoordinatorLayout.Behavior behavior = ( (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams()).getBehavior();
        if(behavior != null && (behavior instanceof BottomSheetBehavior)) {
            ((BottomSheetBehavior) behavior).addBottomSheetCallback(sheetCallback);
        }
    }

    public BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            // Dismissing on hidden removes the fragment too, not only the sheet view.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) dismiss();
        }

        @Override
        public void onSlide(View bottomSheet, float offset) {}
    };

    @Override
    public void onCategorySelected(IgCategory category) {
        // Builds one path for each index from start to end inclusive. For category "c", prefix
        // "p", start 1 and end 3 it gives stickers/c/p1.png, stickers/c/p2.png and
        // stickers/c/p3.png. If start is greater than end, the list is empty.
        stickerPaths = new ArrayList<>();
        for (int i = category.start; i <= category.end; i++) {
            final String imageName = "stickers/" + category.category + "/" + category.prefix +
                    i + ".png";
            Timber.d("imageName is " + imageName);
            stickerPaths.add(imageName);
        }

        // An empty range leaves the adapter showing the previous set's stickers.
        if(!stickerPaths.isEmpty()) {
            Timber.d("Setting stickers from " + category.title);
            stickerAdapter.stickerPaths = stickerPaths;
            stickerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemsLoaded(List<IgCategory> list) {
        // Stored even when empty, but only a non-empty list updates the adapter and selects its
        // first set so the sticker row fills.
        stickerSets = list;
        if(!stickerSets.isEmpty()) {
            Timber.d("Showing IG");
            categoryAdapter.items = stickerSets;
            categoryAdapter.notifyDataSetChanged();
            onCategorySelected(stickerSets.get(0));
        }
    }

    public interface StickerPickerListener {
        void toggleStickerOptions();
    }

    @Override
    public void onResume() {
        super.onResume();
        analytics.setCurrentScreen(getActivity(), "StPickerFragment", "StPickerFragment");
    }

    @Override
    public void onStart(){
        super.onStart();
        Window window = getDialog().getWindow();

        // flags
        WindowManager.LayoutParams params = window.getAttributes();
        // FLAG_DIM_BEHIND must be set for dimAmount to take effect; 0.1 gives a light dim behind
        // the sheet.
        params.dimAmount = 0.1f;
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(params);
    }
}
