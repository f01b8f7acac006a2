package b.i.b;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/** Stub: ActivityCompat under its obfuscated name. */
public class a_2 {
    /** requestPermissions(activity, permissions, requestCode) */
    public static void c(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
