package app.zenrodex;

import android.net.Uri;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.tasks.OnSuccessListener;

import timber.log.Timber;

/**
 * Only logs failures. The constructor argument is not kept, and both callbacks return false.
 */
public class ImageLoadListener implements RequestListener<String, GlideDrawable> {
    public ImageLoadListener(OnSuccessListener<Uri> urlLoadSuccessListener) {

    }

    // Load failed; returning false leaves the target to the default handling
    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        Timber.d("Failed to Load from url");
        return false;
    }

    // Load succeeded; returning false lets the target receive the resource
    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        return false;
    }
}
