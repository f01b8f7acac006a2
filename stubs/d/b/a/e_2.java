package d.b.a;

import android.content.Context;

/** Stub: Glide 3's entry point under its obfuscated name; f(context) is Glide.with, c/d/e start a load. */
public class e_2 {
    public final Context context;

    public e_2(Context context) {
        this.context = context;
    }

    public static e_2 f(Context context) {
        return new e_2(context);
    }

    /** load(resourceId) */
    public b_2 c(int resourceId) {
        return new b_2(context, resourceId);
    }

    /** load(url) */
    public b_2 d(String url) {
        return new b_2(context, url);
    }

    /** from(modelClass): the caller sets the model itself */
    public b_2 e(Class<?> modelClass) {
        return new b_2(context, null);
    }
}
