package d.d.b.b.m;

import com.google.android.gms.tasks.OnFailureListener;

/** Stub: OnFailureListener under its obfuscated name; d(e) receives the failure. */
public interface d_2 extends OnFailureListener {
    void d(Exception e);

    @Override
    default void onFailure(Exception e) {
        d(e);
    }
}
