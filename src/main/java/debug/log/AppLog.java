package debug.log;

import timber.log.Timber;

/** The app's second logger: print and debug hand the message on to Timber. */
public class AppLog {
    /**
     * One shared instance, which callers reach as AppLog.writer.
     */
    public static final AppLog writer = new AppLog();

    /**
     * message is a format string when args are passed. print logs at info level and debug at debug
     * level.
     */
    public void print(String message, Object... args) {
        Timber.i(message, args);
    }

    public void debug(String message, Object... args) {
        Timber.d(message, args);
    }
}
