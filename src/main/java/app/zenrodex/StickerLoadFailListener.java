/*
 * Handles a failed sticker task by writing a debug log only; nothing else changes and the fragment
 * passed in is not kept.
 */
package app.zenrodex;

import com.google.android.gms.tasks.OnFailureListener;

import timber.log.Timber;

public class StickerLoadFailListener implements OnFailureListener {
    public StickerLoadFailListener(QuoteViewFragment quoteViewFragment) {
    }

    @Override
    public void onFailure(Exception e) {
        Timber.d("img url not available, Load local resource only");
    }
}
