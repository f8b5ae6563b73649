/*
 * Appends the boolean to the builder, then logs the builder's full text under str.
 */
package com.samsung.android.app.reminder.base.utils;

import app.log2.AppLogger;

public abstract class BooleanLogUtils {
    public static void appendBooleanLog(String str, StringBuilder sb2, boolean z10) {
        sb2.append(z10);
        AppLogger.logInfo(str, sb2.toString());
    }
}
