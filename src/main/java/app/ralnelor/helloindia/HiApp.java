package app.ralnelor.helloindia;

import android.app.Application;
import android.provider.Settings;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;

import app.ralnelor.helloindia.listeners.HiAppInitListener;

import timber.log.Timber;

/** Plants the logger, starts Firebase and the ads, and holds the app-open ad manager. */
public class HiApp extends Application {
    public AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Plants only when no tree exists, so two DebugTrees never print each log twice.
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
        FirebaseApp.initializeApp(this);
        MobileAds.initialize(this, new HiAppInitListener(this));
        // Created last because its constructor starts loading an ad at once.
        appOpenManager = new AppOpenManager(this);
    }

    /** Firebase Test Lab devices set this system setting. */
    public boolean isRunningInTestLab() {
        // A missing setting gives null, which compares false.
        return "true".equals(Settings.System.getString(getContentResolver(), "firebase.test.lab"));
    }
}
