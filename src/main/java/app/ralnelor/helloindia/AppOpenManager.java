/*
 * Holds at most one loaded app-open ad and tracks the last resumed activity through lifecycle
 * callbacks, so showAd can present the ad over it. Construction registers the callbacks and starts
 * the first load; each show clears the held ad and loads the next one.
 */
package app.ralnelor.helloindia;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import timber.log.Timber;

/** Loads an app-open ad and shows it over the activity in front when asked. */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    public final HiApp app;
    public AppOpenAd appOpenAd;
    public Activity currentActivity;

    public AppOpenManager(HiApp app) {
        this.app = app;
        app.registerActivityLifecycleCallbacks(this);
        fetchAd();
    }

    public void fetchAd() {
        AppOpenAd.load(app, app.getString(R.string.adViewOpen), new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        // Only success is handled; until a load succeeds appOpenAd stays null and
                        // showAd does nothing.
                        appOpenAd = ad;
                    }
                });
    }

    /** Shows the loaded ad once, then loads the next one. */
    public void showAd() {
        if (appOpenAd == null || currentActivity == null) {
            Timber.d("Open ad not ready");
            return;
        }
        appOpenAd.show(currentActivity);
        // Cleared at once so the same ad is never shown twice; a later call waits for the fresh
        // load.
        appOpenAd = null;
        fetchAd();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the tracked activity clears the field, so destroying an older activity after a
        // newer one resumed keeps the newer one.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
