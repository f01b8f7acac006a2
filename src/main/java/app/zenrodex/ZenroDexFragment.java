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
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet that lists image categories and their backgrounds, and lets the user pick a picture
 * from the gallery instead; categories come from the repository cache or a network query.
 */
public class ZenroDexFragment extends d.d.b.c.h.e_2 implements CategoryRepository.ItemsListener,
        BackgroundCategoryAdapter.OnCategorySelectedListener {

    // fragment will load the selected category so we need category name
    public String selectedCategory;
    //Will contain the list of categories
    public List<IgCategory> categories = new ArrayList<>();
    public FirebaseAnalytics analytics;
    //Will be called to notify selected image
    public ZenroDexListener listener;
    public RecyclerView bgRecyclerView;
    public RecyclerView catRecyclerView;
    public LinearLayout galleryButton;

    public List<String> imagePaths;
    public BackgroundPickerAdapter bgAdapter;
    public Uri selectedImageUri;
    public BackgroundCategoryAdapter catAdapter;
    /**
     * Watches the sheet's state so that sliding it fully down also removes the fragment, not just
     * the sheet view.
     */
    public BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // Dismiss once the sheet has been hidden
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                N0();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };

    /**
     * Both values are kept as given; selectedCategory may be null, in which case the first
     * category is shown once the list arrives.
     */
    public ZenroDexFragment(ZenroDexListener listener, String selectedCategory) {
        this.listener = listener;
        this.selectedCategory = selectedCategory;
    }

    @Override
    public void L0(@NonNull Dialog dialog, int style) {
        super.L0(dialog, style);
        h.a.a_2.d_5.a("setupDialog");
        // The layout is inflated with no parent because it becomes the dialog's own content view.
        View sheetView = View.inflate(r(), R.layout.fragment_zenrodex, null);
        dialog.setContentView(sheetView);
        imagePaths = new ArrayList<String>();
        bgRecyclerView = sheetView.findViewById(R.id.bgList);
        bgRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(r(), RecyclerView.HORIZONTAL, false);
        bgRecyclerView.setLayoutManager(layoutManager);
        // The adapter receives the same list object held in imagePaths; loadCategoryImages later
        // swaps in a new list, so the adapter is given it again there.
        bgAdapter = new BackgroundPickerAdapter(r(), imagePaths, listener);
        bgAdapter.setHasStableIds(true);
        bgRecyclerView.setAdapter(bgAdapter);

        catRecyclerView = sheetView.findViewById(R.id.bgCatList);
        catRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager catLayoutManager = new LinearLayoutManager(r(), RecyclerView.HORIZONTAL,
                false);
        catRecyclerView.setLayoutManager(catLayoutManager);
        catAdapter = new BackgroundCategoryAdapter(r(), categories, this);
        catAdapter.setHasStableIds(true);
        catRecyclerView.setAdapter(catAdapter);
        // Assumes the host activity is a ViewActivity; any other host fails with a
        // ClassCastException here.
        CategoryRepository categoryRepository = ((ViewActivity) o()).categoryRepository;
        // Registered before loading so both the cached path and the network query report back
        // through onItemsLoaded.
        categoryRepository.itemsListener = this;
        //load the categories locally or fetch over network
        if (categories.isEmpty()) {
            h.a.a_2.d_5.a("Getting Ig Categories ");
            List<IgCategory> cachedCategories = categoryRepository.igCategories;
            // A cached list that is null or empty counts as not loaded and triggers a fresh query.
            if (cachedCategories != null && !cachedCategories.isEmpty()) {
                CategoryRepository.ItemsListener itemsListener = categoryRepository.itemsListener;
                if (itemsListener != null) {
                    itemsListener.onItemsLoaded(categoryRepository.igCategories);
                }
            } else {
                ArrayList<IgCategory> fetchedCategories = new ArrayList<>();
                h.a.a_2.d_5.a("getIgCategories");
                d.d.b.b.m.h_2<d.d.d.y.v> categoriesTask = categoryRepository.firestore.a("ig").b("sr").a();
                // The query listener fills fetchedCategories and is expected to hand the result to
                // the repository, which then reaches this fragment through itemsListener.
                categoriesTask.c(d.d.b.b.m.j.a, new IgCategoriesListener(categoryRepository, fetchedCategories));
            }
        } else {
            h.a.a_2.d_5.a("Already have list");
            // Categories kept from an earlier display are reused without querying again.
            catAdapter.categories = categories;
            catAdapter.notifyDataSetChanged();
        }
        galleryButton = sheetView.findViewById(R.id.gallery_pick);
        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean allowed = false;
                if (b.i.c.a_2.a(ZenroDexFragment.this.r(), Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    allowed = false;
                } else {
                    allowed = true;
                }
                if (allowed) {
                    h.a.a_2.d_5.a("Permissions already available to access storage");
                    // Intent to pick images from gallery, this intent will open the gallery application
                    // where user can select images.
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);

                    Intent chooserIntent = Intent.createChooser(intent, "Select Picture");

                    // Starting a new activity for result, the selected image will be sent back
                    // from the gallery application to this application.
                    startActivityForResult(chooserIntent, 71);
                } else {
                    //Permission not available
                    b.i.b.a_2.c(
                            ZenroDexFragment.this.o(),
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            200);
                }
            }
        });

        // Dismiss the fragment once the bottom sheet is hidden
        CoordinatorLayout.Behavior bottomSheetBehavior =
                ((CoordinatorLayout.LayoutParams) ((View) sheetView.getParent()).getLayoutParams()).getBehavior();
        // The parent's layout behavior is present only when the sheet sits inside a coordinator
        // layout with a bottom sheet behavior; otherwise no hide callback is attached.
        if (bottomSheetBehavior != null && bottomSheetBehavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) bottomSheetBehavior).addBottomSheetCallback(sheetCallback);
        }
    }


    @Override
    public void S(Context context) {
        super.S(context);
        // Analytics is created when the fragment attaches, so it exists before k0 uses it.
        analytics = FirebaseAnalytics.getInstance(context);
    }

    @Override
    public void onItemsLoaded(List<IgCategory> categoryList) {
        // The incoming list replaces the field itself, so later changes to the repository's list
        // show up here too.
        categories = categoryList;
        // An empty list leaves both lists on screen unchanged.
        if (!categories.isEmpty()) {
            h.a.a_2.d_5.a("Showing IG ");
            if (selectedCategory != null) {
                h.a.a_2.d_5.a("Showing IG for " + selectedCategory);
                //Find category and get index
                for (int i = 0; i < categories.size(); i++) {
                    // The first category whose name matches exactly wins; with no match the first
                    // category is shown instead.
                    if (categories.get(i).category.equals(selectedCategory)) {
                        catAdapter.categories = categories;
                        catAdapter.selectedPosition = i;
                        catAdapter.notifyDataSetChanged();
                        loadCategoryImages(categories.get(i));
                        // Scrolls to one item before the match so the selected card is not pinned
                        // to the edge; for index 0 this asks for position -1.
                        catRecyclerView.scrollToPosition(i - 1);
                        return;
                    }
                }
            }
            catAdapter.categories = categories;
            catAdapter.notifyDataSetChanged();
            // Fallback when no category was requested or none matched.
            loadCategoryImages(categories.get(0));
        }
    }

    /**
     * Builds paths from an inclusive range, e.g. start 1, end 3, prefix "bg" gives
     * categories/name/bg1.jpg to bg3.jpg.
     */
    public void loadCategoryImages(IgCategory category) {
        imagePaths = new ArrayList<String>();
        for (int i = category.start; i <= category.end; i++) {
            String imagePath = "categories/" + category.category + "/" + category.prefix + i + ".jpg";
            h.a.a_2.d_5.a("imageName is " + imagePath);
            imagePaths.add(imagePath);
        }
        // When end is below start no paths are built and the adapter keeps showing the previous
        // images.
        if (!imagePaths.isEmpty()) {
            h.a.a_2.d_5.a("Setting images from " + category.title);
            h.a.a_2.d_5.a("setImages called,size: " + imagePaths.size());
            bgAdapter.imagePaths = imagePaths;
            bgAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void Q(int requestCode, int resultCode, Intent data) {
        super.Q(requestCode, resultCode, data);

        h.a.a_2.d_5.a("onActivityResult received " + resultCode + " " + requestCode);
        // Request code 100 only finds the file path and logs it; the picked image is not used.
        if (resultCode == RESULT_OK && requestCode == 100) {
            try {
                Uri selectedImageUri = data.getData();
                h.a.a_2.d_5.a("selected image " + selectedImageUri);
                String[] filePathColumn = {MediaStore.Images.Media.DATA};

                Cursor cursor = o().getContentResolver().query(selectedImageUri,
                        filePathColumn, null, null, null);
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                // A null DATA column turns into the string "/null" rather than failing.
                String picturePath = "/" + cursor.getString(columnIndex);
                cursor.close();
                h.a.a_2.d_5.a("selected image path " + picturePath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Only results from the gallery chooser started with code 71 change the background.
        if (requestCode == 71 && resultCode == RESULT_OK && data != null
                && data.getData() != null) {
            selectedImageUri = data.getData();
            h.a.a_2.d_5.a("file " + selectedImageUri);
            //set the image on top
            QuoteViewFragment quoteFragment = (QuoteViewFragment) listener;
            h.a.a_2.d_5.a("file " + selectedImageUri);
            // Glide decodes the picture off the main thread, scaled to the background's size; a
            // read failure leaves the background unchanged.
            ImageView background = quoteFragment.backgroundImage;
            Glide.with(quoteFragment.r()).load(selectedImageUri).asBitmap()
                    .into(new SimpleTarget<Bitmap>(background.getWidth(), background.getHeight()) {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                            background.setImageBitmap(bitmap);
                        }
                    });
        }
    }

    @Override
    public void k0() {
        super.k0(); //onResume
        // Reports the screen each time the fragment resumes, using the class name for both the
        // screen and class labels.
        analytics.setCurrentScreen(o(), this.getClass().getSimpleName(),
                this.getClass().getSimpleName());
    }

    @Override
    public void m0() {
        super.m0();
        Window window = r0.getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // A light dim of 0.1 keeps the content behind the sheet visible while it is open.
        windowParams.dimAmount = 0.1f;
        windowParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(windowParams);
    }

    public interface ZenroDexListener {
        void loadImageUrl(String imagePath);
    }

}
