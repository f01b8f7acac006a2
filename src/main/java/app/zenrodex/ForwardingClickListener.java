package app.zenrodex;

import android.view.View;

public class ForwardingClickListener implements View.OnClickListener {

    public final LaunchFragment host;

    public ForwardingClickListener(final LaunchFragment launchFragment) {
        host = launchFragment;
    }

    // Just forward the click to the host
    public void onClick(View v) {
        // The clicked view is not passed on; showQuote always receives null.
        host.showQuote(null);
    }
}
