package b.i.c;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Stub: ContextCompat under its obfuscated name. */
public class a_2 {
    /** checkSelfPermission(context, permission) */
    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
