/*
 * Glide listener for loads started by UrlImageLoader. If the URL image fails, it loads a random
 * local drawable from b1 to b26 into the loader's view instead.
 */
package app.imageload;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import timber.log.Timber;

public class ThumbnailFallbackListener implements RequestListener<String, GlideDrawable> {

    public final UrlImageLoader loader;

    public ThumbnailFallbackListener (UrlImageLoader loader){
        this.loader=loader;
    }

    @Override
    public boolean onException(final Exception e, final String url, final Target<GlideDrawable> target, final boolean isFirstResource) {
        Timber.d("Failed to Load from url");
         UiUtils.loadImage("b",26, loader.imageView,loader.context);
        // Returning false keeps Glide's default failure handling after the local load has been
        // started.
        return false;
    }

    @Override
    public boolean onResourceReady(final GlideDrawable resource, final String url, final Target<GlideDrawable> target, final boolean isFromMemoryCache, final boolean isFirstResource) {
        // False lets Glide show the loaded image on the target as usual.
        return false;
    }
}
