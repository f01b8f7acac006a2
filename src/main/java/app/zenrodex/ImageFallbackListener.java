package app.zenrodex;

import d.d.b.b.m.d_2;

/**
 * This listener only logs that the URL is unavailable. The constructor argument is not kept.
 */
public class ImageFallbackListener implements d_2 {
    public ImageFallbackListener(BackgroundPickerAdapter adapter) {
    }

    @Override
    public void d(Exception e) {
        h.a.a_2.d_5.a("img url not available, Load local resource only");
    }
}
