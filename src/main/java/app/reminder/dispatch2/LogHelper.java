/*
 * Logs str, i, str2, i2 joined at info level under tag str3: ("a=", " b=", tag, 1, 2) logs "a=1
 * b=2".
 */
package app.reminder.dispatch2;

import app.log2.AppLogger;

public abstract class LogHelper {
    public static void logWithValues(String str, String str2, String str3, int i, int i2) {
        AppLogger.logInfo(str3, new StringBuilder(str).append(i).append(str2).append(i2).toString());
    }
}
