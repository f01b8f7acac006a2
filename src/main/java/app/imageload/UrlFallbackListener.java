package app.imageload;

/**
 * Image-load listener that, on URL failure, loads the loader's own local name and count.
 */
public class UrlFallbackListener implements d.b.a.q.c_2 {
   public final ResourceFallbackImageLoader loader;

    public UrlFallbackListener(ResourceFallbackImageLoader loader){
        this.loader=loader;
    }

    @Override
    public boolean a(final Exception e, final Object url, final d.b.a.q.g.a_2 target, final boolean isFirstResource) {
        h.a.a_2.d_5.a("Failed to Load from url");
         // Uses the loader's maxImageNumber as the upper bound of the random suffix, not as a
         // resource id.
         UiUtils.loadImage(loader.imageName, loader.maxImageNumber, loader.imageView,loader.context);
        return false;
    }

    @Override
    public boolean b(final Object resource, final Object url, final d.b.a.q.g.a_2 target, final boolean isFromMemoryCache, final boolean isFirstResource) {
        return false;
    }
}
