package app.zenrodex;

import timber.log.Timber;

/**
 * Returns false from both callbacks, so it never reports a load as handled.
 */
public class ImageRequestListener implements d.b.a.q.c_2 {

    @Override
    public boolean b(Object resource, Object model, d.b.a.q.g.a_2 target, boolean isFromMemoryCache, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean a(Exception e, Object model, d.b.a.q.g.a_2 target, boolean isFirstResource) {
        Timber.d("Failed to Load from url");
        return false;
    }

    public ImageRequestListener(UrlImageSuccessListener listener){

    }

}
