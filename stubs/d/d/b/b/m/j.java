package d.d.b.b.m;

import com.google.android.gms.tasks.TaskExecutors;

import java.util.concurrent.Executor;

/** Stub: TaskExecutors under its obfuscated name; a is the main-thread executor. */
public class j {
    public static final Executor a = TaskExecutors.MAIN_THREAD;
}
