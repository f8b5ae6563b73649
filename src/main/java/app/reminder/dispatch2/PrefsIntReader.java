/*
 * Reads the int at key str plus i, so "slot" and 2 read "slot2", with i2 as the default.
 */
package app.reminder.dispatch2;

import android.content.SharedPreferences;

public abstract class PrefsIntReader {
    public static int getIndexedInt(String str, int i, SharedPreferences sharedPreferences, int i2) {
        return sharedPreferences.getInt(new StringBuilder(str).append(i).toString(), i2);
    }
}
