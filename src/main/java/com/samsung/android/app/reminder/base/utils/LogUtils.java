/*
 * Static pass-throughs to AppLogger that keep the tag and message unchanged.
 */
package com.samsung.android.app.reminder.base.utils;

import app.log2.AppLogger;

public abstract class LogUtils {
    /**
     * Concatenates the first four arguments in order and logs them at info level, using the fifth
     * as the tag. For example, "keyName : ", "a", ", nameOfMode : ", "b" logs keyName : a,
     * nameOfMode : b.
     */
    public static void logWithTag(String str, String str2, String str3, String str4, String str5) {
        AppLogger.logInfo(str5, str + str2 + str3 + str4);
    }

    public static void logDebug(String tag, String msg) {
        AppLogger.logDebug(tag, msg);
    }

    public static void logWarn(String tag, String msg) {
        AppLogger.logWarn(tag, msg);
    }

    public static void logError(String tag, String msg) {
        AppLogger.logError(tag, msg);
    }
}
