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

import app.ralnelor.helloindia.HiApp;
import app.ralnelor.helloindia.R;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * Shows one image with back and share buttons, plus a banner ad unless running in a test lab.
 */
public class ViewImageFragment extends b.m.b.m {
    public ImageView backgroundImage;
    public LinearLayout backButton;
    public LinearLayout shareButton;
    public String imagePath;
    public AdView adView;
    public View rootView;

    public void goBack() {

        o().onBackPressed();

    }

    public void shareScreenshot() {
        h.a.a_2.d_5.a("takeScreenshot : Taking screenshot");
        // The drawing cache must be enabled for getDrawingCache to return the rendered view; it is
        // switched off again after the chooser starts.
        rootView.setDrawingCacheEnabled(true);
        Bitmap bm = Bitmap.createBitmap(rootView.getDrawingCache());
        final String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString();
        // Same album name as SavedPicturesFragment, so shared screenshots also appear in its list.
        final String ALBUM_NAME = "2131820580";

        // Shares the Bitmap screenshot.
        h.a.a_2.d_5.a("shareBitmap");
        File imageDirectory = new File(root + File.separator + ALBUM_NAME);
        if (!imageDirectory.exists()) {
            imageDirectory.mkdirs();
        }
        // The millisecond timestamp gives each screenshot its own file, e.g. hm_<millis>.png.
        final File file = new File(imageDirectory,"hm_" + System.currentTimeMillis() + ".png");
        try {
            h.a.a_2.d_5.a("Creating file output stream");
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect.
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            // Save the image into the gallery
            ContentValues image = new ContentValues();
            image.put(MediaStore.Images.Media.TITLE,
                    J(R.string.picture_title));
            image.put(MediaStore.Images.Media.DESCRIPTION,
                    J(R.string.picture_description));
            image.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
            image.put(MediaStore.Images.ImageColumns.BUCKET_ID,
                    file.toString().toLowerCase(Locale.US).hashCode());
            image.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                    file.getName().toLowerCase(Locale.US));
            // The _data column points the media store entry at this file's absolute path; MediaStore
            // refuses it from API 29 on.
            if (Build.VERSION.SDK_INT < 29) {
                image.put("_data", file.getAbsolutePath());
            }
            ContentResolver cr = r().getContentResolver();
            cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
        } catch (FileNotFoundException e) {
            h.a.a_2.d_5.c(e.getMessage(), e);
            rootView.setDrawingCacheEnabled(false);
            return;
        } catch (IOException e) {
            h.a.a_2.d_5.c(e.getMessage(), e);
            rootView.setDrawingCacheEnabled(false);
            return;
        }

        // Reached only when the file was written. The authority must match the app's declared
        // FileProvider.
        final Uri uri = FileProvider.getUriForFile(r(), "app.ralnelor.helloindia.provider",
                        file);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");

        String shareMessage = r().getResources().getString(R.string.quoteShareText);
        // Lets the receiving app read the content URI without its own storage permission.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share.putExtra(Intent.EXTRA_SUBJECT, "Hello India App");
        share.putExtra(Intent.EXTRA_TEXT, shareMessage);
        share.putExtra(Intent.EXTRA_STREAM, uri);
        // A chooser is shown every time instead of a remembered default app.
        G0(Intent.createChooser(share, "Share via"));

        rootView.setDrawingCacheEnabled(false);

    }

    @Override
    public View Y(LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState) {
        h.a.a_2.d_5.a("onCreateView called");
        View rootView = inflater.inflate(R.layout.fragment_view_image,
                container,false);
        backgroundImage = rootView.findViewById(R.id.viewImageBg);
        // imagePath is only set when an "imagePath" entry is present; otherwise it stays null.
        if (t_2.getString("imagePath") != null) {
            imagePath = t_2.getString("imagePath");
        }
        // The field holds viewRoot, which shareScreenshot captures; the local rootView is the
        // whole inflated layout.
        this.rootView = rootView.findViewById(R.id.viewRoot);

        backButton = rootView.findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Exceptions are logged so a failed back press does not crash the fragment.
                try {
                    goBack();
                } catch (Exception e) {
                    h.a.a_2.d_5.c(e.getMessage(), e);
                    h.a.a_2.d_5.a("Could not enable back button");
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
                    h.a.a_2.d_5.c(e.getMessage(), e);
                    h.a.a_2.d_5.a("Could not share");
                }

            }
        });

        // Ads here
        if (( (HiApp) o().getApplication()).isRunningInTestLab()) {
            h.a.a_2.d_5.a("Test Device, not loading ad");
        } else {
            // adView is only assigned outside the test lab, so it stays null there.
            adView = rootView.findViewById(R.id.adViewFragment);
            final d.d.b.b.a.f_2 adRequest = new d.d.b.b.a.f_2(new d.d.b.b.a.f_2.a_2());
            adView.a(adRequest);
        }

        return rootView;
    }


    @Override
    public void o0(View view, Bundle savedInstanceState) {
        // Runs after the view exists, so backgroundImage is bound; it uses the imagePath read
        // while inflating.
        d.b.a.b_2 requestBuilder = d.b.a.e_2
                .f(r())
                .d(imagePath);
        requestBuilder.z = d.b.a.q.f.e_2.b;

        requestBuilder.i(backgroundImage);
    }

}
