package logging;

import android.util.Log;

/**
 * The second log channel Logger2's "prefixed" calls write to: the tag arrives already prefixed,
 * and each line goes to android.util.Log at its level.
 */
public final class SecondaryLogger {
    public static final SecondaryLogger instance = new SecondaryLogger();

    private SecondaryLogger() {
    }

    public void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
