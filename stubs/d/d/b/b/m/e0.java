package d.d.b.b.m;

import com.google.android.gms.tasks.Task;

/** Stub: the Task implementation under its obfuscated name; see {@link h_2}. */
public class e0<T> extends h_2<T> {
    public e0(Task<T> task) {
        super(task);
    }
}
