package app.reminder.dispatch2;

import android.content.SharedPreferences;

public abstract class PrefsStringReader {
    /**
     * Reads the string stored under key str followed by i, such as "slot" and 2 giving "slot2", and
     * returns str2 if it is missing.
     */
    public static String getIndexedString(String str, int i, SharedPreferences sharedPreferences, String str2) {
        return sharedPreferences.getString(new StringBuilder(str).append(i).toString(), str2);
    }
}
