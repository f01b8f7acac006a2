package h.a;

import timber.log.Timber;

/** Stub: Timber under its obfuscated name; d_5 is the tree that hands each log call on to Timber. */
public class a_2 {
    public static final b_2 d_5 = new b_2();

    public static class b_2 {
        /** Timber.d */
        public void a(String message, Object... args) {
            Timber.d(message, args);
        }

        /** Timber.e(t) */
        public void b(Throwable t) {
            Timber.e(t);
        }

        /** Timber.e */
        public void c(String message, Object... args) {
            Timber.e(message, args);
        }

        /** Timber.w(t) */
        public void d(Throwable t) {
            Timber.w(t);
        }

        /** Timber.i */
        public void f(String message, Object... args) {
            Timber.i(message, args);
        }
    }
}
