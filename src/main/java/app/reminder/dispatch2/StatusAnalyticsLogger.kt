/*
 * Gathers reminder and category counts, app settings, account and sync state, and per-widget
 * options, and saves each value under its own key in a status SharedPreferences file. logStatus
 * drives the whole run: it clears loggedKeys, then writes every value through putIntStatus or
 * putStringStatus, and both helpers record the key in loggedKeys before writing. When all values
 * are stored, the recorded key names become the set handed to a background RegisterSettingsTask on
 * the analytics tracker. Most keys are string resources looked up at run time, and a few are
 * literal preference names.
 */
package app.reminder.dispatch2

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.res.Resources
import android.os.Trace
import android.text.TextUtils

import androidx.room.util.performBlocking

import app.alarm.AccountUtils
import app.analytics.SamsungAnalyticsHelper
import reminder.data.BooleanConverter
import app.prefs2.DebugLog
import app.log2.AppLogger
import repository.ReminderRepository
import device.util.AnalyticsLogger
import settings.RegisterSettingsTask
import app.space.sync.ReminderLocalDataSource
import task.TaskExecutor
import analytics.AnalyticsTracker
import app.reminder.util.TrashUtils

import com.samsung.android.app.reminder.base.utils.PreferenceUtils
import com.samsung.android.app.reminder.base.utils.ReminderSyncUtils
import com.samsung.android.app.reminder.data.sync.util.SyncSharedPreferenceUtils
import com.samsung.android.app.reminder.model.type.StatusLoggerCountData
import com.samsung.android.app.reminder.remote.edge.EdgeProvider
import com.samsung.android.app.reminder.remote.widget.ReminderWidgetProvider
import com.samsung.android.app.reminder.remote.widget.utils.WidgetSettingUtils
import com.samsung.android.app.reminder.room.dao.StatusLoggerCountCallable
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder
import com.samsung.android.cocktailbar.SemCocktailBarManager
import com.samsung.context.sdk.samsunganalytics.internal.util.Utils

/**
 * Holds no state besides loggedKeys, which every caller shares and which each logStatus run resets
 * when it starts.
 */
object StatusAnalyticsLogger {

    /**
     * Keys written since the current logStatus run began. Because it is a set, a key written many
     * times, as in the widget loop, appears once. logStatus turns these names into the tracker's
     * key set at the end.
     */
    @JvmField
    val loggedKeys: HashSet<String> = HashSet()

    /**
     * Reads the flag stored under "show_completed" followed by i. When unset it defaults to true
     * only for i == 1, so with no stored values the calls for 0 to 3 give "0", "1", "0", "0".
     */
    @JvmStatic
    fun getShowCompletedFlag(i: Int, context: Context): String {
        return if (context.getSharedPreferences("common", Context.MODE_PRIVATE)
                .getBoolean("show_completed" + i + "", i == 1)
        ) "1" else "0"
    }

    /**
     * Adds the key to loggedKeys first, so the key is part of the final registration even if a
     * later value overwrites it. apply() updates the in-memory preferences at once and writes to
     * disk in the background.
     */
    @JvmStatic
    fun putIntStatus(value: Int, key: String, context: Context) {
        loggedKeys.add(key)
        context.getSharedPreferences("com.samsung.android.app.reminder_status_preferences", Context.MODE_PRIVATE)
            .edit().putInt(key, value).apply()
    }

    /**
     * Does the same as putIntStatus for string values. The parameter order here is (context, key,
     * value), while putIntStatus takes (value, key, context).
     */
    @JvmStatic
    fun putStringStatus(context: Context, key: String, value: String) {
        loggedKeys.add(key)
        context.getSharedPreferences("com.samsung.android.app.reminder_status_preferences", Context.MODE_PRIVATE)
            .edit().putString(key, value).apply()
    }

