package com.samsung.android.app.calendar.commonlocationpicker.utils;

import android.util.Log;

/**
 * Logging of the location picker: every tag is prefixed with "[LocationPicker] ", as the picker's
 * other log calls do.
 */
public final class LocationLogger {
    private static final String PREFIX = "[LocationPicker] ";

    private LocationLogger() {
    }

    public static void d(String tag, String message) {
        Log.d(PREFIX.concat(tag), message);
    }

    public static void i(String tag, String message) {
        Log.i(PREFIX.concat(tag), message);
    }

    public static void w(String tag, String message) {
        Log.w(PREFIX.concat(tag), message);
    }

    public static void e(String tag, String message) {
        Log.e(PREFIX.concat(tag), message);
    }
}
