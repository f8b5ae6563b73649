/*
 * Writes Android log entries at error, info and debug level, each with a tag made of a fixed SDK
 * prefix joined to the caller's tag, and a message formatted as the method, a dash, then the text.
 */
package sdk.util;

import android.util.Log;


import java.util.Locale;

import strings.StringUtils;

public abstract class SdkLog2 {
    public static final String prefix;

    static {
        Locale US = Locale.US;
        prefix = "[CE_SDK_11.2.41000]_";
    }

    /**
     * Logs at error level; the executor helpers use this method for rejected submissions and
     * failed tasks.
     */
    public static void logGlance(String tag, String method, String message) {
        Log.e(StringUtils.concat(new StringBuilder(), prefix, tag), method + " - " + message);
    }

    public static void logInfo(String tag, String method, String message) {
        Log.i(StringUtils.concat(new StringBuilder(), prefix, tag), method + " - " + message);
    }

    public static void logWidget(String tag, String method, String message) {
        Log.d(StringUtils.concat(new StringBuilder(), prefix, tag), method + " - " + message);
    }
}
