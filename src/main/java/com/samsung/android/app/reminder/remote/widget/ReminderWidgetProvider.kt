/*
 * Handles the broadcasts for a Glance-based reminder widget that can sit on the home screen or a
 * cover display. Each broadcast first picks a display context and checks the notification
 * permission. It then migrates or removes per-widget preference keys and dispatches click actions
 * or redraws. Redraws run as coroutines on one shared companion scope: they load reminders with a
 * five-second timeout, write a ReminderWidgetState through updateAppWidgetState, then call
 * widget.update. Per-widget settings sit in the "common" SharedPreferences under a key name
 * followed by the widget id. The scope is built lazily by widgetScope and cancelled and cleared in
 * onDisabled.
 */
package com.samsung.android.app.reminder.remote.widget

import com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.PreNotifyConsumer2 as ConsumerWrapper
import app.log2.Logger2
import imageutil.MidnightAlarmScheduler
import app.analytics.SamsungAnalyticsHelper as AnalyticsHelper
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.hardware.display.DisplayManager
import android.util.Log
import androidx.glance.appwidget.AppWidgetId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.glance.appwidget.state.updateAppWidgetState
import app.groupshare.CallbackAdapter
import com.samsung.android.app.reminder.base.utils.ActivityLauncher
import com.samsung.android.app.reminder.base.utils.PreferenceUtils
import com.samsung.android.app.reminder.remote.widget.home.ReminderWidget
import com.samsung.android.app.reminder.remote.widget.home.ReminderWidgetDataView
import com.samsung.android.app.reminder.remote.widget.home.ReminderWidgetItem
import com.samsung.android.app.reminder.remote.widget.home.ReminderWidgetState
import com.samsung.android.app.reminder.remote.widget.home.WidgetSettingsLoader
import com.samsung.android.app.reminder.remote.widget.utils.AddReminderWidgetCallback
import com.samsung.android.app.reminder.remote.widget.utils.ReminderWidgetUtils
import repository.ReminderRepository as ReminderRepositoryImpl
import com.samsung.android.app.reminder.remote.widget.utils.WidgetCategoryLoader
import com.samsung.android.app.reminder.remote.widget.utils.WidgetUtils
import com.samsung.android.app.reminder.ui.list.widget.WidgetCategoryListActivity
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder
import com.samsung.glance.appwidget.support.utils.SeslAppWidgetPreviewHelper as AppWidgetPreviewHelper
import com.samsung.glance.appwidget.support.utils.SizeClassKey
import androidx.core.content.PermissionChecker
import app.ui.click.ClickGuard
import java.util.Optional
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import app.log2.AppLogger
import com.samsung.glance.appwidget.support.utils.GwtLogPrefix
import app.pref.PrefsUtils
import reactive.core.Observable
import app.alarm.ReminderUtils2
import app.reminder.dispatch2.LogHelper
import app.reminder.dispatch2.PrefsBooleanReader
import app.reminder.dispatch2.PrefsIntReader

/**
 * Receiver whose onReceive routes each action by its string. Its update helpers share the
 * companion scope, so a coroutine launched from one broadcast can outlive that onReceive call.
 */
class ReminderWidgetProvider : GlanceAppWidgetReceiver() {

    /**
     * The single GlanceAppWidget instance, handed to Glance through glanceAppWidget. Each redraw
     * path writes new state before calling update on it, so update always renders the state just
     * stored.
     */
    val widget: ReminderWidget = ReminderWidget()

    override val glanceAppWidget: GlanceAppWidget
        get() = this.widget

