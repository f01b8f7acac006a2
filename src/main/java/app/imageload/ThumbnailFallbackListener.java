package app.imageload;

/**
 * Image-load listener that swaps in a random local "b" drawable when the URL load fails.
 */
public class ThumbnailFallbackListener implements d.b.a.q.c_2 {

    public final UrlImageLoader loader;

    public ThumbnailFallbackListener (UrlImageLoader loader){
        this.loader=loader;
    }

    @Override
    public boolean a(final Exception e, final Object url, final d.b.a.q.g.a_2 target, final boolean isFirstResource) {
        h.a.a_2.d_5.a("Failed to Load from url");
         UiUtils.loadImage("b",26, loader.imageView,loader.context);
        // Returning false keeps the loader's own failure handling as well as the fallback.
        return false;
    }

    @Override
    public boolean b(final Object resource, final Object url, final d.b.a.q.g.a_2 target, final boolean isFromMemoryCache, final boolean isFirstResource) {
        return false;
    }
}
