package app.zenrodex;

import d.d.b.b.m.d_2;

/**
 * This listener only logs. The fragment argument is ignored and no state changes.
 */
public class StickerLoadFailListener implements d_2 {
    public StickerLoadFailListener(QuoteViewFragment quoteViewFragment) {
    }

    @Override
    public void d(Exception e) {
        h.a.a_2.d_5.a("img url not available, Load local resource only");
    }
}
