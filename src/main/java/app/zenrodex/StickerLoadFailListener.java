package app.zenrodex;

import d.d.b.b.m.d_2;
import timber.log.Timber;

/**
 * This listener only logs. The fragment argument is ignored and no state changes.
 */
public class StickerLoadFailListener implements d_2 {
    public StickerLoadFailListener(QuoteViewFragment quoteViewFragment) {
    }

    @Override
    public void d(Exception e) {
        Timber.d("img url not available, Load local resource only");
    }
}
