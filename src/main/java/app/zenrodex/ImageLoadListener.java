package app.zenrodex;

import com.google.android.gms.tasks.OnSuccessListener;

import timber.log.Timber;

/**
 * Only logs failures. The constructor argument is not kept, and both callbacks return false.
 */
public class ImageLoadListener implements d.b.a.q.c_2 {
    public ImageLoadListener(OnSuccessListener urlLoadSuccessListener) {

    }

    // Load failed; returning false leaves the target to the default handling
    @Override
    public boolean a(Exception e, Object model, d.b.a.q.g.a_2 target, boolean isFirstResource) {
        Timber.d("Failed to Load from url");
        return false;
    }

    // Load succeeded; returning false lets the target receive the resource
    @Override
    public boolean b(Object resource, Object model, d.b.a.q.g.a_2 target, boolean isFromMemoryCache, boolean isFirstResource) {
        return false;
    }
}
