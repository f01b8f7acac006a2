package app.imageload;

import timber.log.Timber;

/**
 * Image-load listener that, on URL failure, loads the loader's own local name and count.
 */
public class UrlFallbackListener implements d.b.a.q.c_2 {
   public final ResourceFallbackImageLoader loader;

    public UrlFallbackListener(ResourceFallbackImageLoader l){
        loader=l;
    }

    @Override
    public boolean a(final Exception e, final Object url, final d.b.a.q.g.a_2 target, final boolean isFirstResource) {
        Timber.d("Failed to Load from url");
         // Uses the loader's fallbackId as the upper bound of the random suffix, not as a resource
         // id.
         UiUtils.loadImage(loader.imageName, loader.fallbackId, loader.imageView,loader.context);
        return false;
    }

    @Override
    public boolean b(final Object resource, final Object url, final d.b.a.q.g.a_2 target, final boolean isFromMemoryCache, final boolean isFirstResource) {
        return false;
    }
}
