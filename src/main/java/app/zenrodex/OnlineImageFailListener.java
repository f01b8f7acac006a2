/*
 * Logs when a sticker's download URL lookup fails; the thumbnail StickerAdapter cleared stays
 * empty.
 */
package app.zenrodex;

import com.google.android.gms.tasks.OnFailureListener;

import debug.log.AppLog;

public class OnlineImageFailListener implements OnFailureListener {

    public OnlineImageFailListener(StickerAdapter stickerAdapter) {

    }

    @Override
    public void onFailure(Exception e) {
        AppLog.writer.print("img url not available, Load local resource only");
    }
}
