/*
 * Reads the boolean at key str plus i, so "flag" and 3 read "flag3", with z as the default.
 */
package app.reminder.dispatch2;

import android.content.SharedPreferences;

public abstract class PrefsBooleanReader {
    public static boolean getIndexedBoolean(String str, int i, SharedPreferences sharedPreferences, boolean z) {
        return sharedPreferences.getBoolean(new StringBuilder(str).append(i).toString(), z);
    }
}
