package d.d.d.y.i0;

import java.util.concurrent.Executor;

/** Stand-in: Firestore's executors; b runs each callback at once on the calling thread. */
public final class p {
    public static final Executor b = Runnable::run;
}