    /**
     * Runs one full status snapshot and must finish its writes before registration, since
     * registration reads loggedKeys. The count query blocks the calling thread, and any failure in
     * the count section is caught so the settings and widget values are still written.
     */
    @JvmStatic
    fun logStatus(context: Context) {
        var statusCode = 0

        AppLogger.logInfo("StatusAnalyticsLogger", "start status logging")

        // Clears keys from the previous run, so only the keys written in this run are registered.
        loggedKeys.clear()
        val resources: Resources = context.resources
        try {
            val repo = RepositoryHolder.INSTANCE.reminderRepository
            // Both casts must succeed: a repository that is not a ReminderRepository backed by
            // ReminderLocalDataSource throws ClassCastException, which the catch below logs, and
            // all count keys are skipped.
            val countDao = ((repo as ReminderRepository)
                .dataSource as ReminderLocalDataSource).countDao
            // Runs StatusLoggerCountCallable against the DAO's database and blocks until the
            // counts come back. The result is cast to StatusLoggerCountData.
            val countData = performBlocking(
                countDao.database, false, true, StatusLoggerCountCallable(countDao)
            ) as StatusLoggerCountData
            val reminderCount = countData.statusLoggerReminderCountData
            val categoryCount = countData.statusLoggerCategoryCountData
            // Writes count keys only when both the reminder and category counts are present. If
            // either is null, every count key is skipped with no log entry.
            if (reminderCount != null && categoryCount != null) {
                var key = resources.getString(2131953490)
                putIntStatus(reminderCount.totalReminderCount, key, context)
                key = resources.getString(2131953480)
                putIntStatus(categoryCount.totalCategoryCount, key, context)
                key = resources.getString(2131953481)
                putIntStatus(reminderCount.completedReminderCount, key, context)
                key = resources.getString(2131953493)
                putIntStatus(reminderCount.todayReminderCount, key, context)
                key = resources.getString(2131953498)
                putIntStatus(reminderCount.totalTodayReminderCount, key, context)
                key = resources.getString(2131953492)
                putIntStatus(reminderCount.scheduledReminderCount, key, context)
                key = resources.getString(2131953485)
                putIntStatus(reminderCount.noAlarmNoAllDayReminderCount, key, context)
                key = resources.getString(2131953488)
                putIntStatus(reminderCount.placeAlarmReminderCount, key, context)
                key = resources.getString(2131953482)
                putIntStatus(reminderCount.favoriteReminderCount, key, context)
                key = resources.getString(2131953486)
                putIntStatus(reminderCount.overdueAlarmReminderCount, key, context)
                key = resources.getString(2131953499)
                putIntStatus(reminderCount.upcommingReminderCount, key, context)
                key = resources.getString(2131953497)
                putIntStatus(reminderCount.timeAlarmReminderCount, key, context)
                key = resources.getString(2131953491)
                putIntStatus(reminderCount.notCompletedReminderCount, key, context)
                key = resources.getString(2131953489)
                putIntStatus(categoryCount.reminderCategoryCount, key, context)
                key = resources.getString(2131953494)
                putIntStatus(categoryCount.sharedCategoryCount, key, context)
                key = resources.getString(2131953483)
                putIntStatus(categoryCount.msCategoryCount, key, context)
                key = resources.getString(2131953487)
                putIntStatus(categoryCount.pinCategoryCount, key, context)
                key = resources.getString(2131953479)
                putIntStatus(reminderCount.allDayReminderCount, key, context)
                key = resources.getString(2131953496)
                putIntStatus(reminderCount.timeAlarmAllDayReminderCount, key, context)
                key = resources.getString(2131953495)
                putIntStatus(reminderCount.totalSharedReminderCount, key, context)
                key = resources.getString(2131953457)
                putIntStatus(reminderCount.notCompletedSharedReminderCount, key, context)
                key = resources.getString(2131953484)
                putIntStatus(reminderCount.totalMSReminderCount, key, context)
                key = resources.getString(2131953456)
                putIntStatus(reminderCount.notCompletedMSReminderCount, key, context)
            }
        } catch (e: Exception) {
            // Only the exception message is logged. Execution continues with the settings values
            // below.
            AppLogger.logInfo("StatusAnalyticsLogger", "count logger failed " + e.message)
        }
        val key = resources.getString(2131953500)
        // Maps app_icon_status to a string: 1 gives "0", 2 gives "1", and any other value,
        // including the default 0, gives "2".
        val iconStatus = context.getSharedPreferences("common", Context.MODE_PRIVATE).getInt("app_icon_status", 0)
        putStringStatus(
            context,
            key,
            if (iconStatus == 1) "0" else if (iconStatus == 2) "1" else "2"
        )
        val key2 = resources.getString(2131953477)
        // Sort type to its analytics code
        val map = HashMap<Int, Int>()
        map[0] = 27
        map[1] = 26
        map[4] = 16
        map[5] = 56
        map[8] = 46
        map[9] = 47
        map[14] = 17
        map[15] = 57
        // Sort types 2 and 3 are folded into 0 and 1 before lookup. For example, a stored 3 is
        // looked up as 1, which maps to 26.
        val sortingOrder = context.getSharedPreferences("common", Context.MODE_PRIVATE).getInt("sortingType", 4)
        val finalSortOrder = if (sortingOrder == 2) 0 else if (sortingOrder == 3) 1 else sortingOrder

        // A sort type rejected by isValidSortingType falls back to 4, which maps to 16.
        val sortType = if (BooleanConverter.isValidSortingType(finalSortOrder)) finalSortOrder else 4

        val isPinned =
            context.getSharedPreferences("common", Context.MODE_PRIVATE).getBoolean("pin_favorites", false)
        // With pinning on, the code becomes code * 10 + 8. For example, sort type 0 gives 27, and
        // pinned it gives 278. A sort type missing from the map yields null and is logged as 0,
        // pinned or not.
        var sortingMethod = map[sortType]
        if (sortingMethod != null && isPinned) {
            sortingMethod = sortingMethod * 10 + 8
            statusCode = sortingMethod
        } else {
            statusCode = sortingMethod ?: 0
        }
        putIntStatus(statusCode, key2, context)
        val key3 = resources.getString(2131953453)
        // Writes 1 when isICSEnable reports true and 0 otherwise.
        putIntStatus(if (SyncSharedPreferenceUtils.isICSEnable(context)) 1 else 0, key3, context)
        val appWidgetIds =
            AppWidgetManager.getInstance(context)
                .getAppWidgetIds(ComponentName(context, ReminderWidgetProvider::class.java))
        // A null id array counts as zero widgets.
        val widgetCount = appWidgetIds?.size ?: 0

        // Writes two values: a 0/1 flag for whether any widget exists, and the raw widget count.
        putIntStatus(if (widgetCount > 0) 1 else 0, resources.getString(2131953503), context)
        putIntStatus(widgetCount, resources.getString(2131953501), context)
        // Writes 3 when no account is logged in. With a logged-in account it writes 1 if basic
        // sync is enabled and 2 if not.
        putIntStatus(
            if (AccountUtils.isSamsungAccountLoggedIn(context)) {
                if (SyncSharedPreferenceUtils.isSyncEnable(
                        context,
                        "sync_shared_data_basic_setting"
                    )
                ) 1 else 2
            } else 3, resources.getString(2131953458), context
        )
        val key4 = resources.getString(2131953478)
        putIntStatus(if (SyncSharedPreferenceUtils.getWiFiOnly(context, "sync_shared_data_basic_setting")) 1 else 0, key4, context)
        val key5 = resources.getString(2131953464)
        val context1 = context.getSharedPreferences("com.samsung.android.app.reminder_preferences", Context.MODE_PRIVATE)
        // Unset preferences use different defaults: the remove-times setting reads as 0, and
        // continuity reads as 1.
        putIntStatus(if (context1.getBoolean("settings_quick_add_remove_times_from_reminder", false)) 1 else 0, key5, context)
        val key6 = resources.getString(2131953463)
        val sharedPreferences2 = context.getSharedPreferences("com.samsung.android.app.reminder_preferences", Context.MODE_PRIVATE)
        putIntStatus(if (sharedPreferences2.getBoolean("settings_continuity", true)) 1 else 0, key6, context)
        val key7 = resources.getString(2131953467)
        putIntStatus(if (TrashUtils.isTrashEnabled(context)) 1 else 0, key7, context)
        val key8 = resources.getString(2131953476)
        // Joins the four show-completed flags in index order into a four-character string such as
        // "0100".
        val sb = StringBuilder()
        sb.append(getShowCompletedFlag(0, context))
        sb.append(getShowCompletedFlag(1, context))
        sb.append(getShowCompletedFlag(2, context))
        sb.append(getShowCompletedFlag(3, context))
        val sb2 = sb.toString()
        putStringStatus(context, key8, sb2)
        val key9 = resources.getString(2131953459)
        val code = PreferenceUtils.getInt2(2, "all_day_position", context)
        putIntStatus(code, key9, context)
        val key10 = resources.getString(2131953451)
        val cocktailBarManager = SemCocktailBarManager.getInstance(context)
        // A null cocktail bar manager, or a disabled edge panel, is logged as 0.
        val isEdgeEnabled = cocktailBarManager?.isCocktailEnabled(ComponentName(context, EdgeProvider::class.java)) == true
        putIntStatus(if (isEdgeEnabled) 1 else 0, key10, context)
        val key11 = resources.getString(2131953462)
        val sharedPreferences4 = context.getSharedPreferences("com.samsung.android.app.reminder_preferences", Context.MODE_PRIVATE)
        // Writes "0" when auto-delete is off. When it is on, it writes the stored duration with an
        // "M" suffix, so the default duration 6 becomes "6M".
        if (!sharedPreferences4.getBoolean("delete_old_completed_enable", false)) {
            putStringStatus(context, key11, "0")
        } else {
            val duration = context.getSharedPreferences("com.samsung.android.app.reminder_preferences", Context.MODE_PRIVATE)
                    .getInt("delete_old_completed_duration", 6)
            val printString = Integer.toString(duration) + "M"
            putStringStatus(context, key11, printString)
        }
        val key12 = resources.getString(2131953465)
        val prefs = context.getSharedPreferences("com.samsung.android.app.reminder_preferences", Context.MODE_PRIVATE)
        putIntStatus(if (prefs.getBoolean("settings_pin_important_reminders_from_top", false)) 1 else 0, key12, context)
        val key13 = resources.getString(2131953460)
        val key14 = resources.getString(2131953470)
        val sharedPreferences7 = context.getSharedPreferences("common", Context.MODE_PRIVATE)
        // Reads the widget ids again for the per-widget loop. The keys inside the loop are the
        // same for every widget, so each iteration replaces the previous widget's stored values.
        val widgetIds = AppWidgetManager.getInstance(context)
                .getAppWidgetIds(ComponentName(context, ReminderWidgetProvider::class.java))
        val coverStringBuilder = StringBuilder()
        val stringBuilder = StringBuilder()

        for (it in widgetIds) {
            val widgetId = it
            val widgetOptions = AppWidgetManager.getInstance(context).getAppWidgetOptions(it)
            // Concatenates column span and row span as digits, so a 4 by 2 widget is stored as
            // "42". A missing option reads as 0.
            val colSpan = widgetOptions.getInt("semAppWidgetColumnSpan")
            val rowSpan = widgetOptions.getInt("semAppWidgetRowSpan")
            val spanSize = StringBuilder()
            spanSize.append(colSpan)
            spanSize.append(rowSpan)
            val dataa = spanSize.toString()
            putStringStatus(context, key13, dataa)
            val stateValue = if (sharedPreferences7
                .getBoolean("WidgetSettingSwitchCheck$widgetId", true)
            ) "1" else "0"
            // The switch flag passes through "1"/"0" and is stored as the int 1 or 0. An unset
            // flag counts as on.
            putIntStatus(if (stateValue == "1") 1 else 0, key14, context)
            val sortOrder = sharedPreferences7.getInt("WidgetSortingType$widgetId", 4)
            // Maps the widget sort order to a string: 0 or 1 give "1", 8 or 9 give "2", 5 or 15
            // give "3", and 30 gives "4". Anything else, including the default 4, gives "0".
            val dataaa = if (sortOrder != 0 && sortOrder != 1) {
                if (sortOrder != 5) {
                    if (sortOrder != 15) {
                        if (sortOrder != 30) {
                            if (sortOrder != 8) {
                                if (sortOrder != 9) {
                                    "0"
                                } else {
                                    "2"
                                }
                            } else {
                                "2"
                            }
                        } else {
                            "4"
                        }
                    } else {
                        "3"
                    }
                } else {
                    "3"
                }
            } else {
                "1"
            }
            putStringStatus(context, resources.getString(2131953472), dataaa)
            // Sort orders 0, 9, 14 and 15 are reported as pinned-favorite orders ("1"). All others
            // give "0".
            val pinFavoritesBoolean = if (sortOrder == 0 || sortOrder == 9 || sortOrder == 14 || sortOrder == 15) "1" else "0"
            val dataaaa = pinFavoritesBoolean
            putStringStatus(context, resources.getString(2131953473), dataaaa)
            val pinFavorites = resources.getString(2131953474)
            // Reads the widget's pin-favorites flag through PrefsBooleanReader, keyed by widgetId,
            // with false as the default.
            val data = PrefsBooleanReader.getIndexedBoolean("WidgetSettingPinFavorites", widgetId, sharedPreferences7, false)
            putIntStatus(if (data) 1 else 0, pinFavorites, context)
            val key15 = resources.getString(2131953475)
            val alpha = WidgetSettingUtils.getWidgetAlpha(widgetId, context)
            // Logs the inverse of the widget alpha. For example, an alpha of 30 is stored as 70.
            putIntStatus(100 - alpha, key15, context)
            val key16 = resources.getString(2131953468)
            val colorMode = WidgetSettingUtils.getColorMode(context, widgetId.toLong())
            // Color mode 0 is logged as 1, and any other mode as 0.
            putIntStatus(if (colorMode == 0) 1 else 0, key16, context)
            val key17 = resources.getString(2131953471)
            val prefix1 = PrefsBooleanReader.getIndexedBoolean("WidgetSettingSwitchNightMode", widgetId, sharedPreferences7, false)
            putIntStatus(if (prefix1) 1 else 0, key17, context)
            // Category -1 is resolved through the category type. Type 0 gives "6" when the stored
            // space id equals "LOCAL_SPACE" and "8" otherwise, type 1 gives "9", and type 2 gives
            // "7". Categories 0 to 5 keep their own number, 1000 becomes "10", and every other
            // value becomes "0000".
            val category = sharedPreferences7.getInt("WidgetSettingCategory$widgetId", 0)
            val categoryCode: String

            if (category == -1) {
                val categoryType = PrefsIntReader.getIndexedInt("WidgetSettingCategoryType",
                    widgetId,
                    sharedPreferences7, 0)
                if (categoryType == 0) {
                    if ("LOCAL_SPACE" == sharedPreferences7.getString("WidgetSettingSpaceId$widgetId", "")) {
                        categoryCode = "6"
                    } else {
                        categoryCode = "8"
                    }
                } else if (categoryType == 1) {
                    categoryCode = "9"
                } else if (categoryType == 2) {
                    categoryCode = "7"
                } else {
                    categoryCode = "0000"
                }
            } else if (category == 0) {
                categoryCode = "0"
            } else if (category == 1) {
                categoryCode = "1"
            } else if (category == 2) {
                categoryCode = "2"
            } else if (category == 3) {
                categoryCode = "3"
            } else if (category == 4) {
                categoryCode = "4"
            } else if (category == 5) {
                categoryCode = "5"
            } else if (category == 1000) {
                categoryCode = "10"
            } else {
                categoryCode = "0000"
            }

            // Widgets placed on the cover screen are reported separately
            if (widgetOptions.getInt("appWidgetCategory") != 1) {
                // Each widget's category code is appended to one of two comma-separated lists,
                // depending on whether appWidgetCategory equals 1. For example, codes 0 then 2 in
                // the same list give "0,2".
                if (coverStringBuilder.length == 0) {
                    coverStringBuilder.append(categoryCode)
                } else {
                    coverStringBuilder.append(",")
                    coverStringBuilder.append(categoryCode)
                }
            } else if (stringBuilder.length == 0) {
                stringBuilder.append(categoryCode)
            } else {
                stringBuilder.append(",")
                stringBuilder.append(categoryCode)
            }
        }
        // An empty list is stored as "-1", so both list keys are written even when there are no
        // widgets.
        if (coverStringBuilder.length == 0) {
            coverStringBuilder.append("-1")
        }
        putStringStatus(context, resources.getString(2131953469), coverStringBuilder.toString())
        if (stringBuilder.length == 0) {
            stringBuilder.append("-1")
        }
        putStringStatus(context, resources.getString(2131953461), stringBuilder.toString())
        // With no widgets, the loop never writes the transparency key, so it is set to -1 here.
        if (widgetIds.size == 0) {
            putIntStatus(-1, resources.getString(2131953475), context)
        }
        AppLogger.logInfo("StatusAnalyticsLogger", "finish setAllWidgetValueToStatusLog")
        AppLogger.logInfo("StatusAnalyticsLogger", "finish sendStatusLog1")
        val resources2 = context.resources
        // The storage and Wi-Fi-only keys are written only when a graph account name exists.
        // Without one, those keys are absent from loggedKeys for this run.
        if (!TextUtils.isEmpty(AccountUtils.getGraphAccountName(context))) {
            val key18 = resources2.getString(2131952364)
            val storageGroupType = PreferenceUtils.getInt2(0, "settings_default_storage_group_type", context)
            // Storage group type 2 is logged as 0 and type 1 as 2. Anything else, including the
            // default 0, is logged as 1.
            val storageType = if (storageGroupType == 2) 0 else if (storageGroupType == 1) 2 else 1
            putIntStatus(storageType, key18, context)
            val key19 = resources2.getString(2131952335)
            putIntStatus(if (ReminderSyncUtils.isGarroVoWifiOnly(context)) 1 else 0, key19, context)
        }
        val key20 = resources2.getString(2131952365)
        // Writes 2 when no graph account name is set. Otherwise it writes 1 or 0, depending on
        // isGarroVoEnabled.
        putIntStatus(
            if (TextUtils.isEmpty(AccountUtils.getGraphAccountName(context))) 2
            else
                if (ReminderSyncUtils.isGarroVoEnabled(context)) 1
                else 0, key20, context
        )
        // These entries use the preference name itself as the status key, not a resource string.
        // The unset defaults are true for the three flags and 1 for the notification type.
        putIntStatus(if (context.getSharedPreferences("com.samsung.android.app.reminder_preferences", Context.MODE_PRIVATE)
                .getBoolean("settings_family_reminder_notification", true)) 1 else 0,
            "settings_family_reminder_notification", context)
        putIntStatus(if (context.getSharedPreferences("com.samsung.android.app.reminder_preferences", Context.MODE_PRIVATE)
                .getBoolean("settings_time_preset", true)) 1 else 0,
            "settings_time_preset", context)
        putIntStatus(if (context.getSharedPreferences("com.samsung.android.app.reminder_preferences", Context.MODE_PRIVATE)
                .getBoolean("settings_place_preset", true)) 1 else 0,
            "settings_place_preset", context)
        putIntStatus(context.getSharedPreferences("ringtone_picker_settings", Context.MODE_PRIVATE)
                .getInt("preferences_notification_type_value", 1),
            "preferences_notification_type_value", context)
        AppLogger.logInfo("StatusAnalyticsLogger", "finish sendStatusLog2")

        // The helper is initialized right before its tracker is read, because the tracker can be
        // null and registration is then skipped. The values written above stay stored in the
        // status preferences either way.
        SamsungAnalyticsHelper.init(context)

        val tracker = SamsungAnalyticsHelper.tracker
        if (tracker != null) {
            val prefMap: HashMap<String?, HashSet<String>> = HashMap<String?, HashSet<String>>()
            // An empty key set is reported through AnalyticsLogger, but building the map
            // continues.
            if (loggedKeys.isEmpty()) {
                AnalyticsLogger.reportFailure("Failure to build logs [setting preference] : Setting keys cannot be null.")
            }
            val keyVals = HashMap<String, String?>()
            // Copies only the non-empty key names into keyVals. Every value stays null, so each
            // key is added to the set below as-is.
            for (oneKey in loggedKeys) {
                if (!TextUtils.isEmpty(oneKey)) {
                    keyVals.put(oneKey, null)
                }
            }
            if (keyVals.isEmpty()) {
                AnalyticsLogger.reportFailure("Failure to build logs [setting preference] : Setting keyVals cannot be null.")
            }
            if (!prefMap.containsKey("com.samsung.android.app.reminder_status_preferences") && !TextUtils.isEmpty(
                    "com.samsung.android.app.reminder_status_preferences")) {
                prefMap.put("com.samsung.android.app.reminder_status_preferences", HashSet<String>())
            } else if (TextUtils.isEmpty("com.samsung.android.app.reminder_status_preferences")) {
                AnalyticsLogger.reportFailure("Failure to build logs [setting preference] : Preference name cannot be null.")
            }
            // The entry for the status preferences file is always created just above, so the
            // non-null assertion holds.
            val set = prefMap["com.samsung.android.app.reminder_status_preferences"]!!
            for ((key1, value) in keyVals) {
                if (!TextUtils.isEmpty(key1)) {
                    var entryKey = key1
                    if (value != null) {
                        entryKey = StringBuilder().append(key1).append(Utils.Depth.THREE_DEPTH.getCollectionDLM()).append(value).toString()
                    }
                    set.add(entryKey)
                }
            }
            DebugLog.logDebug(prefMap.toString())
            // The background task gets a new outer map. The inner HashSet is the same object the
            // local map holds.
            val prefMapCopy = HashMap<String?, HashSet<String>>(prefMap)
            try {
                // A null settings registry throws NullPointerException here, which the catch below
                // logs, and no task is queued.
                val settingsRegistry = tracker.settingsRegistry!!
                // The async trace section covers only the handoff to TaskExecutor, not the
                // registration the task performs later.
                Trace.beginAsyncSection("Tracker registerSettingPref SingleThreadExecutor", 499562429)
                TaskExecutor.getInstance()
                TaskExecutor.execute(RegisterSettingsTask(settingsRegistry, prefMapCopy))
                Trace.endAsyncSection("Tracker registerSettingPref SingleThreadExecutor", 499562429)
            } catch (e: NullPointerException) {
                DebugLog.logException(AnalyticsTracker::class.java, e)
            }
        }
    }
}
