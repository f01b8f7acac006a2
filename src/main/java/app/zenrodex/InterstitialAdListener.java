package app.zenrodex;

import app.ralnelor.helloindia.ViewActivity;

public class InterstitialAdListener extends d.d.b.b.a.k {
    public final QuoteViewFragment fragment;

    public InterstitialAdListener(final QuoteViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b(d.d.b.b.a.a_2 adError) {
        h.a.a_2.d_5.a("The ad failed to show.");
        // Sharing still happens when the ad fails, so the user's share is not lost.
        fragment.shareQuote();
    }

    @Override
    public void a() {
        // Called when fullscreen content is dismissed.
        h.a.a_2.d_5.a("The ad was dismissed.");
        // Dismissal also continues to shareQuote, so the share follows the ad whether or not it is
        // watched.
        fragment.shareQuote();
    }

    /**
     * The cast requires the hosting activity to be a ViewActivity, or it throws.
     */
    @Override
    public void c() {
        // Called when fullscreen content is shown.
        ViewActivity activity = ((ViewActivity) fragment.o());

        // Count the shown ad on the activity
        activity.interstitialsShown++;

        h.a.a_2.d_5.a("The ad was shown.");
    }

}
