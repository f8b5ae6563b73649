// Stand-in for the maker's analytics SDK's setting-preference register (reached through
// AnalyticsTracker.settingsRegistry). No log server: the registered preference files and their keys
// are kept in a local preference file and written to logcat.
package analytics

import android.content.Context
import android.util.Log

class SettingsRegistry(context: Context) {
    private val store = context.getSharedPreferences("analytics_setting_prefs", Context.MODE_PRIVATE)

    /**
     * Registers, per preference file name, the keys whose values status logs report; the set of a
     * file replaces the one registered before. Entries without a file name are skipped.
     */
    fun register(prefs: Map<String?, Set<String>>) {
        val editor = store.edit()
        for ((name, keys) in prefs) {
            if (name.isNullOrEmpty()) continue
            editor.putStringSet(name, HashSet(keys))
        }
        editor.apply()
        Log.d("AnalyticsTracker", "registerSettingPref: $prefs")
    }

    /** The keys registered for one preference file (empty when none). */
    fun getRegisteredKeys(name: String): Set<String> = store.getStringSet(name, null) ?: emptySet()
}
