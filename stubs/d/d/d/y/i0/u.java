package d.d.d.y.i0;

import com.google.android.gms.tasks.Continuation;

/** Stand-in: Firestore's void transformer: b passes a write's failure on and makes its success a Void result. */
public final class u {
    public static final Continuation<Void, Void> b = task -> {
        if (task.getException() != null) {
            throw task.getException();
        }
        return null;
    };
}
