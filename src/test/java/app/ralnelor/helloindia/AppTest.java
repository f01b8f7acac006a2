package app.ralnelor.helloindia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.FirebaseApp;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Runs the app from its start: MainActivity under Robolectric, on the stand-ins' data. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Read once when the class loads, so each test's change to the property can be undone
     * afterwards.
     */
    public static final String DATA = System.getProperty("stubs.firestore");

    public MainActivity main;

    @After
    public void restoreData() {
        // setProperty rejects null, so a run started without the property has it cleared instead.
        if (DATA == null) {
            System.clearProperty("stubs.firestore");
        } else {
            System.setProperty("stubs.firestore", DATA);
        }
    }

    @After
    public void clearFirebaseApp() {
        // Without clearing, the next initializeApp under the default name would throw because that
        // app already exists.
        FirebaseApp.clearInstancesForTest();
    }

    /** Starts the app on another stand-in data file (the app's start reloads the store). */
    public static void useData(String firestoreJson) {
        // The property is set before the app is re-created, so the new app starts from this file.
        System.setProperty("stubs.firestore", firestoreJson);
        FirebaseApp.clearInstancesForTest();
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
    }

    /** Starts MainActivity as a user who granted the storage permission earlier. */
    public MainActivity start() {
        // Granted before launch, so the activity does not stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainActivity.STORAGE_PERMISSION);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return main;
    }

    /** Runs the main looper and lets the background loads (Glide, tasks) land. */
    public static void settle() {
        // 12 rounds give 1.2 s of looper time and about 180 ms of real time for background
        // threads.
        for (int i = 0; i < 12; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A finger's touch: the event goes to the view's window at (x, y) within the view, as the screen sends it. */
    public static void touch(View view, int action, float x, float y) {
        int[] at = new int[2];
        // Window coordinates are needed because the event goes to the root view, not to the view
        // itself.
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + x, at[1] + y, 0));
    }

    /** A finger's tap on the middle of the view. */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle(); // the screen is laid out before the finger comes
        // Down and up at the same spot with no delay between them count as a tap, not a long
        // press.
        touch(view, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f);
        touch(view, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f);
        settle();
    }

    /** A finger's drag from the middle of the view by (dx, dy). */
    public static void drag(View view, float dx, float dy) {
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        // A midpoint move comes first, so the view sees two steps. With dx 60 it moves to 30, then
        // to 60.
        touch(view, MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2);
        touch(view, MotionEvent.ACTION_MOVE, x + dx, y + dy);
        touch(view, MotionEvent.ACTION_UP, x + dx, y + dy);
        settle();
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T shown(FragmentActivity activity) {
        // Null when no fragment fills fragment_container.
        return (T) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Opens the activity that `from` started last, as Android would. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Null if the activity started nothing, and then getComponent throws NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Reading the intent consumes it, so a second follow reads the next start.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }
}
