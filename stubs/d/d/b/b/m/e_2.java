package d.d.b.b.m;

import com.google.android.gms.tasks.OnSuccessListener;

/** Stub: OnSuccessListener under its obfuscated name; c(result) receives the result. */
public interface e_2<T> extends OnSuccessListener<T> {
    void c(T result);

    @Override
    default void onSuccess(T result) {
        c(result);
    }
}
