package com.samsung.android.app.reminder.remote.widget

import android.content.Context
import app.pref.PrefsUtils
import app.prefs2.WidgetPrefs
import app.reminder.dispatch2.PrefsBooleanReader
import app.reminder.dispatch2.PrefsIntReader
import com.samsung.android.app.reminder.model.type.ListItem
import imageutil.RemoteDBUtils

/**
 * The list widget's loaded rows per widget id ("ListWidgetDataStore" in the logs): the open items,
 * the completed items shown below them, whether more than 50 exist, the completed switch as last
 * read and the time of the last applied update. Writers lock on this class.
 */
object WidgetListStore {
    /** Most rows a widget shows, open and completed together. */
    const val MAX_ITEMS = 50

    @JvmField
    val reminderLists = HashMap<Int, List<ListItem>>()

    @JvmField
    val completedLists = HashMap<Int, List<ListItem>>()

    @JvmField
    val hasMoreFlags = HashMap<Int, Boolean>()

    @JvmField
    val switchCheckStates = HashMap<Int, Boolean>()

    /** Time of the last applied update per widget, for the 200 ms throttle. */
    @JvmField
    val cache = HashMap<Int, Long>()

    /** The widget's category condition, "WidgetSettingCategory" in "common" (0 when unset). */
    @JvmStatic
    fun getCategoryId(widgetId: Int, context: Context): Int {
        val prefs = context.getSharedPreferences("common", Context.MODE_PRIVATE)
        return PrefsIntReader.getIndexedInt("WidgetSettingCategory", widgetId, prefs, 0)
    }

    /** The widget's space id, "WidgetSettingSpaceId" in "common" ("" when unset). */
    @JvmStatic
    fun getSpaceId(widgetId: Int, context: Context): String {
        val prefs = context.getSharedPreferences("common", Context.MODE_PRIVATE)
        return PrefsUtils.getIndexedString("WidgetSettingSpaceId", widgetId, prefs, "") ?: ""
    }

    /** Whether the widget shows completed items; the value read is kept in switchCheckStates. */
    @JvmStatic
    fun isSwitchChecked(widgetId: Int, context: Context): Boolean {
        val prefs = context.getSharedPreferences("common", Context.MODE_PRIVATE)
        val checked = PrefsBooleanReader.getIndexedBoolean("WidgetSettingSwitchCheck", widgetId, prefs, false)
        synchronized(WidgetListStore::class.java) {
            switchCheckStates[widgetId] = checked
        }
        return checked
    }

    @JvmStatic
    fun getReminderList(widgetId: Int): List<ListItem>? = synchronized(WidgetListStore::class.java) {
        reminderLists[widgetId]
    }

    @JvmStatic
    fun getNormalItems(widgetId: Int): List<ListItem>? = getReminderList(widgetId)

    @JvmStatic
    fun getCompletedItems(widgetId: Int): List<ListItem>? = synchronized(WidgetListStore::class.java) {
        completedLists[widgetId]
    }

    /** Room is left for completed items while fewer than 50 open items are loaded. */
    @JvmStatic
    fun canAddItem(widgetId: Int): Boolean = (getReminderList(widgetId)?.size ?: 0) < MAX_ITEMS

    /** Drops the widget's open items and its "more" flag, before a reload. */
    @JvmStatic
    fun resetNormalItems(widgetId: Int, context: Context) {
        synchronized(WidgetListStore::class.java) {
            reminderLists.remove(widgetId)
            hasMoreFlags[widgetId] = false
        }
    }

    @JvmStatic
    fun clearCompletedItems(widgetId: Int) {
        synchronized(WidgetListStore::class.java) {
            completedLists.remove(widgetId)
        }
    }

    /**
     * Loads the completed items of the widget's category and space with its sort settings;
     * CompletedListLoader stores them and then notifies the callback.
     */
    @JvmStatic
    fun loadCompletedItems(context: Context, widgetId: Int, callback: WidgetUpdateCallback) {
        val widgetPrefs = WidgetPrefs(context)
        val category = getCategoryId(widgetId, context)
        // Favorites are pinned as in ReminderWidgetHelper: the setting is on and the category is
        // not 3.
        val pinToTop = widgetPrefs.isWidgetSettingPinFavorites(widgetId) &&
            widgetPrefs.getWidgetSettingCategory(widgetId) != 3
        RemoteDBUtils.loadCompleteWidgetReminders(
            category,
            getSpaceId(widgetId, context),
            widgetPrefs.getWidgetSortingType(widgetId),
            pinToTop,
            CompletedListLoader(context, widgetId, callback)
        )
    }
}
