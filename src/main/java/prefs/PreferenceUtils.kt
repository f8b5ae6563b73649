package prefs

import android.content.Context

object PreferenceUtils {
    /**
     * Writes one flag into the named shared preferences file (asynchronously, as apply does).
     */
    @JvmStatic
    fun putBoolean(context: Context, prefsName: String, key: String, value: Boolean) {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply()
    }
}
