/*
 * Glide listener for a Storage URL load started by ResourceFallbackImageLoader. When that load
 * fails, it shows a local drawable in the same view, using the loader's stored name and number
 * bound.
 */
package app.imageload;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import timber.log.Timber;

public class UrlFallbackListener implements RequestListener<String, GlideDrawable> {
   public final ResourceFallbackImageLoader loader;

    public UrlFallbackListener(ResourceFallbackImageLoader loader){
        this.loader=loader;
    }

    @Override
    public boolean onException(final Exception e, final String url, final Target<GlideDrawable> target, final boolean isFirstResource) {
        Timber.d("Failed to Load from url");
         // Uses the loader's maxImageNumber as the upper bound of the random suffix, not as a
         // resource id.
         UiUtils.loadImage(loader.imageName, loader.maxImageNumber, loader.imageView,loader.context);
        // Returning false leaves Glide's own failure handling in place after the fallback load is
        // started.
        return false;
    }

    @Override
    public boolean onResourceReady(final GlideDrawable resource, final String url, final Target<GlideDrawable> target, final boolean isFromMemoryCache, final boolean isFirstResource) {
        // False lets Glide set the loaded image on the target as usual.
        return false;
    }
}
