/*
 * Shows a bottom sheet for picking a quote background, with a horizontal row of categories above a
 * horizontal row of that category's images. setupDialog builds both rows and registers this
 * fragment as the CategoryRepository's items listener. It then uses cached categories, reuses a
 * list it already holds, or starts a Firestore query that IgCategoriesListener handles.
 * onItemsLoaded highlights the category matching selectedCategory, or falls back to the first one,
 * and loadCategoryImages turns its number range into storage paths. A gallery button opens an
 * image chooser, and its result is drawn into the QuoteViewFragment's background.
 */
package app.zenrodex;

import static android.app.Activity.RESULT_OK;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ralnelor.helloindia.R;
import app.ralnelor.helloindia.ViewActivity;
import app.category.CategoryRepository;
import app.category.IgCategoriesListener;
import app.ralnelor.helloindia.model.IgCategory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ZenroDexFragment extends BottomSheetDialogFragment implements CategoryRepository.ItemsListener,
        BackgroundCategoryAdapter.OnCategorySelectedListener {

    // fragment will load the selected category so we need category name
    public String selectedCategory;
    //Will contain the list of categories
    public List<IgCategory> categories = new ArrayList<>();
    /**
     * Obtained in onAttach and used in onResume to report the screen name.
     */
    public FirebaseAnalytics analytics;
    //Will be called to notify selected image
    public ZenroDexListener listener;
    public RecyclerView bgRecyclerView;
    public RecyclerView catRecyclerView;
    public LinearLayout galleryButton;

    /**
     * Storage paths shown by bgAdapter; loadCategoryImages replaces this list rather than filling
     * it.
     */
    public List<String> imagePaths;
    public BackgroundPickerAdapter bgAdapter;
    /**
     * Last gallery image picked, set in onActivityResult for request code 71.
     */
    public Uri selectedImageUri;
    public BackgroundCategoryAdapter catAdapter;
    /**
     * Ends the fragment once its sheet reaches STATE_HIDDEN; sliding is ignored.
     */
    public BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // Dismiss once the sheet has been hidden
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };

    /**
     * listener must also be a QuoteViewFragment, since onActivityResult casts it to one; a null
     * selectedCategory makes onItemsLoaded show the first category.
     */
    public ZenroDexFragment(ZenroDexListener listener, String selectedCategory) {
        this.listener = listener;
        this.selectedCategory = selectedCategory;
    }

    @Override
    public void setupDialog(@NonNull Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        Timber.d("setupDialog");
        // The layout is inflated without a parent and set as the dialog content; its parent, read
        // at the end of this method, carries the bottom sheet behavior.
        View sheetView = View.inflate(requireContext(), R.layout.fragment_zenrodex, null);
        dialog.setContentView(sheetView);
        // bgAdapter starts with this empty list, so the image row stays blank until a category's
        // images are loaded.
        imagePaths = new ArrayList<String>();
        bgRecyclerView = sheetView.findViewById(R.id.bgList);
        // With nested scrolling off, the horizontal lists do not pass scroll events up to the
        // bottom sheet.
        bgRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false);
        bgRecyclerView.setLayoutManager(layoutManager);
        bgAdapter = new BackgroundPickerAdapter(requireContext(), imagePaths, listener);
        // Stable ids are set before the adapter is attached, because RecyclerView rejects this
        // call once an adapter has observers.
        bgAdapter.setHasStableIds(true);
        bgRecyclerView.setAdapter(bgAdapter);

        catRecyclerView = sheetView.findViewById(R.id.bgCatList);
        catRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager catLayoutManager = new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL,
                false);
        catRecyclerView.setLayoutManager(catLayoutManager);
        catAdapter = new BackgroundCategoryAdapter(requireContext(), categories, this);
        catAdapter.setHasStableIds(true);
        catRecyclerView.setAdapter(catAdapter);
        // The host activity must be a ViewActivity, whose repository holds both the cached
        // categories and the Firestore handle.
        CategoryRepository categoryRepository = ((ViewActivity) getActivity()).categoryRepository;
        // This fragment is registered here because the cached branch below reads the listener back
        // from the repository and calls it.
        categoryRepository.itemsListener = this;
        //load the categories locally or fetch over network
        if (categories.isEmpty()) {
            Timber.d("Getting Ig Categories ");
            List<IgCategory> cachedCategories = categoryRepository.igCategories;
            // Cached categories are delivered synchronously through the listener just registered,
            // so onItemsLoaded runs before setupDialog goes on to the gallery button.
            if (cachedCategories != null && !cachedCategories.isEmpty()) {
                CategoryRepository.ItemsListener itemsListener = categoryRepository.itemsListener;
                if (itemsListener != null) {
                    itemsListener.onItemsLoaded(categoryRepository.igCategories);
                }
            } else {
                ArrayList<IgCategory> fetchedCategories = new ArrayList<>();
                Timber.d("getIgCategories");
                // Queries the "ig" collection ordered by "sr"; IgCategoriesListener receives the
                // repository and an empty list to fill, and runs on the main thread.
                Task<QuerySnapshot> categoriesTask = categoryRepository.firestore.collection("ig").orderBy("sr").get();
                categoriesTask.addOnCompleteListener(TaskExecutors.MAIN_THREAD, new IgCategoriesListener(categoryRepository, fetchedCategories));
            }
        } else {
            Timber.d("Already have list");
            // Reuses the list from an earlier load without fetching; in this branch no category
            // images are loaded, so bgAdapter keeps its empty list.
            catAdapter.categories = categories;
            catAdapter.notifyDataSetChanged();
        }
        galleryButton = sheetView.findViewById(R.id.gallery_pick);
        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chooser opens only when READ_EXTERNAL_STORAGE is granted; otherwise the
                // permission is requested through the activity with code 200.
                boolean allowed = false;
                if (ContextCompat.checkSelfPermission(ZenroDexFragment.this.requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    allowed = false;
                } else {
                    allowed = true;
                }
                if (allowed) {
                    Timber.d("Permissions already available to access storage");
                    // Intent to pick images from gallery, this intent will open the gallery application
                    // where user can select images.
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);

                    // The chooser is started with request code 71, which selects the matching
                    // branch in onActivityResult.
                    Intent chooserIntent = Intent.createChooser(intent, "Select Picture");

                    // Starting a new activity for result, the selected image will be sent back
                    // from the gallery application to this application.
                    startActivityForResult(chooserIntent, 71);
                } else {
                    //Permission not available
                    ActivityCompat.requestPermissions(
                            ZenroDexFragment.this.getActivity(),
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            200);
                }
            }
        });

        // Dismiss the fragment once the bottom sheet is hidden
        CoordinatorLayout.Behavior bottomSheetBehavior =
                ((CoordinatorLayout.LayoutParams) ((View) sheetView.getParent()).getLayoutParams()).getBehavior();
        // The cast above requires the sheet's parent to use CoordinatorLayout.LayoutParams; the
        // callback is added only when its behavior is a BottomSheetBehavior.
        if (bottomSheetBehavior != null && bottomSheetBehavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) bottomSheetBehavior).addBottomSheetCallback(sheetCallback);
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Analytics is created when the fragment attaches, so it exists before onResume uses it.
        analytics = FirebaseAnalytics.getInstance(context);
    }

    @Override
    public void onItemsLoaded(List<IgCategory> categoryList) {
        // The delivered list becomes the fragment's own, so a later setupDialog takes the branch
        // that reuses it.
        categories = categoryList;
        if (!categories.isEmpty()) {
            Timber.d("Showing IG ");
            // Example: if the third entry (index 2) matches, it is highlighted, its images load
            // and the row scrolls to position 1. With no match or a null selectedCategory, the
            // first category's images load and catAdapter keeps its current highlight.
            if (selectedCategory != null) {
                Timber.d("Showing IG for " + selectedCategory);
                //Find category and get index
                for (int i = 0; i < categories.size(); i++) {
                    // Matching compares the category key, not the title, is case-sensitive and
                    // stops at the first hit.
                    if (categories.get(i).category.equals(selectedCategory)) {
                        catAdapter.categories = categories;
                        catAdapter.selectedPosition = i;
                        catAdapter.notifyDataSetChanged();
                        loadCategoryImages(categories.get(i));
                        catRecyclerView.scrollToPosition(i - 1);
                        return;
                    }
                }
            }
            catAdapter.categories = categories;
            catAdapter.notifyDataSetChanged();
            loadCategoryImages(categories.get(0));
        }
    }

    /**
     * Builds one path per number from start to end inclusive. Example: category "sky", prefix
     * "bg", start 1, end 3 gives categories/sky/bg1.jpg, categories/sky/bg2.jpg and
     * categories/sky/bg3.jpg. When start exceeds end the list is empty and bgAdapter keeps its
     * previous paths.
     */
    public void loadCategoryImages(IgCategory category) {
        imagePaths = new ArrayList<String>();
        for (int i = category.start; i <= category.end; i++) {
            String imagePath = "categories/" + category.category + "/" + category.prefix + i + ".jpg";
            Timber.d("imageName is " + imagePath);
            imagePaths.add(imagePath);
        }
        if (!imagePaths.isEmpty()) {
            Timber.d("Setting images from " + category.title);
            Timber.d("setImages called,size: " + imagePaths.size());
            // The adapter's list is swapped for the new one, then every row is redrawn.
            bgAdapter.imagePaths = imagePaths;
            bgAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Timber.d("onActivityResult received " + resultCode + " " + requestCode);
        // For request code 100 the file path is looked up through the media DATA column and
        // logged; any exception, such as from a null cursor, is printed and swallowed.
        if (resultCode == RESULT_OK && requestCode == 100) {
            try {
                Uri selectedImageUri = data.getData();
                Timber.d("selected image " + selectedImageUri);
                String[] filePathColumn = {MediaStore.Images.Media.DATA};

                Cursor cursor = getActivity().getContentResolver().query(selectedImageUri,
                        filePathColumn, null, null, null);
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                String picturePath = "/" + cursor.getString(columnIndex);
                cursor.close();
                Timber.d("selected image path " + picturePath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Only the chooser's request code 71 with a returned URI reaches here; a cancelled pick or
        // missing data leaves the background unchanged.
        if (requestCode == 71 && resultCode == RESULT_OK && data != null
                && data.getData() != null) {
            selectedImageUri = data.getData();
            Timber.d("file " + selectedImageUri);
            //set the image on top
            QuoteViewFragment quoteFragment = (QuoteViewFragment) listener;
            Timber.d("file " + selectedImageUri);
            // Glide decodes the picture off the main thread, scaled to the background's size; a
            // read failure leaves the background unchanged.
            ImageView background = quoteFragment.backgroundImage;
            // The target size is read from the background view at this moment, and the decoded
            // bitmap replaces its current image.
            Glide.with(quoteFragment.requireContext()).load(selectedImageUri).asBitmap()
                    .into(new SimpleTarget<Bitmap>(background.getWidth(), background.getHeight()) {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                            background.setImageBitmap(bitmap);
                        }
                    });
        }
    }

    @Override
    public void onResume() {
        super.onResume(); //onResume
        // Reports this class's simple name as both the screen name and the class override;
        // analytics must already have been set by onAttach.
        analytics.setCurrentScreen(getActivity(), this.getClass().getSimpleName(),
                this.getClass().getSimpleName());
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog exists by now; its window dims what lies behind the sheet by 0.1, on a scale
        // where 0 is no dimming and 1 is fully dark.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.dimAmount = 0.1f;
        windowParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(windowParams);
    }

    /**
     * The same object is handed to BackgroundPickerAdapter in setupDialog and cast to
     * QuoteViewFragment in onActivityResult.
     */
    public interface ZenroDexListener {
        void loadImageUrl(String imagePath);
    }

}
