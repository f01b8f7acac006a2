package b.s;

import android.content.Context;

import app.network.NetworkUtils;

/** Stub: the obfuscated network check; it is the app's own NetworkUtils.isNetworkAvailable. */
public class a_2 {
    public static boolean j(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }
}
