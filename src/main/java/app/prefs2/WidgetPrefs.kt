/*
 * Reads and writes widget display settings in the app's common SharedPreferences, with keys built
 * from a fixed prefix plus a sorting key or widget id. The sorting getters check each value with
 * BooleanConverter.isValidSortingType and fall back to 0 or 4, so callers only see accepted
 * sorting types. Per-widget ints and booleans go through the indexed readers.
 */
package app.prefs2

import android.content.Context
import android.content.SharedPreferences
import app.reminder.dispatch2.PrefsBooleanReader
import app.reminder.dispatch2.PrefsIntReader
import app.sync.GarroVoUtils
import reminder.data.BooleanConverter

class WidgetPrefs(val context: Context) {
    val prefs: SharedPreferences = GarroVoUtils.getCommonPreferences(context)

    fun getPreSortingType(key: String): Int {
        var v = prefs.getInt("preSortingType$key", 0)
        if (!BooleanConverter.isValidSortingType(v)) {
            v = 0
        }
        return v
    }

    fun getWidgetList(appWidgetId: Int): MutableSet<String>? {
        return prefs.getStringSet("WidgetList$appWidgetId", null)
    }

    /**
     * Stored values are remapped before validation: 2 becomes 0, 3 becomes 1, and others pass
     * through. Example: a stored 3 returns 1 if 1 is valid. A missing key starts at 4 and ends at
     * 4 either way.
     */
    fun getSortingType(key: String): Int {
        var sortingType = prefs.getInt("sortingType$key", 4)
        if (sortingType != 2) {
            if (sortingType == 3) {
                sortingType = 1
            }
        } else {
            sortingType = 0
        }
        if (!BooleanConverter.isValidSortingType(sortingType)) {
            sortingType = 4
        }
        return sortingType
    }

    /**
     * An explicitly stored temp entry wins over the saved list. Only when no temp key exists is
     * the saved WidgetList returned.
     */
    fun getTempWidgetList(appWidgetId: Int): MutableSet<String>? {
        return if (prefs.contains("TempWidgetList$appWidgetId")) {
            prefs.getStringSet("TempWidgetList$appWidgetId", null)
        } else {
            getWidgetList(appWidgetId)
        }
    }

    fun getWidgetPrevSortingType(appWidgetId: Int): Int {
        var v = PrefsIntReader.getIndexedInt("WidgetPrevSortingType", appWidgetId, prefs, 0)
        if (!BooleanConverter.isValidSortingType(v)) {
            v = 0
        }
        return v
    }

    fun getWidgetSettingCategory(appWidgetId: Int): Int {
        return PrefsIntReader.getIndexedInt("WidgetSettingCategory", appWidgetId, prefs, 0)
    }

    fun isWidgetSettingPinFavorites(appWidgetId: Int): Boolean {
        return PrefsBooleanReader.getIndexedBoolean("WidgetSettingPinFavorites", appWidgetId, prefs, false)
    }

    fun getWidgetSortingType(appWidgetId: Int): Int {
        var v = PrefsIntReader.getIndexedInt("WidgetSortingType", appWidgetId, prefs, 4)
        if (!BooleanConverter.isValidSortingType(v)) {
            v = 4
        }
        return v
    }

    /**
     * apply() updates the in-memory prefs at once and writes to disk asynchronously. Passing null
     * removes the key, so getWidgetList then returns null.
     */
    fun setWidgetList(appWidgetId: Int, pinnedPlaceList: MutableSet<String>?) {
        val editor = prefs.edit()
        editor.putStringSet("WidgetList$appWidgetId", pinnedPlaceList)
        editor.apply()
    }
}
