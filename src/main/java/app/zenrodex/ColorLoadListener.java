/*
 * Glide listener that marks the fragment held by its owner once an image has loaded, turning that
 * fragment's addFrameText and addFrameIcon green. A failed load is only logged and changes no
 * color.
 */
package app.zenrodex;

import android.graphics.Color;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import timber.log.Timber;

public class ColorLoadListener implements RequestListener<String, GlideDrawable> {

    public final FrameLoadSuccessListener owner;

    public ColorLoadListener (FrameLoadSuccessListener listener){
        owner=listener;
    }

    @Override
    public boolean onException(final Exception e, final String url, final Target<GlideDrawable> target, final boolean isFirstResource) {
        Timber.d("Failed to Load from url");
        return false;
    }

    @Override
    public boolean onResourceReady(final GlideDrawable resource, final String url, final Target<GlideDrawable> target, final boolean isFromMemoryCache, final boolean isFirstResource) {
        owner.fragment.addFrameText.setTextColor(Color.GREEN);
        owner.fragment.addFrameIcon.setColorFilter(Color.GREEN);
        // Returning false lets Glide still display the image in its target.
        return false;
    }
}