    /**
     * Runs super.onReceive for every action, so Glance's own handling happens even on the early
     * returns below. After the permission gate, actions are split into delete, click, update and
     * fallback branches. Every path that reaches the end deletes restored data (except options
     * updates) and reschedules the midnight alarm.
     */
    override fun onReceive(context: Context, intent: Intent) {
        var displayContext: Context? = context
        val displays = (context.getSystemService("display") as DisplayManager).displays
        val displayIterator = displays.iterator()
        // Keeps the given context when a display carries flag 0x20000, else uses the default display context
        while (true) {
            if (!displayIterator.hasNext()) {
                displayContext = WidgetUtils.getDefaultDisplayWindowContext(context)
                break
            } else if ((displayIterator.next().flags and 0x20000) != 0) {
                break
            }
        }
        // Both exits of the loop leave a non-null context: either the untouched receiver context
        // or the default display window context.
        val wContext: Context = displayContext!!
        super.onReceive(wContext, intent)
        val action = intent.action
        // A missing extra gives 0, which later checks treat as "no single widget", as in the wId >
        // 0 and wId != 0 tests.
        val wId = intent.getIntExtra("appWidgetId", 0)
        AppLogger.logInfo("ReminderWidgetProvider", "onReceive : action = ${action} | widgetId = ${wId}")
        if (action == null || action == "ACTION_TRIGGER_LAMBDA") { return }
        if (action == "action_click_permission_widget") {
            ReminderWidgetUtils.launchMainList(wContext)
            return
        }
        // PermissionChecker returns 0 only when granted, so any other result takes the
        // no-permission path and ends handling here.
        if (PermissionChecker.checkSelfPermission(wContext, "android.permission.POST_NOTIFICATIONS") != 0) {
            val sharedPref = wContext.getSharedPreferences("common", Context.MODE_PRIVATE)
            // The flag defaults to true, so the first options update for a widget opens the
            // permission activity once. For widget 42, this reads first_check_permission_widget42
            // and stores it as false, so later broadcasts fall through to showPermissionView
            // instead.
            if (action == "android.appwidget.action.APPWIDGET_UPDATE_OPTIONS" && PrefsBooleanReader.getIndexedBoolean("first_check_permission_widget", wId, sharedPref, true)) {
                val editor = sharedPref.edit()
                editor.putBoolean("first_check_permission_widget$wId", false)
                editor.apply()
                val notificationIntent = Intent()
                notificationIntent.setClass(wContext, WidgetPermissionActivity::class.java)
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                wContext.startActivity(notificationIntent)
                return
            }
            showPermissionView(wContext)
            return
        }
        if (wId > 0) {
            // Moves the per-widget cover settings to the setting keys
            val perferences = wContext.getSharedPreferences("common", Context.MODE_PRIVATE)
            val oldIconStr = ("WidgetCoverCategory" + wId)
            val oldSpaceIdStr = ("WidgetCoverSpaceId" + wId)
            val newToggleRptIconStr = "WidgetSettingSwitchCheck$wId"
            val editor = perferences.edit()
            // Seeds the switch key with false only when it is absent, so an existing user choice
            // is kept.
            if (!perferences.contains(newToggleRptIconStr)) {
                editor.putBoolean(newToggleRptIconStr, false)
            }
            if (perferences.contains(oldIconStr)) {
                // Copies the cover category under the setting key and drops the old key. For
                // widget 7, WidgetCoverCategory7 = 3 becomes WidgetSettingCategory7 = 3, so the
                // migration runs at most once per key.
                editor.putInt(("WidgetSettingCategory" + wId), perferences.getInt(oldIconStr, 0))
                editor.remove(oldIconStr)
            }
            if (perferences.contains(oldSpaceIdStr)) {
                editor.putString(("WidgetSettingSpaceId" + wId), perferences.getString(oldSpaceIdStr, ""))
                editor.remove(oldSpaceIdStr)
            }
            // All edits of this block are committed in one apply, after the presence checks have
            // read the old values.
            editor.apply()
        }
        val widgetIds = AppWidgetManager.getInstance(wContext).getAppWidgetIds(ReminderWidgetUtils.getWidgetComponentName(wContext))
        // Counts only the ids that WidgetUtils.isOneUiSpageSource accepts. This count is passed
        // through the update helpers into the reminder loader.
        var widgetCount = 0
        for (id in widgetIds) {
            if (WidgetUtils.isOneUiSpageSource(id, wContext)) {
                widgetCount++
            }
        }
        // On deletion, clears the size, permission, selection and host-type keys for that id,
        // redraws the remaining widgets and returns. This skips the restored-data cleanup and the
        // alarm scheduling at the end.
        if (action == "android.appwidget.action.APPWIDGET_DELETED" && wId != 0) {
            val sharedPref = wContext.getSharedPreferences("common", Context.MODE_PRIVATE)
            val editor = sharedPref.edit()
            editor.remove("WidgetSize$wId")
            editor.remove("WidgetPreviousSize$wId")
            editor.remove("WidgetSquare$wId")
            editor.remove("WidgetPreviousSquare$wId")
            editor.remove("WidgetSizeTime$wId")
            editor.remove("WidgetPreviousSizeTime$wId")
            editor.remove("first_check_permission_widget$wId")
            editor.remove("is_save_selected_reminders_widget$wId")
            editor.remove("reminderWidgetHostType$wId")
            editor.apply()
            updateWidgets(wContext, widgetCount)
            return
        }

        when (action) {
            "com.samsung.android.app.reminder.widget.ACTION_REMINDER_WIDGET_CLICK_HEADER_COVER_FULL_SCREEN" -> {
                // Each click branch uses its own ClickGuard key with the same 800 value, so taps
                // on different parts of the widget are guarded separately.
                if (!ClickGuard.isRecentKey(800, "widget_header_cover_full_screen")) {
                    ReminderWidgetUtils.refreshWidgetReminders(wId, wContext)
                    AnalyticsHelper.logEventInternal(wContext, 2131953281, 2131952437, null, null)
                }
            }
            "action_click_select_category_widget" -> {
                if (!ClickGuard.isRecentKey(800, "widget_welcome_list")) {
                    val sharedPref = wContext.getSharedPreferences("common", Context.MODE_PRIVATE)
                    val intent = Intent(wContext, WidgetCategoryListActivity::class.java)
                        .putExtra("appWidgetId", wId)
                        .putExtra("isReminderCoverWidget", false)
                        .putExtra("isReminderWidget", true)
                        .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    // The category defaults to 0 when the widget has no stored setting.
                    intent.putExtra("Category_Type", PrefsIntReader.getIndexedInt("WidgetSettingCategory", wId, sharedPref, 0))
                    var spaceIdStr = sharedPref.getString("WidgetSettingSpaceId$wId", "")
                    // A null space id is sent as an empty string, so the activity always receives
                    // a String extra.
                    if (spaceIdStr == null) { spaceIdStr = "" }
                    intent.putExtra("Space_Id", spaceIdStr)
                    // Maps the host type to the extra. For example, host 2 sends 2 and starts
                    // normally, host 4 sends 1 and targets the second built-in display, and any
                    // other host sends 0 and starts normally.
                    val hostType = WidgetUtils.getHostType(wId, wContext)
                    if (hostType != 2) {
                        if (hostType != 4) {
                            intent.putExtra("reminderWidgetHostType", 0)
                            wContext.startActivity(intent)
                        } else {
                            intent.putExtra("reminderWidgetHostType", 1)
                            val optDisplayObject = Optional.ofNullable(WidgetUtils.getSecondBuiltInDisplay(wContext))
                            // When getSecondBuiltInDisplay gives null, the Optional is empty and
                            // no activity is started for this click.
                            optDisplayObject.ifPresent(ConsumerWrapper(LaunchOnDisplayAction(wContext, intent), 0))
                        }
                    } else {
                        intent.putExtra("reminderWidgetHostType", 2)
                        wContext.startActivity(intent)
                    }
                }
            }
            "com.samsung.android.app.reminder.widget.ACTION_REMINDER_WIDGET_CLICK_ITEM_COVER" -> {
                if (!ClickGuard.isRecentKey(800, "widget_item_cover")) {
                    // A missing uuid becomes an empty string, which the check below treats as
                    // "nothing to open".
                    val htid = intent.getStringExtra("uuid") ?: ""
                    val addViewType = intent.getIntExtra("add_view_type", 1)
                    AppLogger.logInfo("ReminderWidgetProvider", "Click item cover widgetId: ${wId} | checkItem.uuid: ${htid}")
                    if (htid != "") {
                        WidgetUtils.openCoverDetail(wContext, htid)
                        // The add_view_type extra defaults to 1. Only a value of 2 selects the
                        // other analytics id.
                        AnalyticsHelper.logEventInternal(wContext, 2131953281, if (addViewType == 2) 2131952435 else 2131952438, null, null)
                    }
                }
            }
            "com.samsung.android.app.reminder.widget.ACTION_REMINDER_WIDGET_CLICK_ITEM_LIMIT" -> {
                if (!ClickGuard.isRecentKey(800, "widget_cover_item_limit")) {
                    // Passes host type 1 directly instead of looking it up, and hands each emitted
                    // value, cast to Intent, to launchIntentOnCover.
                    Observable.of(WidgetCategoryLoader(wContext, 1, wId))
                        .subscribe { given0 -> ReminderWidgetUtils.launchIntentOnCover(wContext, wId, given0 as Intent) }
                    val isCoverWidget = WidgetUtils.isCoverHost(wId, wContext)
                    AnalyticsHelper.logEventInternal(wContext, if (isCoverWidget) 2131953281 else 2131953282, 2131952455, null, null)
                }
            }
            "com.samsung.android.app.reminder.widget.ACTION_REMINDER_WIDGET_CLICK_HEADER" -> {
                if (!ClickGuard.isRecentKey(800, "widget_header")) {
                    val hostType = WidgetUtils.getHostType(wId, wContext)
                    // Unlike the item-limit branch, this one looks up the real host type, so the
                    // loader matches where the widget is placed.
                    Observable.of(WidgetCategoryLoader(wContext, hostType, wId)).subscribe(CallbackAdapter(wContext))
                    val isCoverWidget = WidgetUtils.isCoverHost(wId, wContext)
                    AnalyticsHelper.logEventInternal(wContext, if (isCoverWidget) 2131953281 else 2131953282, 2131952437, null, null)
                }
            }
            "com.samsung.android.app.reminder.widget.ACTION_WIDGET_SETTING_CHANGED",
            "com.samsung.android.app.reminder.widget.ACTION_LOAD_SELECT_CATEGORY_WIDGET",
            "android.appwidget.action.APPWIDGET_UPDATE_OPTIONS" -> {
                // These three actions redraw only the widget named in the intent, not every
                // widget.
                updateWidget(wContext, wId, widgetCount)
            }
            "com.samsung.android.app.reminder.widget.ACTION_REMINDER_WIDGET_CLICK_ADD_REMINDER" -> {
                if (!ClickGuard.isRecentKey(800, "widget_add_button")) {
                    // Category 1000 takes its space from the app's default storage space. Every
                    // other category uses the widget's own stored space id.
                    if (PrefsIntReader.getIndexedInt("WidgetSettingCategory", wId, wContext.getSharedPreferences("common", Context.MODE_PRIVATE), 0) == 1000) {
                        val reminderRepository = RepositoryHolder.INSTANCE.reminderRepository
                        val defaultStorageSpaceId = ReminderUtils2.getDefaultStorageSpaceId(wContext)
                        val spaceCategoryCallback = AddReminderWidgetCallback(wContext, wId, wContext.getSharedPreferences("common", Context.MODE_PRIVATE), Ref.ObjectRef<String?>().apply { element = defaultStorageSpaceId })
                        (reminderRepository as ReminderRepositoryImpl).enqueueUuidTask(defaultStorageSpaceId, spaceCategoryCallback)
                    } else {
                        val sharedPref = wContext.getSharedPreferences("common", Context.MODE_PRIVATE)
                        val spaceIdRef = Ref.ObjectRef<String?>()
                        val newToggleRptIconStr = ("WidgetSettingSpaceId" + wId)
                        var fallbackSpaceId: String? = "LOCAL_SPACE"
                        val preferences = PreferenceUtils.getPreferences(wContext)
                        var defaultSpaceId: String? = "LOCAL_SPACE"
                        try {
                            // The settings key is read with the local space as its default. A
                            // value of another type leaves defaultSpaceId at the local space.
                            defaultSpaceId = preferences.getString("settings_default_storage_space_id", "LOCAL_SPACE")
                        } catch (e: ClassCastException) {
                            // a value of another type keeps the local space
                        }
                        // getString returns defaultSpaceId only when the widget key is absent. A
                        // null result, for example from a null default, triggers a second read of
                        // the same settings key below.
                        var wSpaceId = sharedPref.getString(newToggleRptIconStr, defaultSpaceId)
                        if (wSpaceId == null) {
                            val preferences1 = PreferenceUtils.getPreferences(wContext)
                            try {
                                fallbackSpaceId = preferences1.getString("settings_default_storage_space_id", "LOCAL_SPACE")
                            } catch (e: ClassCastException) {
                                // a value of another type keeps the local space
                            }
                            wSpaceId = fallbackSpaceId
                        }
                        // The ref holds the chosen space. Both the enqueue call and the callback
                        // read this same object, so they work on one space id.
                        spaceIdRef.element = wSpaceId
                        val reminderRepository = RepositoryHolder.INSTANCE.reminderRepository
                        val spaceId = spaceIdRef.element
                        val supplier = AddReminderWidgetCallback(wContext, wId, sharedPref, spaceIdRef)
                        (reminderRepository as ReminderRepositoryImpl).enqueueUuidTask(spaceId, supplier)
                    }
                }
            }
            "com.samsung.account.SAMSUNGACCOUNT_SIGNOUT_COMPLETED" -> {
                val sharedPref = wContext.getSharedPreferences("common", Context.MODE_PRIVATE)
                // After account sign-out, only widgets that meet the test inside
                // updateCategoryWidgets are reset and redrawn.
                updateCategoryWidgets(wContext, sharedPref, widgetCount)
            }
            "com.samsung.android.app.reminder.widget.ACTION_REMINDER_WIDGET_CLICK_ITEM" -> {
                if (!ClickGuard.isRecentKey(800, "widget_item")) {
                    // A missing uuid stops this branch. The cover branch above maps it to an empty
                    // string instead.
                    val htid = intent.getStringExtra("uuid")
                    AppLogger.logInfo("ReminderWidgetProvider", "Click item widgetId: ${wId} | checkItem.uuid: ${htid}")
                    if (htid != null) {
                        val addViewType = intent.getIntExtra("add_view_type", 1)
                        val sharedPref = wContext.getSharedPreferences("common", Context.MODE_PRIVATE)
                        val getReminderAddViewIntent = Intent("com.samsung.android.app.reminder.action.ReminderAddView")
                        getReminderAddViewIntent.setPackage("com.samsung.android.app.reminder")
                        getReminderAddViewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        getReminderAddViewIntent.putExtra("uuid", htid)
                        getReminderAddViewIntent.putExtra("add_view_type", addViewType)
                        getReminderAddViewIntent.putExtra("isFromWidget", true)
                        // The pop-over intent is a new object, so isFromWidget is set again on the
                        // intent that is actually launched.
                        val getNewReminderAddViewIntent = ActivityLauncher.toPopOverIntent(wContext, getReminderAddViewIntent)
                        getNewReminderAddViewIntent.putExtra("isFromWidget", true)
                        val castEnabled = WidgetUtils.isOneUiSpageSource(wId, wContext)
                        val wCoverSettingsCategory = PrefsIntReader.getIndexedInt("WidgetCoverCategory", wId, sharedPref, 0)
                        val wOneUiSettingsCategory = PrefsIntReader.getIndexedInt("WidgetSettingCategory", wId, sharedPref, 0)
                        // Spage-source widgets read the setting category and space id, while
                        // others read the cover keys. Category 1000 is sent as 0. For example, a
                        // Spage source with WidgetSettingCategory = 1000 sends Category_Type 0,
                        // and a non-Spage widget with WidgetCoverCategory = 5 sends 5.
                        var stringWSpaceId = wCoverSettingsCategory
                        if (castEnabled) { stringWSpaceId = wOneUiSettingsCategory }
                        val categoryType = if (stringWSpaceId == 1000) 0 else stringWSpaceId
                        val wSpaceIdCover = PrefsUtils.getIndexedString("WidgetCoverSpaceId", wId, sharedPref, "")
                        val wSpaceIdOneUI = PrefsUtils.getIndexedString("WidgetSettingSpaceId", wId, sharedPref, "")
                        val wSpaceId = if (castEnabled) { wSpaceIdOneUI } else { wSpaceIdCover }
                        getNewReminderAddViewIntent.putExtra("Category_Type", categoryType)
                        getNewReminderAddViewIntent.putExtra("Space_Id", wSpaceId)
                        // A cover host under the sub-display policy opens the detail directly on a
                        // display. Every other case goes through launchAfterUnlock.
                        if (WidgetUtils.isCoverHost(wId, wContext) && ReminderWidgetUtils.isSubDisplayPolicy) {
                            ReminderWidgetUtils.startActivityOnDisplay(wContext, getNewReminderAddViewIntent)
                        } else {
                            WidgetUtils.launchAfterUnlock(wContext, getNewReminderAddViewIntent)
                        }
                    }
                }
            }
            else -> {
                // Any other action, such as a plain APPWIDGET_UPDATE already passed to super,
                // redraws one widget when the id is positive and every widget otherwise.
                if (wId > 0) {
                    updateWidget(wContext, wId, widgetCount)
                } else {
                    updateWidgets(wContext, widgetCount)
                }
            }
        }
        // Options updates keep restored data. Every other handled action deletes it for wId,
        // including when wId is 0.
        if (action != "android.appwidget.action.APPWIDGET_UPDATE_OPTIONS") {
            WidgetUtils.deleteRestoredWidgetData(wId, wContext)
        }
        // Rescheduled on every broadcast that reaches here, so the alarm stays set while widgets
        // exist.
        MidnightAlarmScheduler.scheduleMidnightAlarm(wContext, "com.samsung.android.app.reminder.ACTION_MIDNIGHT_DATE_CHANGED")
    }

