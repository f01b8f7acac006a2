package app.zenrodex;

import d.d.b.b.m.d_2;
import timber.log.Timber;

/**
 * This listener only logs that the URL is unavailable. The constructor argument is not kept.
 */
public class ImageFallbackListener implements d_2 {
    public ImageFallbackListener(BackgroundPickerAdapter zenroDexFragment) {
    }

    @Override
    public void d(Exception e) {
        Timber.d("img url not available, Load local resource only");
    }
}
