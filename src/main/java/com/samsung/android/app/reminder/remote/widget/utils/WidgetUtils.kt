/*
 * Reads and stores per-widget state for home-screen and cover-screen reminder widgets, and starts
 * the activities those widgets open. Size, host type and style come from the host's app-widget
 * option bundle. Categories, space ids and restore bookkeeping live in SharedPreferences, with
 * keys built as a base name plus the widget id. The restore path copies backup values kept under
 * an "r" prefix and the old id onto the new id. It records that mapping and its time, so that
 * deleteExpiredRestoredWidgets can later drop backups more than ten minutes old. Launches either
 * go to the second built-in display or are deferred until the keyguard is dismissed.
 */
package com.samsung.android.app.reminder.remote.widget.utils

import app.log2.Logger2
import android.app.ActivityOptions
import android.app.KeyguardManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.hardware.display.DisplayManager
import android.net.Uri
import android.os.Bundle
import android.os.SemSystemProperties
import android.text.TextUtils
import android.view.Display
import android.view.WindowManager

import androidx.core.content.edit
import androidx.room.util.performBlocking
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.utils.ActivityLauncher
import com.samsung.android.app.reminder.base.utils.PreferenceUtils
import com.samsung.android.app.reminder.model.type.SpaceCategory
import com.samsung.android.app.reminder.remote.common.WidgetConstants.WidgetConfig
import com.samsung.android.app.reminder.remote.widget.home.ListWidgetSize
import com.samsung.android.app.reminder.room.dao.SpaceCategoryCountQuery2
import com.samsung.android.app.reminder.ui.list.main.MainListActivity
import com.samsung.android.app.reminder.ui.quickadd.QuickAddCoverActivity
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder
import app.space.sync.ReminderLocalDataSource
import app.util4.IntLog
import app.keyguard.KeyguardUtils
import app.log2.AppLogger
import app.reminder.dispatch2.PrefsBooleanReader
import app.reminder.dispatch2.PrefsIntReader
import app.pref.PrefsUtils as PrefsStringReader
import repository.ReminderRepository
import app.alarm.ReminderUtils2 as DefaultStorage
import app.sync.GarroVoUtils

import java.util.Optional
import semcompat.semSetPendingIntentAfterUnlock

object WidgetUtils {
    /**
     * Read once, when the object is first used. A device without the property yields 0 and so
     * false.
     */
    @JvmField
    val isOneUi61OrLater =
        SemSystemProperties.getInt("ro.build.version.oneui", 0) >= 60101

    /**
     * Cover hosts report a size class directly. Other hosts are classified by their cell spans,
     * and the first matching branch wins.
     */
    fun getListWidgetSize(widgetId: Int, context: Context): ListWidgetSize {
        val options = AppWidgetManager.getInstance(context).getAppWidgetOptions(widgetId)
        return if (isCoverHost(widgetId, context)) {
            // A missing size option defaults to the medium value, so a cover widget without it is
            // MEDIUM.
            when (options.getInt("semWidgetSize", SEM_MEDIUM_WIDTH)) {
                SEM_MEDIUM_WIDTH -> ListWidgetSize.MEDIUM
                SEM_SMALL_WIDTH -> ListWidgetSize.SMALL
                else -> ListWidgetSize.LARGE
            }
        } else {
            // A missing span reads as 0, which falls through to LARGE.
            val rows = options.getInt("semAppWidgetRowSpan")
            val cols = options.getInt("semAppWidgetColumnSpan")
            when {
                rows == 1 && cols >= 2 -> ListWidgetSize.SMALL
                // This branch comes before the EXTRA_LARGE test, so 3×3 and 4×3 give MEDIUM. Only
                // spans of at least 3 rows and 4 or more columns reach EXTRA_LARGE. For example,
                // 3×4 gives EXTRA_LARGE, 2×4 gives LARGE, and 1×1 gives LARGE.
                rows >= 2 && (cols == 2 || cols == 3) -> ListWidgetSize.MEDIUM
                rows == 2 && cols == 4 -> ListWidgetSize.LARGE
                rows >= 3 && cols >= 3 -> ListWidgetSize.EXTRA_LARGE
                else -> ListWidgetSize.LARGE
            }
        }
    }

