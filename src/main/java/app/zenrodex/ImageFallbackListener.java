/*
 * Handles a failed task by writing a debug log only; no image is loaded and the adapter passed in
 * is not kept.
 */
package app.zenrodex;

import com.google.android.gms.tasks.OnFailureListener;

import timber.log.Timber;

public class ImageFallbackListener implements OnFailureListener {
    public ImageFallbackListener(BackgroundPickerAdapter adapter) {
    }

    @Override
    public void onFailure(Exception e) {
        Timber.d("img url not available, Load local resource only");
    }
}
