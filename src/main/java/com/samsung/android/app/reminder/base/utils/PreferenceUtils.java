/*
 * Typed read and write helpers over one private SharedPreferences file, plus a lookup of a focus
 * mode value through a content provider. Writes go through apply, so the in-memory value changes
 * at once and the disk write happens in the background. Argument order differs between helpers:
 * the int ones take the value first and the context last.
 */
package com.samsung.android.app.reminder.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;

import app.log2.AppLogger;

public abstract class PreferenceUtils {
    public static void putBoolean2(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static void putString2(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * If the key holds a value of another type, getString throws ClassCastException; that case
     * returns the default, just as a missing key does.
     */
    public static String getString(Context context, String key, String defaultValue) {
        SharedPreferences preferences = getPreferences(context);
        try {
            return preferences.getString(key, defaultValue);
        } catch (ClassCastException unused) {
            return defaultValue;
        }
    }

    /**
     * Unlike getString, a stored value of the wrong type is not caught here, so the
     * ClassCastException reaches the caller.
     */
    public static int getInt2(int defaultValue, String key, Context context) {
        return getPreferences(context).getInt(key, defaultValue);
    }

    public static void putInt2(int value, String key, Context context) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("com.android.calendar_preferences", Context.MODE_PRIVATE);
    }

    /** The app's default preference file: the same "com.android.calendar_preferences" file. */
    public static SharedPreferences getDefaultPreferences(Context context) {
        return getPreferences(context);
    }

    /**
     * Reads the name and value columns of the first row for the id; the cursor is always closed.
     */
    public static String getFocusModeValue(Context context, String id) {
        // The id is appended as the last path segment. A null cursor, as ContentResolver returns
        // when no provider answers, is logged and gives null.
        Cursor query = context.getContentResolver().query(Uri.parse("content://com.samsung.android.forest.db/persistenceFocusmode/".concat(id)), null, null, null, null);
        if (query == null) {
            AppLogger.logInfo("FocusModeUtils", "Unexpected error.");
            return null;
        }
        try {
            // An empty result is logged and yields null.
            if (!query.moveToNext()) {
                AppLogger.logInfo("FocusModeUtils", "Error. Value should exist, but didn't.");
                return null;
            }
            // Only the value column is returned; the name is read just for the log line.
            String string = query.getString(query.getColumnIndex("name"));
            String string2 = query.getString(query.getColumnIndex("value"));
            LogUtils.logWithTag("keyName : ", string, ", nameOfMode : ", string2, "FocusModeUtils");
            return string2;
        } finally {
            query.close();
        }
    }
}
