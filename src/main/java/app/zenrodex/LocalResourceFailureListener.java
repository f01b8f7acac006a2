package app.zenrodex;

import timber.log.Timber;

/**
 * Only logs. The fragment argument is not kept, and nothing is changed on failure.
 */
public class LocalResourceFailureListener implements d.d.b.b.m.d_2 {


    @Override
    public void d(Exception e) {
        Timber.d("img url not available, Load local resource only");
    }

    public LocalResourceFailureListener(QuoteViewFragment fragment) {}
}
