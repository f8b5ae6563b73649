/*
 * Appends the exception's text to the caller's builder, then logs the whole message as an error.
 */
package app.storage;

import com.samsung.android.sdk.smp.common.util.SmpLog;

public abstract class ExceptionLogger {
    public static void logException(Exception e, StringBuilder sb, String str) {
        sb.append(e.toString());
        SmpLog.error(str, sb.toString());
    }
}
