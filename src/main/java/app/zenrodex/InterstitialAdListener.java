/*
 * Handles the full-screen interstitial ad shown from a QuoteViewFragment. If the ad fails to show,
 * or when it is dismissed, it calls the fragment's shareQuote, so sharing follows the ad either
 * way. A successful show only increments interstitialsShown on the hosting ViewActivity.
 */
package app.zenrodex;

import app.ralnelor.helloindia.ViewActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import timber.log.Timber;

public class InterstitialAdListener extends FullScreenContentCallback {
    public final QuoteViewFragment fragment;

    public InterstitialAdListener(final QuoteViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Timber.d("The ad failed to show.");
        fragment.shareQuote();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        Timber.d("The ad was dismissed.");
        fragment.shareQuote();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
        ViewActivity activity = ((ViewActivity) fragment.getActivity());

        // Count the shown ad on the activity
        activity.interstitialsShown++;

        Timber.d("The ad was shown.");
    }

}
