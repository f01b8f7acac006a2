package app.zenrodex;

import android.graphics.Color;

/**
 * Image-load listener that turns the host's status text and icon green once a load succeeds.
 */
public class ColorLoadListener implements d.b.a.q.c_2 {

    public final FrameLoadSuccessListener owner;

    public ColorLoadListener (FrameLoadSuccessListener listener){
        owner=listener;
    }

    @Override
    public boolean a(final Exception e, final Object url, final d.b.a.q.g.a_2 target, final boolean isFirstResource) {
        h.a.a_2.d_5.a("Failed to Load from url");
        // Returning false lets the loader carry on with its default failure handling.
        return false;
    }

    @Override
    public boolean b(final Object resource, final Object url, final d.b.a.q.g.a_2 target, final boolean isFromMemoryCache, final boolean isFirstResource) {
        owner.fragment.addFrameText.setTextColor(Color.GREEN);
        owner.fragment.addFrameIcon.setColorFilter(Color.GREEN);
        return false;
    }
}
