/*
 * Listener that UrlImageSuccessListener attaches to its Glide URL loads. It logs failed loads at
 * debug level, and both callbacks return false so Glide sets the result or failure state on the
 * target.
 */
package app.zenrodex;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import timber.log.Timber;

public class ImageRequestListener implements RequestListener<String, GlideDrawable> {

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        // False means Glide, not this listener, places the drawable into the target.
        return false;
    }

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        Timber.d("Failed to Load from url");
        // The failure is only logged; Glide still runs its normal failure path.
        return false;
    }

    public ImageRequestListener(UrlImageSuccessListener listener){

    }

}
