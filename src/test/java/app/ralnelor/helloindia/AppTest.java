package app.ralnelor.helloindia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Runs the app from its start: MainActivity under Robolectric, on the stand-ins' data. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public static final String DATA = System.getProperty("stubs.firestore");

    public MainActivity main;

    @After
    public void restoreData() {
        if (DATA == null) {
            System.clearProperty("stubs.firestore");
        } else {
            System.setProperty("stubs.firestore", DATA);
        }
    }

    /** Starts the app on another stand-in data file (the app's start reloads the store). */
    public static void useData(String firestoreJson) {
        System.setProperty("stubs.firestore", firestoreJson);
        d.d.d.h_2.initializeApp(RuntimeEnvironment.getApplication());
    }

    /** Starts MainActivity as a user who granted the storage permission earlier. */
    public MainActivity start() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainActivity.STORAGE_PERMISSION);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return main;
    }

    /** Runs the main looper and lets the background loads (Glide, tasks) land. */
    public static void settle() {
        for (int i = 0; i < 12; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void click(View view) {
        view.performClick();
        settle();
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T shown(FragmentActivity activity) {
        return (T) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Opens the activity that `from` started last, as Android would. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }
}
