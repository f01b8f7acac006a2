package d.d.b.b.m;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

/**
 * Stub: play-services-tasks' Task under the obfuscated name the app uses. It wraps a real Task and
 * hands each call on to it.
 */
public abstract class h_2<T> {
    public final Task<T> task;

    public h_2(Task<T> task) {
        this.task = task;
    }

    /** addOnCompleteListener(executor, listener) */
    public h_2<T> c(Executor executor, c_2<T> listener) {
        task.addOnCompleteListener(executor, listener);
        return this;
    }

    /** addOnSuccessListener(executor, listener) */
    public h_2<T> g(Executor executor, e_2<? super T> listener) {
        task.addOnSuccessListener(executor, listener);
        return this;
    }

    /** addOnFailureListener(executor, listener) */
    public h_2<T> e(Executor executor, d_2 listener) {
        task.addOnFailureListener(executor, listener);
        return this;
    }

    /** addOnSuccessListener(listener) */
    public h_2<T> f(e_2<? super T> listener) {
        task.addOnSuccessListener(listener);
        return this;
    }

    /** addOnFailureListener(listener) */
    public h_2<T> d(d_2 listener) {
        task.addOnFailureListener(listener);
        return this;
    }

    /** continueWith(executor, continuation) */
    public <R> h_2<R> i(Executor executor, Continuation<T, R> continuation) {
        return new e0<>(task.continueWith(executor, continuation));
    }

    /** isSuccessful() */
    public boolean p() {
        return task.isSuccessful();
    }

    /** getResult() */
    public T l() {
        return task.getResult();
    }

    /** getException() */
    public Exception k() {
        return task.getException();
    }
}