    /**
     * Cancels the midnight alarm only when the manager reports no remaining ids. It then cancels
     * the shared scope and clears it, so the next widgetScope call builds a fresh one.
     */
    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        val appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(ReminderWidgetUtils.getWidgetComponentName(context))
        if (appWidgetIds == null || appWidgetIds.size == 0) {
            MidnightAlarmScheduler.cancelMidnightAlarm(context, "com.samsung.android.app.reminder.ACTION_MIDNIGHT_DATE_CHANGED")
        }
        val wSpaceIdCoverScope = scope
        if (wSpaceIdCoverScope != null) {
            wSpaceIdCoverScope.cancel(null)
        }
        scope = null
    }

    /**
     * For each id, reads Old_WidgetId from the widget options, which is 0 when absent. If
     * WidgetUtils.hasWidgetToRestore accepts the old id, its stored data is copied to the new id;
     * onReceive later deletes the leftover data.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        for (i in appWidgetIds) {
            val wOldId = appWidgetManager.getAppWidgetOptions(i).getInt("Old_WidgetId")
            LogHelper.logWithValues("onUpdate Old_WidgetId: ", " | New_WidgetId: ", "ReminderWidgetProvider", wOldId, i)
            if (WidgetUtils.hasWidgetToRestore(wOldId, context)) {
                WidgetUtils.restoreWidgetData(context, false, wOldId, i)
            }
        }
    }

    /**
     * Redraws every widget of this provider in its no-permission form. The state carries the style
     * settings with hasPermissions false and no reminder list.
     */
    private fun showPermissionView(context: Context) {
        widgetScope().launch {
            val res = AppWidgetManager.getInstance(context)
            val ids = res.getAppWidgetIds(ReminderWidgetUtils.getWidgetComponentName(context))
            for (id in ids) {
                val model = WidgetSettingsLoader(context, id)
                model.loadSettings()
                val glanceId = AppWidgetId(id)
                val stateDefinition = ReminderWidgetStateDefinition()
                updateAppWidgetState(context, stateDefinition, glanceId) {
                    ReminderWidgetState(
                        ReminderWidgetDataView(
                            hasPermissions = false,
                            isBackgroundEnabled = model.isBackgroundEnabled,
                            backgroundShape = model.backgroundShape,
                            widgetAlpha = 1.0f - (model.widgetAlpha.toFloat() / 100.0f),
                            isDarkFont = model.isDarkFont
                        )
                    )
                }
                widget.update(context, glanceId)
            }
        }
    }

    /**
     * Redraws the widgets one after another in a single coroutine, so a slow load delays the ones
     * after it. It then builds the picker preview from a load with id 0, count 0 and isPreview
     * true.
     */
    private fun updateWidgets(context: Context, widgetCount: Int) {
        widgetScope().launch {
            val w = AppWidgetManager.getInstance(context)
            val ids = w.getAppWidgetIds(ReminderWidgetUtils.getWidgetComponentName(context))
            for (wId in ids) {
                val glanceId = AppWidgetId(wId)
                val model = WidgetSettingsLoader(context, wId)
                val reminders = loadReminders(context, wId, widgetCount, false)
                val widgetTitle = ReminderWidgetUtils.getWidgetTitle2(context, wId, true)
                updateWidgetView(context, glanceId, model, reminders, widgetTitle)
            }
            val previewReminders = loadReminders(context, 0, 0, true)
            updateWidgetPreview(context, previewReminders)
        }
    }

    /**
     * Redraws one widget in its own coroutine, using the same load, title and view steps as
     * updateWidgets.
     */
    private fun updateWidget(context: Context, wId: Int, widgetCount: Int) {
        widgetScope().launch {
            val glanceId = AppWidgetId(wId)
            val model = WidgetSettingsLoader(context, wId)
            val reminders = loadReminders(context, wId, widgetCount, false)
            val widgetTitle = ReminderWidgetUtils.getWidgetTitle2(context, wId, true)
            updateWidgetView(context, glanceId, model, reminders, widgetTitle)
        }
    }

    /**
     * Only widgets with WidgetSettingCategory -1 and WidgetSettingCategoryType 1 are changed. They
     * are reset to category 0 with an empty space id and then redrawn, and all other widgets are
     * left as they are.
     */
    private fun updateCategoryWidgets(context: Context, prefs: android.content.SharedPreferences, widgetCount: Int) {
        widgetScope().launch {
            val mAppWidgetManager = AppWidgetManager.getInstance(context)
            val ids = mAppWidgetManager.getAppWidgetIds(ReminderWidgetUtils.getWidgetComponentName(context))
            for (newWidgetId in ids) {
                if (PrefsIntReader.getIndexedInt("WidgetSettingCategory", newWidgetId, prefs, 0) == -1 &&
                    PrefsIntReader.getIndexedInt("WidgetSettingCategoryType", newWidgetId, prefs, 0) == 1) {
                    val editor = prefs.edit()
                    editor.putInt("WidgetSettingCategory$newWidgetId", 0)
                    editor.putString("WidgetSettingSpaceId$newWidgetId", "")
                    editor.apply()
                    val glanceId = AppWidgetId(newWidgetId)
                    val model = WidgetSettingsLoader(context, newWidgetId)
                    val reminders = loadReminders(context, newWidgetId, widgetCount, false)
                    val widgetTitle = ReminderWidgetUtils.getWidgetTitle2(context, newWidgetId, true)
                    updateWidgetView(context, glanceId, model, reminders, widgetTitle)
                }
            }
        }
    }

    /**
     * Loads the settings before building the state, so the model's fields hold current values when
     * they are read. It replaces the whole state with a data view plus the reminder list, then
     * triggers a redraw.
     */
    private suspend fun updateWidgetView(context: Context, glanceId: AppWidgetId, model: WidgetSettingsLoader, reminders: List<ReminderWidgetItem>, headerWidget: String) {
        AppLogger.logInfo("ReminderWidgetProvider", "updateWidgetView glanceId: ${glanceId} | reminders: ${reminders.size}")
        model.loadSettings()
        val status = ReminderWidgetStateDefinition()
        updateAppWidgetState(context, status, glanceId) {
            ReminderWidgetState(
                ReminderWidgetDataView(true, headerWidget, model.isBackgroundEnabled, model.backgroundShape,
                    1.0f - (model.widgetAlpha.toFloat() / 100.0f), model.isDarkFont, model.isSwitchChecked, true),
                reminders
            )
        }
        widget.update(context, glanceId)
    }

    /**
     * Stores the reminders in ReminderWidgetUtils.cachedItems before generating, so the preview
     * uses the reminders just loaded. It asks for previews of three size classes and publishes
     * only the one for class 8.
     */
    private suspend fun updateWidgetPreview(context: Context, reminders: List<ReminderWidgetItem>) {
        ReminderWidgetUtils.cachedItems = reminders
        val appWidgetPreviewHelper = AppWidgetPreviewHelper(context)
        val supportedSizes = setOf(SizeClassKey(2), SizeClassKey(8), SizeClassKey(16))
        val previewSizes = setOf(SizeClassKey(8))
        val array = appWidgetPreviewHelper.generateWidgetPreviews(ReminderWidgetProvider::class, supportedSizes, previewSizes)
        // A null result is only logged, and any previews already published stay in place.
        if (array == null) {
            Log.e("GWT:SeslAppWidgetPreviewHelper", GwtLogPrefix.tag + " Error making widget preview")
        } else {
            appWidgetPreviewHelper.setWidgetPreviews(ReminderWidgetProvider::class, array)
        }
    }

    /**
     * Turns the callback-based loadWidgetData into a suspend call. ResultContinuationCallback
     * resumes the continuation, and withTimeout cancels the wait after 5000 ms. The widget's
     * dimensions are read before the timeout starts.
     */
    private suspend fun loadReminders(context: Context, widgetId: Int, widgetCount: Int, isPreview: Boolean): List<ReminderWidgetItem> {
        val params = ReminderWidgetUtils.getWidgetDimensions(context, AppWidgetId(widgetId))
        return try {
            withTimeout(5000L) {
                suspendCancellableCoroutine<List<ReminderWidgetItem>> { continuation ->
                    ReminderWidgetHelper.loadWidgetData(context, widgetId, widgetCount, params, ResultContinuationCallback(continuation), isPreview)
                }
            }
        } catch (e: TimeoutCancellationException) {
            // A timeout is caught before the general handler. Both failure paths return an empty
            // list, so the caller still writes a state and redraws.
            Logger2.logError("ReminderWidgetProvider", "Time out to load reminders for widget $widgetId")
            emptyList()
        } catch (rE: Exception) {
            AppLogger.logErrorWithThrowable("ReminderWidgetProvider", "Failed to load reminders for widget $widgetId", rE)
            emptyList()
        }
    }

    companion object {
        @Volatile
        private var scope: CoroutineScope? = null

        fun widgetScope(): CoroutineScope {
            // Creates the scope on first use with a SupervisorJob on the IO dispatcher, so one
            // failing launch does not cancel the other coroutines.
            return scope ?: CoroutineScope(SupervisorJob() + Dispatchers.IO).also { scope = it }
        }
    }
}
