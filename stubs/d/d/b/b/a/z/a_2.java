package d.d.b.b.a.z;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import d.d.b.b.a.f_2;
import d.d.b.b.a.k;

/**
 * Stand-in: an interstitial ad of the ads SDK, which is not served. It loads at once, and shows as a
 * plain dialog; closing the dialog dismisses the ad.
 */
public class a_2 {
    public k callback;

    /** load(context, adUnitId, request, loadCallback) */
    public static void a(Context context, String adUnitId, f_2 request, b_2 loadCallback) {
        deliver(new a_2(), loadCallback);
    }

    public static void deliver(a_2 ad, b_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.b(ad));
    }

    /** setFullScreenContentCallback(callback) */
    public void b(k fullScreenContentCallback) {
        callback = fullScreenContentCallback;
    }

    /** show(activity) */
    public void d(Activity activity) {
        AlertDialog dialog = new AlertDialog.Builder(activity).setMessage("Ad").create();
        dialog.setOnDismissListener(d -> {
            if (callback != null) callback.a();
        });
        dialog.show();
        if (callback != null) callback.c();
    }
}
