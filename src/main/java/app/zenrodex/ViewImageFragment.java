/*
 * Displays one image, passed as the "imagePath" argument, with Glide, together with back and share
 * buttons and a banner ad. Sharing captures the drawing cache of the viewRoot view as a bitmap and
 * writes it as a PNG into a DCIM album folder. It then registers the file with MediaStore and
 * sends it through a chooser using a FileProvider URI. onCreateView sets the image view, the path
 * and the capture view, so it must run before onViewCreated and before any share.
 */
package app.zenrodex;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import app.ralnelor.helloindia.HiApp;
import app.ralnelor.helloindia.R;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

import timber.log.Timber;

public class ViewImageFragment extends Fragment {
    public ImageView backgroundImage;
    public LinearLayout backButton;
    public LinearLayout shareButton;
    /**
     * Stays null when the arguments carry no imagePath.
     */
    public String imagePath;
    public AdView adView;
    /**
     * Capture target for shareScreenshot; it holds only the viewRoot child, not the whole inflated
     * layout.
     */
    public View rootView;

    public void goBack() {

        getActivity().onBackPressed();

    }

    public void shareScreenshot() {
        Timber.d("takeScreenshot : Taking screenshot");
        // The drawing cache must be enabled for getDrawingCache to produce a bitmap. It is turned
        // off again after the share or after a write error.
        rootView.setDrawingCacheEnabled(true);
        Bitmap bm = Bitmap.createBitmap(rootView.getDrawingCache());
        final String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString();
        // Same album name as SavedPicturesFragment, so shared screenshots also appear in its list.
        final String ALBUM_NAME = String.valueOf(R.string.app_img_directory);

        // Shares the Bitmap screenshot.
        Timber.d("shareBitmap");
        File imageDirectory = new File(root + File.separator + ALBUM_NAME);
        if (!imageDirectory.exists()) {
            imageDirectory.mkdirs();
        }
        // The epoch-millisecond suffix makes each screenshot a new file, so repeated shares do not
        // overwrite one another.
        final File file = new File(imageDirectory,"hm_" + System.currentTimeMillis() + ".png");
        try {
            Timber.d("Creating file output stream");
            FileOutputStream out = new FileOutputStream(file);
            // The quality argument 100 has no effect for PNG, which is lossless.
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            // Save the image into the gallery
            ContentValues image = new ContentValues();
            image.put(MediaStore.Images.Media.TITLE,
                    getString(R.string.picture_title));
            image.put(MediaStore.Images.Media.DESCRIPTION,
                    getString(R.string.picture_description));
            image.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
            // The bucket id is the hash of the lowercased full file path, and the bucket display
            // name is the lowercased file name.
            image.put(MediaStore.Images.ImageColumns.BUCKET_ID,
                    file.toString().toLowerCase(Locale.US).hashCode());
            image.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                    file.getName().toLowerCase(Locale.US));
            // The _data column points the media store entry at this file's absolute path; MediaStore
            // refuses it from API 29 on.
            if (Build.VERSION.SDK_INT < 29) {
                image.put("_data", file.getAbsolutePath());
            }
            ContentResolver cr = requireContext().getContentResolver();
            // The returned gallery URI is not kept; the share below uses a FileProvider URI for
            // the same file instead.
            cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
        } catch (FileNotFoundException e) {
            // On a write error the method returns before any chooser appears, and the user sees no
            // message.
            Timber.e(e.getMessage(), e);
            rootView.setDrawingCacheEnabled(false);
            return;
        } catch (IOException e) {
            Timber.e(e.getMessage(), e);
            rootView.setDrawingCacheEnabled(false);
            return;
        }

        // Reached only when the file was written. The authority must match the app's declared
        // FileProvider.
        final Uri uri = FileProvider.getUriForFile(requireContext(), "app.ralnelor.helloindia.provider",
                        file);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");

        String shareMessage = requireContext().getResources().getString(R.string.quoteShareText);
        // Without this read grant, the receiving app could not open the content URI passed in
        // EXTRA_STREAM.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share.putExtra(Intent.EXTRA_SUBJECT, "Hello India App");
        share.putExtra(Intent.EXTRA_TEXT, shareMessage);
        share.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(share, "Share via"));

        rootView.setDrawingCacheEnabled(false);

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState) {
        Timber.d("onCreateView called");
        View rootView = inflater.inflate(R.layout.fragment_view_image,
                container,false);
        backgroundImage = rootView.findViewById(R.id.viewImageBg);
        // The path is assigned only when present; getArguments itself is dereferenced, so the
        // fragment needs an arguments bundle.
        if (getArguments().getString("imagePath") != null) {
            imagePath = getArguments().getString("imagePath");
        }
        // The field receives the viewRoot child, while the local inflated view is what this method
        // returns.
        this.rootView = rootView.findViewById(R.id.viewRoot);

        backButton = rootView.findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    goBack();
                } catch (Exception e) {
                    // Any exception from the back press is logged instead of crashing the
                    // fragment.
                    Timber.e(e.getMessage(), e);
                    Timber.d("Could not enable back button");
                }

            }
        });

        shareButton = rootView.findViewById(R.id.shareviewButton);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    shareScreenshot();
                } catch (Exception e) {
                    // Any exception from capturing, saving or sharing is logged and dropped, so a
                    // failed share is silent.
                    Timber.e(e.getMessage(), e);
                    Timber.d("Could not share");
                }

            }
        });

        // Ads here
        if (( (HiApp) getActivity().getApplication()).isRunningInTestLab()) {
            // In a test lab run no ad is requested, and adView stays null.
            Timber.d("Test Device, not loading ad");
        } else {
            adView = rootView.findViewById(R.id.adViewFragment);
            final AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }

        return rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // This runs after onCreateView has set imagePath and backgroundImage, which the load
        // needs.
        DrawableTypeRequest<String> requestBuilder = Glide
                .with(requireContext())
                .load(imagePath);
        // dontAnimate shows the image at once, without Glide's default fade-in.
        requestBuilder.dontAnimate();

        requestBuilder.into(backgroundImage);
    }

}
