/*
 * Looks up string preferences stored under numbered keys.
 */
package app.pref;

import android.content.SharedPreferences;

public abstract class PrefsUtils {
    public static String getIndexedString(String prefix, int index, SharedPreferences prefs, String defaultValue) {
        // Prefix "slot" with index 3 reads key "slot3"; an absent key returns defaultValue.
        return prefs.getString(prefix + index, defaultValue);
    }

}
