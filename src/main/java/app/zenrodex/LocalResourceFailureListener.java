/*
 * Failure callback for a frame download URL request that only logs; the QuoteViewFragment passed
 * in is not kept.
 */
package app.zenrodex;

import com.google.android.gms.tasks.OnFailureListener;

import timber.log.Timber;

public class LocalResourceFailureListener implements OnFailureListener {


    @Override
    public void onFailure(Exception e) {
        Timber.d("img url not available, Load local resource only");
    }

    public LocalResourceFailureListener(QuoteViewFragment fragment) {}
}
