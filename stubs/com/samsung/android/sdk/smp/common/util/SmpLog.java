// Stands in for the SMP (marketing push) SDK's logger (called under the shrunk name
// androidx.glance.appwidget.action.j_2): tag-prefixed android.util.Log lines, optionally about one
// marketing id.
package com.samsung.android.sdk.smp.common.util;

import android.util.Log;

public final class SmpLog {
    private static final String PREFIX = "[SMP]_";

    /** Debug logging forced on by the SDK build. */
    public static boolean forceDebug = false;

    /** Debug logging switched on (forced, or the ENABLE_DEBUG_MODE init option is "true"). */
    public static boolean debugEnabled = false;

    private SmpLog() {
    }

    private static String tag(String tag) {
        return PREFIX + tag;
    }

    private static String withId(String id, String message) {
        return id == null ? message : "[" + id + "] " + message;
    }

    public static void verbose(String tag, String message) {
        Log.v(tag(tag), String.valueOf(message));
    }

    public static void debug(String tag, String message) {
        Log.d(tag(tag), String.valueOf(message));
    }

    public static void info(String tag, String message) {
        Log.i(tag(tag), String.valueOf(message));
    }

    public static void warn(String tag, String message) {
        Log.w(tag(tag), String.valueOf(message));
    }

    public static void error(String tag, String message) {
        Log.e(tag(tag), String.valueOf(message));
    }

    public static void debug(String tag, String id, String message) {
        debug(tag, withId(id, message));
    }

    public static void info(String tag, String id, String message) {
        info(tag, withId(id, message));
    }

    public static void warn(String tag, String id, String message) {
        warn(tag, withId(id, message));
    }

    public static void error(String tag, String id, String message) {
        error(tag, withId(id, message));
    }
}