    @JvmStatic
    fun getHostType(widgetId: Int, context: Context): Int {
        // An invalid id never queries the manager and reports the default host type 1.
        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            return 1
        }
        // A host that does not set the option is treated as type 1, which is not a cover host.
        return AppWidgetManager.getInstance(context).getAppWidgetOptions(widgetId).getInt(
            "semHostType",
            1
        )
    }

    @JvmStatic
    fun isCoverHost(widgetId: Int, context: Context): Boolean {
        // isCoverHost picks the size table in getListWidgetSize and the launch target in
        // startAddReminder.
        return getHostType(widgetId, context) == 4
    }

    /**
     * Returns false when the manager is null, when the lookup throws IllegalStateException (which
     * is logged), or when no ids are bound to the component.
     */
    fun hasAppWidgetIds(appWidgetManager: AppWidgetManager?, componentName: ComponentName): Boolean {
        val widgetIds = try {
            appWidgetManager?.getAppWidgetIds(componentName)
        } catch (e: IllegalStateException) {
            AppLogger.logPrefixedDebug("WidgetUtils", "getAppWidgetIds IllegalStateException e : $e")
            null
        }
        val hasAppWidgetIds = (widgetIds?.size ?: 0) > 0

        return hasAppWidgetIds
    }

    @JvmStatic
    fun getCoverAutoCategoryType(widgetId: Int, context: Context): Int {
        // The default -1 means no automatic category is set. getWidgetCategory and
        // getWidgetCoverSpaceId both treat -1 as falling back to the stored choices.
        val sharedPreferences = GarroVoUtils.getCommonPreferences(context)
        return PrefsIntReader.getIndexedInt(
            "WidgetCoverAutoCategoryType",
            widgetId,
            sharedPreferences,
            -1
        )
    }

    @JvmStatic
    fun toCategoryIndex(type: Int) = when (type) {
        0 -> 1
        1 -> 2
        2 -> 3
        3 -> 4
        4 -> 5
        5 -> 6
        else -> 0
    }

    fun getWidgetCategory(widgetId: Int, context: Context): Int {
        // An automatic cover category overrides everything stored for the widget.
        val autoType = getCoverAutoCategoryType(widgetId, context)
        if (autoType != -1) {
            return toCategoryIndex(autoType)
        }
        val sharedPref = context.getSharedPreferences("common", Context.MODE_PRIVATE)
        // A missing key reads as 0, not -1, so the setting category is used only when -1 was
        // stored explicitly.
        val coverCategory = PrefsIntReader.getIndexedInt(
                "WidgetCoverCategory",
                widgetId,
                sharedPref,
                0
            )
        val settingCategory = PrefsIntReader.getIndexedInt(
                "WidgetSettingCategory",
                widgetId,
                sharedPref,
                0
            )
        // For example, a cover value of -1 with a setting value of 5 returns 5, while a cover
        // value of 2 returns 2 whatever the setting value is.
        return if (coverCategory == -1) settingCategory else coverCategory
    }

    fun getWidgetCoverSpaceId(widgetId: Int, context: Context): String? {
        // With an automatic category the space id is always empty. Otherwise an unset key also
        // yields an empty string.
        return if (getCoverAutoCategoryType(widgetId, context) != -1) "" else {
            context.getSharedPreferences("common", Context.MODE_PRIVATE)
                .getString("WidgetCoverSpaceId$widgetId", "")
        }
    }

    fun isSpaceExists(spaceId: String): Boolean {
        // The casts assume that the holder's repository is a ReminderRepository backed by a
        // ReminderLocalDataSource. Any other type throws ClassCastException.
        val localDataSource =
            (RepositoryHolder.INSTANCE.getReminderRepository() as ReminderRepository).dataSource as ReminderLocalDataSource
        // Runs a read-only count query synchronously on the calling thread, outside a transaction.
        // The space exists when the count is above zero.
        return (performBlocking(
            localDataSource.reminderDao.getAlarmDao().database,
            true,
            false,
            SpaceCategoryCountQuery2(spaceId, 0)
        ) as Number).toInt() > 0
    }

    /**
     * A widget of style 2 is sized by its aspect ratio rather than by its cell size class (as
     * AppWidgetOptionsHelper.resolveWidgetMode reads the same option).
     */
    @JvmStatic
    fun isFixedRatioWidget(widgetId: Int, context: Context): Boolean {
        val options: Bundle = AppWidgetManager.getInstance(context).getAppWidgetOptions(widgetId)
        return options.getInt("semWidgetStyle", 1) == 2
    }

    @JvmStatic
    fun isWidget2x2(widgetId: Int, context: Context): Boolean {
        val options: Bundle = AppWidgetManager.getInstance(context).getAppWidgetOptions(widgetId)
        // A missing span reads as 0, so an unset bundle never counts as 2×2.
        val rowSpan: Int = options.getInt("semAppWidgetRowSpan")
        val colSpan: Int = options.getInt("semAppWidgetColumnSpan")
        return rowSpan == 2 && colSpan == 2
    }

    @JvmStatic
    fun isOneUiSpageSource(widgetId: Int, context: Context): Boolean {
        // Style 1, which is also the default when the option is missing, always counts as this
        // source. Other styles must name the expected source package in their options.
        if (getWidgetStyle(widgetId, context) != 1) {
            val oneUiWidgetSource: String? = AppWidgetManager.getInstance(context)
                .getAppWidgetOptions(widgetId)
                ?.getString("oneUiWidgetSource")
            return oneUiWidgetSource == "com.samsung.android.app.spage"
        }
        return true
    }

    @JvmStatic
    fun getWidgetStyle(widgetId: Int, context: Context): Int {
        return AppWidgetManager.getInstance(context)
            .getAppWidgetOptions(widgetId)
            .getInt("semWidgetStyle", 1)
    }

    @JvmStatic
    fun getCardIconRes(cardType: Int): Int {
        // Maps card types 1..7 to drawable resources.
        return when (cardType) {
            1 -> R.drawable.samsung_weather_ic_newmessageicon_weather
            2 -> R.drawable.resource_sasicon_28x28_ic_bixbypresencecard_type4
            3 -> R.drawable.samsung_hd_45x45_ic_fitness_wearable
            4 -> R.drawable.resource_sasicon_ic_notificationgraph_sleepquality
            5 -> R.drawable.samsung_calendar_ic_calendarlefticon_calendar
            6 -> R.drawable.samsung_hd_45x45_ic_flex
            7 -> R.drawable.resource_sasicon_ic_bixbypresencecard_music
            else -> {
                // An unknown type is logged and returns 0, which is not a valid resource id.
                Logger2.logError("WidgetUtils", "unsupported cardType:$cardType")
                0
            }
        }
    }

    fun deleteCoverWidgetData(widgetId: Int, context: Context) {
        // Removes every cover-specific key for this widget, including the stored host type, so the
        // next saveWidgetHostType call can write it again.
        val sharedPref = context.getSharedPreferences(
            "common",
            Context.MODE_PRIVATE
        )
        sharedPref.edit().remove("WidgetCoverSpaceId$widgetId").apply()
        sharedPref.edit().remove("WidgetCoverCategory$widgetId").apply()
        sharedPref.edit().remove("WidgetCoverAutoCategoryType$widgetId").apply()
        sharedPref.edit().remove("WidgetCoverCameraBelow$widgetId").apply()
        sharedPref.edit().remove("WidgetCoverExpandWidget$widgetId").apply()
        sharedPref.edit().remove("WidgetCoverFirstUpdateChain$widgetId").apply()
        sharedPref.edit().remove("reminderWidgetHostType$widgetId").apply()
    }

    fun launchUri(context: Context, url: String) {
        // The intent is limited to this app's own package, so only its activities can resolve the
        // URI.
        val intent =
            Intent(Intent.ACTION_VIEW).apply {
                setPackage("com.samsung.android.app.reminder")
                addCategory(Intent.CATEGORY_DEFAULT)
                data = Uri.parse(url)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP or
                    Intent.FLAG_ACTIVITY_NO_USER_ACTION
            }
        // A null application context or package manager counts as having no activity.
        val hasActivity =
            context.applicationContext?.packageManager?.queryIntentActivities(intent, 0)?.isNotEmpty()
                ?: false
        if (hasActivity) {
            // Launching needs a second built-in display. Without one, nothing starts and nothing
            // is logged.
            Optional.ofNullable(getSecondBuiltInDisplay(context))
                .ifPresent { disp: Display ->
                    context.createDisplayContext(disp)
                        .startActivity(
                            intent,
                            ActivityOptions.makeBasic().setLaunchDisplayId(disp.displayId).toBundle()
                        )
                }
        } else {
            AppLogger.logWarn("WidgetUtils", "Activity not found")
        }
    }

    fun startAddReminder(context: Context, appWidgetId: Int, category: SpaceCategory) {
        // Cover widgets open the quick-add activity on the second display. Home widgets open the
        // add view through the pop-over wrapper after unlock.
        val isCover = isCoverHost(appWidgetId, context)
        val addReminderIntent =
            if (isCover) {
                Intent(context, QuickAddCoverActivity::class.java)
            } else {
                Intent("com.samsung.android.app.reminder.action.ReminderAddView").apply {
                    setPackage("com.samsung.android.app.reminder")
                }
            }
        addReminderIntent.putExtra("isFromWidget", true)
        addReminderIntent.putExtra("appWidgetId", appWidgetId)
        addReminderIntent.putExtra("Group_Type", category.type)
        addReminderIntent.putExtra("Group_Id", category.groupId)
        // Space_Id always comes from the default storage space, not from the given category.
        addReminderIntent.putExtra("Space_Id", DefaultStorage.getDefaultStorageSpaceId(context))
        // CLEAR_TASK together with NEW_TASK replaces any existing task of the target activity.
        addReminderIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        if (isCover) {
            addReminderIntent.putExtra("appWidgetId", appWidgetId)
            Optional.ofNullable(getSecondBuiltInDisplay(context))
                .ifPresent { d: Display ->
                    addReminderIntent.putExtra("Group_Type", category.type)
                    addReminderIntent.putExtra("Group_Id", category.groupId)
                    context.createDisplayContext(d)
                        .startActivity(
                            addReminderIntent,
                            ActivityOptions.makeBasic().setLaunchDisplayId(d.displayId).toBundle()
                        )
                }
        } else {
            // Adds the lower-case default group and space extras alongside the Group_Type and
            // Group_Id taken from the category.
            putDefaultGroupExtras(context, addReminderIntent)
            launchAfterUnlock(context, ActivityLauncher.toPopOverIntent(context, addReminderIntent))
        }
    }

    @JvmStatic
    fun getDefaultDisplayWindowContext(context: Context): Context {
        // Builds a window context of keyguard-dialog type on the default display. The given
        // context is returned when the display service or default display is unavailable.
        return (context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager?)?.getDisplay(
            Display.DEFAULT_DISPLAY
        )?.let { context.createDisplayContext(it).createWindowContext(WindowManager.LayoutParams.TYPE_KEYGUARD_DIALOG, null) }
            ?: context
    }

    fun openCoverDetail(context: Context, uuid: String) {
        // Produces a content URI on the viewcoverdetail path with the uuid as a query parameter,
        // and opens it through launchUri on the second display.
        val uri =
            Uri.Builder().scheme("content").authority("com.samsung.android.app.reminder")
                .appendPath("viewcoverdetail").appendQueryParameter("uuid", uuid).build()
        launchUri(context, uri.toString())
    }

    fun restoreWidgetData(
        context: Context,
        useAllCategory: Boolean,
        originalWidgetId: Int,
        currentWidgetId: Int
    ) {
        AppLogger.logDebug("WidgetUtils", "switchWidgetDataForRestore, old Id = $originalWidgetId, newId = $currentWidgetId")
        val sharedPreferences = context.getSharedPreferences("common", Context.MODE_PRIVATE)
        // This one editor is applied here for the widget list and again after the settings block
        // below. Values put before the first apply are written again by the second.
        val sharedPref = context.getSharedPreferences("common", Context.MODE_PRIVATE).edit()

        // Backup values sit under "r" keys for the original id. An empty or missing list marks an
        // all-reminders widget.
        val widgetList = sharedPreferences.getStringSet("rWidgetList$originalWidgetId", null)
        if (widgetList.isNullOrEmpty()) {
            AppLogger.logDebug("WidgetUtils", "widget Id: $originalWidgetId is all reminder widgetId")
            // The set is copied because the set returned by getStringSet must not be modified in
            // place.
            val allWidgetSet = HashSet(sharedPreferences.getStringSet("allReminderWidget", HashSet()).orEmpty())
            allWidgetSet.add(Integer.toString(currentWidgetId))
            sharedPref
                .putStringSet("allReminderWidget", allWidgetSet)
                .apply()
        } else {
            AppLogger.logDebug("WidgetUtils", "widget Id: $originalWidgetId is selected reminder widgetId")
            sharedPref
                .putStringSet("WidgetList$currentWidgetId", widgetList)
                .apply()
        }

        val prefs = context.getSharedPreferences("widget_settings", Context.MODE_PRIVATE)
        // The backed-up appearance string is read through the "r" index for the original id and
        // written below under the bare new id.
        val originWidgetAlphaSettings = PrefsStringReader.getIndexedString("r", originalWidgetId, prefs, null)

        if (originWidgetAlphaSettings != null) {
            prefs.edit {
                var tempWidgetAlphaSettings = originWidgetAlphaSettings
                try {
                    // The string holds underscore-separated integers, indexed by the WidgetConfig
                    // ordinals. A short or non-numeric string throws and is caught below, and then
                    // the original string is copied unchanged.
                    val splittedItems = originWidgetAlphaSettings.split("_")

                    val colorValue = Integer.parseInt(splittedItems[WidgetConfig.WIDGET_COLOR.ordinal])
                    val styleValue = Integer.parseInt(splittedItems[WidgetConfig.COLOR_MODE.ordinal])
                    var alphaValue = Integer.parseInt(splittedItems[WidgetConfig.ALPHA_VALUE.ordinal])

                    // A non-zero alpha is snapped to either 70 or 35
                    if (alphaValue != 0) {
                        alphaValue = if (alphaValue >= 50) {
                            70
                        } else {
                            35
                        }
                    }
                    // Rounds to tens, so 70 stays 70, 35 becomes 40 because Math.round(3.5f) is 4,
                    // and 0 stays 0.
                    tempWidgetAlphaSettings = colorValue.toString() + "_" + styleValue + "_" + (java.lang.Math.round(alphaValue / 10.0f) * 10.0f).toInt()

                } catch (e: Exception) {
                    AppLogger.logInfo("WidgetUtils", "Widget Alpha Modify : Failed Parsing")
                }
                putString(currentWidgetId.toString(), tempWidgetAlphaSettings)
            }
        }
        AppLogger.logInfo("WidgetUtils", "widget Id: $originalWidgetId, widget Settings: $originWidgetAlphaSettings")

        val sortingType =
            when (val originalSortingType = sharedPreferences.getInt("rWidgetSortingType$originalWidgetId", 4)) {
                2 -> 0
                3 -> 1
                else -> originalSortingType
            }

        sharedPref.apply {
            putInt("WidgetPrevSortingType$currentWidgetId", PrefsIntReader.getIndexedInt("rWidgetPrevSortingType", originalWidgetId, sharedPreferences, 0))
            putInt("WidgetSortingType$currentWidgetId", sortingType)
            putBoolean("WidgetSettingSwitchCheck$currentWidgetId", sharedPreferences.getBoolean("rWidgetSettingSwitchCheck$originalWidgetId", false))
            val spaceId = sharedPreferences.getString("rWidgetSettingSpaceId$originalWidgetId", "")
            putString("WidgetSettingSpaceId$currentWidgetId", spaceId)
            if (useAllCategory) {
                // 1000 is stored as the category whenever all categories are requested, and the
                // restored space id is kept.
                putInt("WidgetSettingCategory$currentWidgetId", 1000)
            } else {
                val category = PrefsIntReader.getIndexedInt("rWidgetSettingCategory", originalWidgetId, sharedPreferences, 0)
                // A restored space id whose space no longer exists resets the widget to category 0
                // with an empty space id. isSpaceExists blocks on a database query here.
                if (TextUtils.isEmpty(spaceId).not() && !isSpaceExists(spaceId!!)) {
                    AppLogger.logWarn("WidgetUtils", "Restore error with $currentWidgetId: $spaceId")
                    putInt("WidgetSettingCategory$currentWidgetId", 0)
                    putString("WidgetSettingSpaceId$currentWidgetId", "")
                } else {
                    putInt("WidgetSettingCategory$currentWidgetId", category)
                }
            }
            putBoolean("WidgetSettingPinFavorites$currentWidgetId", PrefsBooleanReader.getIndexedBoolean("rWidgetSettingPinFavorites", originalWidgetId, sharedPreferences, false))
            putInt("WidgetSize$currentWidgetId", sharedPreferences.getInt("rWidgetSize$originalWidgetId", 1))
            putInt("WidgetBackgroundShape$currentWidgetId", sharedPreferences.getInt("rWidgetBackgroundShape$originalWidgetId", 0))
            putBoolean("WidgetSettingBackground$currentWidgetId", sharedPreferences.getBoolean("rWidgetSettingBackground$originalWidgetId", true))
        }.apply()

        // Maps the new id to the original id. The delete functions use this mapping to find and
        // remove the old "r" keys.
        context.getSharedPreferences("RestoredIdList", Context.MODE_PRIVATE)
            .edit {
                putInt("r$currentWidgetId", originalWidgetId)
            }
        val restoredTimePref = context.getSharedPreferences("RestoredTimeList", Context.MODE_PRIVATE)
        // The time is written only when no entry exists yet (-1 means absent), so restoring again
        // does not extend the ten-minute expiry window.
        if (restoredTimePref.getLong("r$currentWidgetId", -1) == (-1).toLong()) {
            restoredTimePref.edit {
                val currentTime = System.currentTimeMillis()
                putLong(("r" + currentWidgetId), currentTime)
            }
        }
    }

    /**
     * Marks that home widget data was restored from a cover widget's backup (the restore path of
     * CoverToHomeRestorer); kept in the "common" preferences next to the restored widget data.
     */
    @JvmStatic
    fun setRestoredFromCover(context: Context, restored: Boolean) {
        context.getSharedPreferences("common", Context.MODE_PRIVATE).edit()
            .putBoolean("WidgetRestoredFromCover", restored).apply()
    }

    /**
     * Stores a space category as the widget's category: -1 (a space chosen by id, as
     * WidgetSettingUtils.getSpaceDisplayName reads it) with the category's space id.
     */
    @JvmStatic
    fun saveCategoryPreferences(context: Context, widgetId: Int, category: SpaceCategory?) {
        // The category is fixed at -1. A null category stores an empty space id.
        context.getSharedPreferences("common", Context.MODE_PRIVATE).edit()
            .putInt("WidgetSettingCategory$widgetId", -1)
            .putString("WidgetSettingSpaceId$widgetId", category?.spaceId ?: "").apply()
    }

    fun saveWidgetHostType(context: Context, appWidgetId: Int, widgetHostType: Int) {
        val sharedPref = context.getSharedPreferences("common", Context.MODE_PRIVATE)
        // Only the first host type recorded for a widget is kept, and later calls do nothing until
        // deleteCoverWidgetData removes the key.
        if (!sharedPref.contains("reminderWidgetHostType$appWidgetId")) {
            sharedPref.edit().putInt("reminderWidgetHostType$appWidgetId", widgetHostType).apply()
        }
    }

    fun deleteExpiredRestoredWidgets(context: Context, isCoverHost: Boolean) {
        val idPref = context.getSharedPreferences("RestoredTimeList", Context.MODE_PRIVATE)
        // Each key in this file is "r" followed by a widget id, and each value is a restore time
        // in milliseconds. substring(1) strips the prefix to recover the id.
        val allDataMap = idPref.all
        for (key in allDataMap.keys) {
            val strValue = allDataMap[key].toString()
            val longValue = strValue.toLong()
            val widgetId = key.substring(1).toInt()
            // This gives the whole minutes elapsed since the restore time. For example, 70 minutes
            // gives 70, and 5 minutes gives 5, so that entry is not yet expired.
            val deltaTime = (System.currentTimeMillis() - longValue) / MILLI_TO_SEC / MIN_TO_SEC
            // An entry becomes due once ten or more whole minutes have passed. For example, a
            // restore made 12 minutes ago is deleted and one made 9 minutes ago is kept.
            if (deltaTime >= 10L) {
                // The caller chooses one cleanup kind for every expired entry, since this file
                // does not record whether an entry came from a cover widget.
                if (isCoverHost) {
                    deleteRestoredCoverWidget(widgetId, context)
                } else {
                    deleteRestoredWidgetData(widgetId, context)
                }
            }
        }
    }

    fun deleteRestoredCoverWidget(widgetId: Int, context: Context) {
        IntLog.logInt(widgetId, "deleteRestoredCoverWidget widgetId: ", "WidgetUtils")
        val idPref = context.getSharedPreferences("RestoredIdList", Context.MODE_PRIVATE)
        // A missing mapping reads as 0, and 0 is treated as "nothing restored", so the function
        // returns without changes.
        val oldWidgetId = PrefsIntReader.getIndexedInt("r", widgetId, idPref, 0)
        if (oldWidgetId == 0) {
            return
        }
        // Both bookkeeping entries go first, so later expiry scans no longer see this widget.
        idPref.edit().remove("r$widgetId").apply()
        context.getSharedPreferences("RestoredTimeList", Context.MODE_PRIVATE).edit().remove("r$widgetId").apply()
        val sharedPref = context.getSharedPreferences("common", Context.MODE_PRIVATE)
        // The cover backup keys are keyed by the old widget id found through the mapping, not by
        // the current id.
        sharedPref.edit().remove("rWidgetCoverSpaceId$oldWidgetId").apply()
        sharedPref.edit().remove("rWidgetCoverCategory$oldWidgetId").apply()
    }

    fun deleteRestoredWidgetData(appWidgetId: Int, context: Context) {
        IntLog.logInt(appWidgetId, "deleteRestoredWidgetData widgetId: ", "WidgetUtils")
        val idPref = context.getSharedPreferences("RestoredIdList", Context.MODE_PRIVATE)
        // As in the cover case, 0 means no restored mapping and stops early.
        val oldWidgetId = PrefsIntReader.getIndexedInt("r", appWidgetId, idPref, 0)
        if (oldWidgetId == 0) return
        idPref.edit().remove("r$appWidgetId").apply()
        context.getSharedPreferences("RestoredTimeList", Context.MODE_PRIVATE).edit().remove("r$appWidgetId").apply()
        val sharedPreferences = context.getSharedPreferences("common", Context.MODE_PRIVATE)
        // Every removal in this block is applied together when the block ends.
        sharedPreferences.edit {
            val widgetList = HashSet(
                sharedPreferences.getStringSet(
                    ("rWidgetList" + oldWidgetId),
                    HashSet()
                ).orEmpty()
            )
            // An empty backup list means the old widget was an all-reminders widget, so only its
            // id is dropped from that shared set, which is copied before editing.
            if (widgetList.isEmpty()) {
                val allWidgetSet = HashSet(sharedPreferences.getStringSet("rallReminderWidget", HashSet()).orEmpty())
                allWidgetSet.remove(Integer.toString(oldWidgetId))
                putStringSet("rallReminderWidget", allWidgetSet)
            } else {
                remove("rWidgetList$oldWidgetId")
            }
            remove("rWidgetPrevSortingType$oldWidgetId")
            remove("rWidgetSortingType$oldWidgetId")
            remove("rWidgetSettingSwitchCheck$oldWidgetId")
            remove("rWidgetSettingPinFavorites$oldWidgetId")
            remove("rWidgetBackgroundShape$oldWidgetId")
            remove("rWidgetSettingBackground$oldWidgetId")
        }
        // Drops the backed-up appearance string. It was stored under "r" plus the old id, which
        // matches the key restoreWidgetData read.
        context.getSharedPreferences(
            "widget_settings", Context.MODE_PRIVATE
        )
            .edit().remove("r$oldWidgetId").apply()
    }

    fun hasWidgetToRestore(widgetId: Int, context: Context): Boolean {
        // Expired backups are purged first with the non-cover cleanup, so a backup older than ten
        // minutes reports false.
        deleteExpiredRestoredWidgets(context, false)
        val prefs: SharedPreferences =
            context.getSharedPreferences(
                "widget_settings",
                Context.MODE_PRIVATE
            )
        // A backup exists when an appearance string is stored for this id under the "r" index.
        return if (PrefsStringReader.getIndexedString("r", widgetId, prefs, null) != null) {
            AppLogger.logDebug("WidgetUtils", "widget id = [$widgetId] has Widget to Restore = true")
            true
        } else {
            AppLogger.logDebug("WidgetUtils", "widget id = [$widgetId] has Widget to Restore = false")
            false
        }
    }

    fun launchMainListAfterUnlock(context: Context) {
        val intent =
            Intent(Intent.ACTION_MAIN).apply {
                addCategory(Intent.CATEGORY_LAUNCHER)
                setClass(context, MainListActivity::class.java)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        // Request code 0 with FLAG_UPDATE_CURRENT means a later matching request replaces the
        // extras of an earlier pending intent instead of creating a second one.
        val startActivityPendingIntent = PendingIntent.getActivity(
                /* context = */ context,
                /* requestCode = */ 0,
                /* intent = */intent,
                /* flags = */PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

        (context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager)
            .semSetPendingIntentAfterUnlock(
                startActivityPendingIntent,
                Intent().apply {
                    // These extras travel with the after-unlock request, not with the activity
                    // intent.
                    putExtra("showCoverToast", true)
                    putExtra("ignoreKeyguardState", true)
                },
            )
    }

    fun getSecondBuiltInDisplay(context: Context): Display? {
        val displayManager = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager?
        if (displayManager == null) {
            return null
        }

        // Displays in the built-in category are listed, and the second one is returned. Fewer than
        // two displays gives null, and every cover launch in this object then does nothing.
        val builtInDisplays = displayManager.getDisplays("com.samsung.android.hardware.display.category.BUILTIN")
        if (builtInDisplays.size <= 1) {
            return null
        }

        return builtInDisplays[1]
    }

    fun putDefaultGroupExtras(context: Context, intent: Intent) {
        val prefs = PreferenceUtils.getPreferences(context)
        val groupId = DefaultStorage.getDefaultStorageGroupId(context)
        val type = prefs.getInt(
            "settings_default_storage_group_type",
            0
        )
        // The local space is the default when no space id is stored.
        var spaceId: String? = "LOCAL_SPACE"
        try {
            // getString throws ClassCastException when the key holds a value of another type. In
            // that case the default stays in place.
            spaceId = prefs.getString("settings_default_storage_space_id", spaceId)
        } catch (e: ClassCastException) {
            // A value of another type keeps the local space
        }
        intent.putExtra("group_id", groupId)
        intent.putExtra("space_id", spaceId)
        intent.putExtra("group_type", type)
    }

    fun launchAfterUnlock(context: Context, intent: Intent) {
        // While the keyguard is locked the activity is deferred through a pending intent and
        // starts once the device is unlocked. Otherwise it starts at once from the given context.
        if (KeyguardUtils.isKeyguardLocked2(context)) {
            val pendingIntent =
                PendingIntent.getActivity(
                    context,
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            keyguardManager.semSetPendingIntentAfterUnlock(pendingIntent, Intent().putExtra("afterKeyguardGone", true))
        } else {
            context.startActivity(intent)
        }
    }

    /**
     * Size values reported by cover hosts. Any other value maps to LARGE in getListWidgetSize.
     */
    private const val SEM_MEDIUM_WIDTH = 8

    private const val SEM_SMALL_WIDTH = 2

    /**
     * Used together with MIN_TO_SEC to turn a millisecond difference into whole minutes in
     * deleteExpiredRestoredWidgets.
     */
    private const val MILLI_TO_SEC = 1000

    private const val MIN_TO_SEC = 60

    private const val HOUR_TO_SEC = 3600
}
