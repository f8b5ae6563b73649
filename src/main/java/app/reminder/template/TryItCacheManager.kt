/*
 * Removes the cached try-it list and its locale from private shared preferences, and logs whether
 * that worked.
 */
package app.reminder.template

import android.content.Context
import app.log2.Logger2

object TryItCacheManager {
    private const val PREFS_NAME = "TryItPrefs"
    private const val KEY_LOCALE = "try_it_list_locale"
    private const val KEY_TRY_IT_LIST_JSON = "try_it_list_json"

    @JvmStatic
    @Synchronized
    fun clear(context: Context) {
        try {
            val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            val editor = prefs.edit()
            editor.remove(KEY_TRY_IT_LIST_JSON)
            editor.remove(KEY_LOCALE)
            // apply() writes asynchronously, so the success log means the edit was queued, not
            // written to disk.
            editor.apply()
            Logger2.logInfo("[PDE] TryItCacheManager", "TryItList cache cleared.")
        } catch (e: Exception) {
            // The exception is logged and swallowed, so callers never see the failure.
            Logger2.logError("[PDE] TryItCacheManager", "Failed to clear TryItList cache: ${e.message}")
        }
    }
}
