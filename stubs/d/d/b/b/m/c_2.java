package d.d.b.b.m;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** Stub: OnCompleteListener under its obfuscated name; a(task) receives the finished task. */
public interface c_2<T> extends OnCompleteListener<T> {
    void a(h_2<T> task);

    @Override
    default void onComplete(Task<T> task) {
        a(new e0<>(task));
    }
}
