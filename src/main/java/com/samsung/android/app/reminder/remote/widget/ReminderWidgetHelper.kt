/*
 * Loads a widget's reminders according to its stored settings and turns them into
 * ReminderWidgetItems sized to the widget. loadWidgetData reads the category, space id and switch
 * state for the widget id from the "common" preferences. It then picks a maximum item count and
 * starts loadWidgetReminders with a WidgetDataLoader, whose later callbacks end in
 * buildWidgetList. updateWidget starts the same load with a ReminderCountLoader callback instead,
 * and takes the switch state from its caller.
 */
package com.samsung.android.app.reminder.remote.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import reminder.list.CalendarColorProviderCache
import com.samsung.android.app.reminder.model.type.ListItem
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.remote.widget.home.ReminderWidgetItem
import com.samsung.android.app.reminder.remote.widget.home.ReminderWidgetParams
import com.samsung.android.app.reminder.remote.widget.utils.ReminderWidgetUtils
import imageutil.RemoteDBUtils as ReminderWidgetDataStore
import app.reminder.dispatch2.PrefsBooleanReader
import app.reminder.dispatch2.PrefsIntReader
import app.prefs2.WidgetPrefs
import app.pref.PrefsUtils
import app.reminder.sort.ReminderSorter
import app.log2.ActivityUtils2 as ActivityUtils
import app.log2.Logger2

object ReminderWidgetHelper {

    fun buildWidgetList(
        context: Context,
        widgetId: Int,
        params: ReminderWidgetParams,
        items: List<ListItem>?,
        completedItems: List<ListItem>?,
        maxItems: Int,
        switchChecked: Boolean
    ): ArrayList<ReminderWidgetItem> {
        val typeface = ReminderWidgetUtils.secTypeface
        val options = AppWidgetManager.getInstance(context).getAppWidgetOptions(widgetId)
        val isLandscape = ActivityUtils.isLandscape(context)
        // In landscape the widget's max width option is used, and in portrait its min width,
        // matching the width the widget has in each orientation.
        val widthKey = if (isLandscape) "appWidgetMaxWidth" else "appWidgetMinWidth"
        var widgetWidth = options.getInt(widthKey).toFloat()
        // A missing option reads as 0, which falls back to 312.
        if (widgetWidth <= 0f) widgetWidth = 312f
        // For example, width 312 with itemPaddingEnd 16, checkBoxSize 24 and paddingSub2 8 leaves
        // 312 - 32 - 24 - 8 = 248 for the item text.
        val contentWidth = widgetWidth - params.itemPaddingEnd * 2 - params.checkBoxSize - params.paddingSub2
        val iconSizePlusPadding = params.iconSize + params.paddingSub3.toFloat()
        // Null lists become empty, and only Reminder instances among the completed items are
        // passed on.
        return ReminderWidgetUtils.buildItemList(
            context, widgetId, items.orEmpty(), completedItems.orEmpty().filterIsInstance<Reminder>(), maxItems, switchChecked,
            contentWidth, params.fontLevel14, params.unreadIconSize,
            iconSizePlusPadding, params.paddingStandard3, params.fontLevel17
        )
    }

    fun updateWidget(
        context: Context,
        widgetId: Int,
        switchChecked: Boolean,
        callback: ComplicationStateCallback
    ) {
        val prefs = context.getSharedPreferences("common", Context.MODE_PRIVATE)
        val category = PrefsIntReader.getIndexedInt(
            "WidgetSettingCategory", widgetId, prefs, 0
        )
        // A null result is replaced by the same default used for a missing key.
        val spaceId = PrefsUtils.getIndexedString(
            "WidgetSettingSpaceId", widgetId, prefs, ""
        ) ?: ""
        val widgetPrefs = WidgetPrefs(context)
        val colorCache = CalendarColorProviderCache(context)
        HashMap<Any?, Any?>()
        HashMap<Any?, Any?>()
        if (widgetPrefs.isWidgetSettingPinFavorites(widgetId)) {
            widgetPrefs.getWidgetSettingCategory(widgetId)
        }
        val sortType = widgetPrefs.getWidgetSortingType(widgetId)
        val prevSortType = widgetPrefs.getWidgetPrevSortingType(widgetId)
        // Pin-to-top needs the pin-favorites setting on and a category other than 3.
        val pinToTopCheck = widgetPrefs.isWidgetSettingPinFavorites(widgetId) &&
            widgetPrefs.getWidgetSettingCategory(widgetId) != 3
        // The load runs asynchronously. ReminderCountLoader is built with the same settings and
        // the caller's callback, so the results reach the caller through it.
        ReminderWidgetDataStore.loadWidgetReminders(
            context,
            1,
            widgetId,
            category,
            spaceId,
            ReminderCountLoader(
                switchChecked, widgetId, category, spaceId,
                sortType, pinToTopCheck, callback
            ),
            sortType,
            prevSortType,
            pinToTopCheck
        )
    }

    fun loadWidgetData(
        context: Context,
        widgetId: Int,
        itemCount: Int,
        params: ReminderWidgetParams,
        callback: WidgetLoadCallback,
        forceFullLoad: Boolean
    ) {
        val prefs = context.getSharedPreferences("common", Context.MODE_PRIVATE)
        val category = PrefsIntReader.getIndexedInt(
            "WidgetSettingCategory", widgetId, prefs, 0
        )
        val spaceId = PrefsUtils.getIndexedString(
            "WidgetSettingSpaceId", widgetId, prefs, ""
        ) ?: ""
        val switchChecked = PrefsBooleanReader.getIndexedBoolean(
            "WidgetSettingSwitchCheck", widgetId, prefs, false
        )
        val widgetPrefs = WidgetPrefs(context)
        val colorCache = CalendarColorProviderCache(context)
        val listBuilder = ReminderSorter(
            widgetPrefs,
            colorCache,
            widgetId,
            2
        )
        // The sort type, previous sort type and pin state are read from listBuilder.settings
        // rather than from widgetPrefs directly.
        val sortPrefs = listBuilder.settings
        val sortType = sortPrefs.getWidgetSortingType(widgetId)
        val prevSortType = sortPrefs.getWidgetPrevSortingType(widgetId)
        val pinFirst = sortPrefs.isWidgetSettingPinFavorites(widgetId) &&
            sortPrefs.getWidgetSettingCategory(widgetId) != 3
        // forceFullLoad takes precedence and caps the list at 6. Otherwise, an itemCount of 2
        // allows 50 items and an itemCount of 5 allows 20.
        val maxItems = when {
            forceFullLoad -> 6
            itemCount < 3 -> 50
            else -> 20
        }
        Logger2.logInfo(
            "ReminderWidgetDataStore",
            "loadDataReminderWidget widgetId: $widgetId | conditionType: $category " +
                "| spaceId: $spaceId | sortType: $sortType | prevSortingType: $prevSortType " +
                "| pinToTop: $pinFirst"
        )
        // WidgetDataLoader receives every value it needs to chain the completed-reminder load and
        // to build the list later.
        ReminderWidgetDataStore.loadWidgetReminders(
            context,
            1,
            widgetId,
            category,
            spaceId,
            WidgetDataLoader(
                listBuilder, prevSortType, sortType, category, maxItems, context,
                widgetId, params, spaceId, pinFirst, switchChecked, callback
            ),
            sortType,
            prevSortType,
            pinFirst
        )
    }
}
