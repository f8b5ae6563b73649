/*
 * Routes app-widget broadcasts for the reminder list widgets and rebuilds their RemoteViews.
 * onReceive first stores the context it will use and clears per-widget size keys when a widget is
 * deleted. If notifications are not allowed it draws a permission prompt; otherwise it dispatches
 * on the action: loading a category, adding a reminder, checking or opening an item, resetting
 * categories after account sign-out, or refreshing one or all widget instances. updateWidget reads
 * per-widget settings from the "common" preferences, styles hosts for which isOneUiSpageSource is
 * true, records current and previous size, and starts the reminder query with a
 * WidgetUpdateCallback built from the same arguments refreshWidget takes. The context field must
 * be set by onReceive before updateWidget runs, and the companion's disposables are shared by
 * every delegate.
 */
package com.samsung.android.app.reminder.remote.widget

import app.analytics.SamsungAnalyticsHelper.logEventInternal
import app.analytics.SamsungAnalyticsHelper.logEventWithDetailAndValue
import android.Manifest
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews
import androidx.core.content.edit
import app.ui.click.ClickGuard
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.utils.ActivityLauncher
import com.samsung.android.app.reminder.base.utils.ImageUtils
import com.samsung.android.app.reminder.base.utils.PreferenceUtils
import com.samsung.android.app.reminder.base.utils.BooleanLogUtils.appendBooleanLog
import com.samsung.android.app.reminder.remote.widget.home.ListWidgetSize
import com.samsung.android.app.reminder.remote.widget.home.WidgetViewState
import com.samsung.android.app.reminder.remote.widget.utils.AddReminderWidgetCallback
import com.samsung.android.app.reminder.remote.widget.utils.CocktailRemoteViews
import com.samsung.android.app.reminder.remote.widget.utils.WidgetCategoryLoader
import com.samsung.android.app.reminder.remote.widget.utils.WidgetIntentConsumer
import com.samsung.android.app.reminder.remote.widget.utils.WidgetRequestRegistry
import com.samsung.android.app.reminder.remote.widget.utils.WidgetSettingUtils
import kotlin.jvm.internal.Ref
import com.samsung.android.app.reminder.remote.widget.utils.WidgetUtils
import com.samsung.android.app.reminder.ui.list.main.MainListActivity
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder
import app.prefs2.DebugLog
import app.alarm.ReminderUtils2
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import app.reminder.sort.ListItemToReminderFunction
import app.reminder.sort.TypeOneOrSixteenPredicate
import androidx.core.content.ContextCompat
import app.log2.ActivityUtils2 as ActivityUtils
import app.log2.DesktopModeUtils
import app.log2.Logger2
import app.pref.PrefsUtils.getIndexedString
import app.reminder.dispatch2.PrefsBooleanReader.getIndexedBoolean
import app.reminder.dispatch2.PrefsIntReader.getIndexedInt
import com.samsung.glance.appwidget.support.utils.SeslColorStyle as SizeType
import com.samsung.glance.appwidget.support.utils.SizeClassKey as WidgetSizeKey
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import io.reactivex.schedulers.Schedulers
import app.sync.GarroVoUtils.getCommonPreferences
import app.sync.GarroVoUtils.setBooleanPreference
import repository.ReminderRepository as ReminderRepositoryImpl
import reactive.core.Observable
import reminder.list.CalendarColorProviderCache
import app.prefs2.WidgetPrefs
import imageutil.MidnightAlarmScheduler
import imageutil.RemoteDBUtils
import java.util.stream.Collectors

/**
 * Each subclass supplies only logTag; every widget provider that uses this class reaches the same
 * receive and update logic, told apart by the ComponentName passed in.
 */
abstract class ReminderWidgetDelegate {

    /**
     * Tag used for log lines and DebugLog entries, so the messages show which provider produced
     * them.
     */
    abstract val logTag: String
    /**
     * Assigned at the start of every onReceive call and read by updateWidget and refreshWidget;
     * calling updateWidget before any onReceive would throw because the lateinit is still unset.
     */
    lateinit var context: Context
    /**
     * Copied from the intent's "need_scroll_to_top" extra in onReceive and handed to
     * WidgetViewBuilder by updateWidget, so it must be set before the updateWidget calls that
     * should see it.
     */
    @JvmField
    var needScrollToTop = false

    /**
     * Handles one broadcast for the given widget component; several branches return early, and
     * only the paths that reach the end delete restored data and schedule the midnight alarm.
     */
    fun onReceive(context: Context, intent: Intent, widgetComponent: ComponentName) {
        // Outside desktop mode the widget is drawn with the default display's window context; in
        // desktop mode the caller's context is kept.
        val isDesktopMode = DesktopModeUtils.isDesktopModeOnAttach(context)
        this.context = if (!isDesktopMode) WidgetUtils.getDefaultDisplayWindowContext(context)
        else context

        val widgetManager = AppWidgetManager.getInstance(this.context)
        val action = intent.action
        // A missing id yields 0, which the branches below treat as "no specific widget" rather
        // than a real widget id.
        val widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
        appendBooleanLog(logTag, StringBuilder("onReceive : " +
                "action = $action, widgetId = $widgetId, isDex: "), isDesktopMode)

        // The early return comes before the deletion branch too, so an intent without an action
        // changes nothing.
        if (action == null) return

        // Only a real id (non-zero) is cleaned up, because the removed keys are built as name plus
        // widget id; the six keys are the current and previous size, square flag and size time
        // written by updateWidget.
        if (action == AppWidgetManager.ACTION_APPWIDGET_DELETED && widgetId != 0) {
            val pref = this.context.getSharedPreferences("common", Context.MODE_PRIVATE)
            pref.edit {
                remove("WidgetSize" + widgetId)
                remove("WidgetPreviousSize" + widgetId)
                remove("WidgetSquare" + widgetId)
                remove("WidgetPreviousSquare" + widgetId)
                remove("WidgetSizeTime" + widgetId)
                remove("WidgetPreviousSizeTime" + widgetId)
            }
            return
        }

        // Notification permission decides whether the normal list is drawn at all; without it
        // every instance shows the permission prompt below.
        val showNotification = ContextCompat.checkSelfPermission(
            this.context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED

        // When the component has no placed instances there is nothing to refresh; only the main
        // list provider still gets an update with id 0, and only when no selected or cover widgets
        // exist and permission is granted.
        val isReminderWidget = WidgetUtils.hasAppWidgetIds(widgetManager, widgetComponent)
        if (!isReminderWidget) {
            if (widgetComponent.className == ReminderWidgetProvider::class.java.name) {
                val selected = WidgetUtils.hasAppWidgetIds(widgetManager, ComponentName(this.context, SelectedReminderWidgetProvider::class.java))
                val cover2x2 = WidgetUtils.hasAppWidgetIds(widgetManager, ComponentName(this.context, ReminderCoverWidget2x2Provider::class.java))
                val cover4x2 = WidgetUtils.hasAppWidgetIds(widgetManager, ComponentName(this.context, ReminderCoverWidget4x2Provider::class.java))
                if (!selected && !cover2x2 && !cover4x2 && showNotification) {
                    // This call happens before needScrollToTop is read from the intent, so
                    // WidgetViewBuilder sees the flag as left by the previous broadcast.
                    updateWidget(0, false, true, widgetComponent)
                }
            }
            return
        }

        needScrollToTop = intent.getBooleanExtra("need_scroll_to_top", false)

        val prefs = this.context.getSharedPreferences("common", Context.MODE_PRIVATE)
        // The first options-changed broadcast for a widget not yet flagged stores the flag under a
        // key ending in the widget id and logs one size event; later options changes for that id
        // skip both.
        val isWidgetNewlyCreated = getIndexedBoolean("reminder_widget_newly_create", widgetId, prefs, false)
        if (!isWidgetNewlyCreated && action == AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED) {
            setBooleanPreference(this.context, "reminder_widget_newly_create$widgetId", true)
            logEventWithDetailAndValue(this.context, R.string.screen_reminder_widget,
                R.string.eventResource_info_status_widget_size, "1", 2)
        }

        // This action only asks for the notification permission and ends the call, so it never
        // reaches the refresh code or the alarm scheduling.
        if (action == "com.samsung.android.app.reminder.widget.ACTION_PERMISSION_VIEW_COVER") {
            val requiredPermissions = arrayOf(Manifest.permission.POST_NOTIFICATIONS)
            PermissionRequestHelper.requestPermissions(this.context, requiredPermissions)
            return
        }

        // Without permission every instance of the component is overwritten with the permission
        // layout; only the ADD action then goes on to the dispatch below, all others return after
        // drawing.
        if (!showNotification) {
            val appWidgetManager = AppWidgetManager.getInstance(this.context)
            val appWidgetIds = appWidgetManager.getAppWidgetIds(widgetComponent)

            for (appWidgetId in appWidgetIds) {
                val views = RemoteViews(this.context.packageName, R.layout.reminder_widget_layout)
                // Cover hosts get the permission-view intent; other hosts open MainListActivity
                // with SINGLE_TOP so an existing instance on top is reused instead of stacked.
                val pendingIntent = if (WidgetUtils.isCoverHost(appWidgetId, this.context)) {
                    CocktailRemoteViews.createPermissionViewIntent(this.context, ReminderWidgetProvider::class.java)
                } else {
                    PendingIntent.getActivity(this.context, 0,
                        Intent(Intent.ACTION_MAIN).apply {
                            setClass(this@ReminderWidgetDelegate.context, MainListActivity::class.java)
                            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                        },
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                }
                views.setOnClickPendingIntent(R.id.widget_layout_main, pendingIntent)

                // Widget style 2 keeps the layout's default visuals; every other style gets the
                // error icon, sized for large or small screens, and the empty-state colors.
                if (WidgetUtils.getWidgetStyle(appWidgetId, this.context) != 2) {
                    views.setImageViewResource(R.id.widget_ic_error,
                        if (ActivityUtils.isLargeScreen(this.context)) R.drawable.lockscreen_notification_l
                        else R.drawable.lockscreen_notification_s)
                    views.setTextViewText(R.id.widget_error_text, this.context.getString(
                        R.string.permission_widget_description, this.context.resources.getString(R.string.permission_default_app_name)))
                    views.setTextColor(R.id.widget_more_info, this.context.getColor(R.color.widget_empty_title_color))
                    views.setTextColor(R.id.widget_error_text, this.context.getColor(R.color.widget_empty_label_color))
                    views.setTextColor(2131364472, this.context.getColor(R.color.widget_empty_icon_color))
                }

                // The size ordinal is saved under "WidgetSize" plus the id, the same key
                // updateWidget and refreshWidget read to detect size changes.
                val widgetSize = WidgetUtils.getListWidgetSize(appWidgetId, this.context)
                getCommonPreferences(this.context).edit {
                    putInt("WidgetSize$appWidgetId", widgetSize.ordinal)
                }
                // The explanatory text appears only for sizes whose ordinal is above MEDIUM;
                // MEDIUM and anything ordered before it hide it.
                views.setViewVisibility(R.id.widget_error_text,
                    if (widgetSize.ordinal > ListWidgetSize.MEDIUM.ordinal) View.VISIBLE else View.GONE)
                // On SMALL a view is hidden and all four margins of the skeleton footer are zeroed
                // so it fills the reduced space.
                if (widgetSize == ListWidgetSize.SMALL) {
                    views.setViewVisibility(2131364526, View.GONE)
                    views.setViewLayoutMarginDimen(R.id.widget_skeleton_footer_view, RemoteViews.MARGIN_START, 0)
                    views.setViewLayoutMarginDimen(R.id.widget_skeleton_footer_view, RemoteViews.MARGIN_END, 0)
                    views.setViewLayoutMarginDimen(R.id.widget_skeleton_footer_view, RemoteViews.MARGIN_TOP, 0)
                    views.setViewLayoutMarginDimen(R.id.widget_skeleton_footer_view, RemoteViews.MARGIN_BOTTOM, 0)
                }
                appWidgetManager.updateAppWidget(appWidgetId, views)
            }
            // Leaving here for every action but ADD keeps item clicks and refreshes from running
            // while the permission layout is shown.
            if ("com.samsung.android.app.reminder.widget.ADD" != action) return
        }

        when (action) {
            "com.samsung.android.app.reminder.widget.SMALL", "com.samsung.android.app.reminder.widget.TITLE" -> {
                // The loader is wrapped in an Observable and handed to WidgetIntentConsumer, which
                // receives the widget id; ITEM clicks of type 1 take the same path.
                val context = this.context
                WidgetCategoryLoader(context, WidgetUtils.getHostType(widgetId, context), widgetId)
                    .let { Observable.of(it) }
                    .subscribe(WidgetIntentConsumer(context, widgetId))
            }
            "com.samsung.android.app.reminder.widget.ADD" -> {
                // The add proceeds only when ClickGuard.isRecentKey returns false for the
                // "widget_add_button" key with the value 800 (200 × 4), which keeps repeated taps
                // from each enqueueing an add.
                if (!ClickGuard.isRecentKey(200 * 4, "widget_add_button")) {
                    val context = this.context
                    val widgetCategoryType = getIndexedInt("WidgetSettingCategory", widgetId,
                        context.getSharedPreferences("common", Context.MODE_PRIVATE), 0)
                    // Category type 1000 uses the app's default storage group directly; any other
                    // category resolves a space id from the widget's own settings first.
                    if (widgetCategoryType == 1000) {
                        val repository = RepositoryHolder.INSTANCE.reminderRepository
                        val defaultStorageGroupId = ReminderUtils2.getDefaultStorageGroupId(context)
                        (repository as ReminderRepositoryImpl).enqueueUuidTask(defaultStorageGroupId,
                            AddReminderWidgetCallback(context, widgetId, context.getSharedPreferences("common", Context.MODE_PRIVATE), Ref.ObjectRef<String?>().apply { element = defaultStorageGroupId }))
                    } else {
                        Logger2.logInfo("WidgetUtils", "launchCategoryReminderAddView")
                        val isOneUISpageSource = WidgetUtils.isOneUiSpageSource(widgetId, context)
                        val coverPrefs = context.getSharedPreferences("common", Context.MODE_PRIVATE)
                        val coverSpaceKey = "WidgetCoverSpaceId$widgetId"
                        var fallbackSpaceId: String? = "LOCAL_SPACE"
                        val coverDefaultPrefs = PreferenceUtils.getPreferences(context)
                        var coverDefaultSpaceId: String? = "LOCAL_SPACE"
                        // Reading the default space can throw ClassCastException when the stored
                        // value has another type; the catch leaves "LOCAL_SPACE" as the default.
                        try {
                            coverDefaultSpaceId = coverDefaultPrefs.getString("settings_default_storage_space_id", "LOCAL_SPACE")
                        } catch (e: ClassCastException) {
                            // a value of another type keeps the local space as default
                        }
                        // The cover setting for this widget wins when present; with no
                        // "WidgetCoverSpaceId" key the app default is used, e.g. no key and a
                        // default of X gives X.
                        var groupId = coverPrefs.getString(coverSpaceKey, coverDefaultSpaceId)
                        val settingPrefs = context.getSharedPreferences("common", Context.MODE_PRIVATE)
                        val settingSpaceKey = "WidgetSettingSpaceId$widgetId"
                        val settingDefaultPrefs = PreferenceUtils.getPreferences(context)
                        var settingDefaultSpaceId: String? = "LOCAL_SPACE"
                        try {
                            settingDefaultSpaceId = settingDefaultPrefs.getString("settings_default_storage_space_id", "LOCAL_SPACE")
                        } catch (e: ClassCastException) {
                            // a value of another type keeps the local space as default
                        }
                        val settingGroupId = settingPrefs.getString(settingSpaceKey, settingDefaultSpaceId)
                        // For hosts where isOneUiSpageSource is true the "WidgetSettingSpaceId"
                        // value replaces the cover value, though both lookups always run.
                        if (isOneUISpageSource) {
                            groupId = settingGroupId
                        }
                        // A null or empty result, for example an empty string stored for the
                        // widget, falls back to the app default space and finally to
                        // "LOCAL_SPACE".
                        if (groupId.isNullOrEmpty()) {
                            val fallbackPrefs = PreferenceUtils.getPreferences(context)
                            try {
                                fallbackSpaceId = fallbackPrefs.getString("settings_default_storage_space_id", "LOCAL_SPACE")
                            } catch (e: ClassCastException) {
                                // a value of another type keeps the local space as default
                            }
                            groupId = fallbackSpaceId
                        }
                        val repository = RepositoryHolder.INSTANCE.reminderRepository
                        (repository as ReminderRepositoryImpl).enqueueUuidTask(groupId,
                            AddReminderWidgetCallback(context, widgetId, coverPrefs, Ref.ObjectRef<String?>().apply { element = groupId }))
                    }
                }
            }
            "com.samsung.android.app.reminder.widget.ITEM" -> {
                // Item taps are ignored while ClickGuard.isRecentKey reports a recent
                // "widget_view_item" key for the value 800.
                if (!ClickGuard.isRecentKey(200 * 4, "widget_view_item")) {
                    // ItemType 1 reloads the category like SMALL and TITLE; ItemType 0, the
                    // default when the extra is missing, checks or opens a single reminder; other
                    // values do nothing.
                    when (intent.getIntExtra("ItemType", 0)) {
                        1 -> {
                            val context = this.context
                            WidgetCategoryLoader(context, WidgetUtils.getHostType(widgetId, context), widgetId)
                                .let { Observable.of(it) }
                                .subscribe(WidgetIntentConsumer(context, widgetId))
                        }

                        0 -> {
                            val context = this.context
                            // The extra names cross over: isCheckbox comes from
                            // "WidgetCheckboxStatus" and isClick from "isCheckBox"; isClick
                            // chooses between checking and opening, isCheckbox chooses the
                            // registry set.
                            val isCheckbox = intent.getBooleanExtra("WidgetCheckboxStatus", false)
                            val isClick = intent.getBooleanExtra("isCheckBox", false)
                            val itemGroupType = intent.getIntExtra("Group_Type", 0)
                            val addViewType = intent.getIntExtra("add_view_type", 1)
                            val uuid = intent.getStringExtra("uuid")

                            Logger2.logInfo(logTag, "[ReminderWidgetDelegate] checkItem.uuid: $uuid, isCheckbox: $isClick")

                            if (uuid != null) {
                                if (isClick) {
                                    // A uuid that consumeTracked reports as already tracked is not
                                    // added again; otherwise it goes into groupKeys or
                                    // localSpaceKeys by the checkbox state and the group type is
                                    // registered.
                                    if (!WidgetRequestRegistry.consumeTracked(uuid)) {
                                        if (isCheckbox) {
                                            WidgetRequestRegistry.groupKeys.add(uuid)
                                        } else {
                                            WidgetRequestRegistry.localSpaceKeys.add(uuid)
                                        }
                                        WidgetRequestRegistry.registerRequestType(itemGroupType)
                                    }

                                    // The widget is redrawn right away with refresh on and
                                    // scroll-to-top off, before the delayed space refresh runs.
                                    updateWidget(widgetId, true, false, widgetComponent)

                                    val widgetUUIDs = intent.getStringArrayListExtra("widget_uuids")
                                    // Clearing the shared disposables cancels a delayed refresh
                                    // still pending from an earlier tap, so rapid checks lead to a
                                    // single refresh one second after the last one.
                                    disposables.clear()

                                    // The one-second timer runs on the io scheduler and delivers
                                    // on the main thread, where WidgetSpaceRefresher receives the
                                    // uuids from "widget_uuids" and this delegate.
                                    val delayed = Single.timer(1000L, TimeUnit.MILLISECONDS)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                    val refresher = WidgetSpaceRefresher(widgetUUIDs, this)
                                    val observer = ConsumerSingleObserver(
                                        Consumer<Long> { refresher.invoke(it) }, Functions.ON_ERROR_MISSING)
                                    delayed.subscribe(observer)
                                    // Registering the observer is what lets the next tap's clear()
                                    // dispose it; without this the earlier timer would still fire.
                                    disposables.add(observer)

                                    logEventInternal(context, R.string.screen_reminder_widget, R.string.eventResource_action_check, null, null)
                                } else {
                                    val hostType = WidgetUtils.getHostType(widgetId, context)

                                    // Host type 4 opens the cover detail screen; every other host
                                    // launches the add view in a new, cleared task via
                                    // ActivityLauncher's pop-over intent.
                                    if (hostType == 4) {
                                        WidgetUtils.openCoverDetail(context, uuid)
                                    } else {
                                        val intentAdd = Intent("com.samsung.android.app.reminder.action.ReminderAddView").apply {
                                            setPackage("com.samsung.android.app.reminder")
                                            flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                            putExtra("uuid", uuid)
                                            putExtra("add_view_type", addViewType)
                                            putExtra("isFromWidget", true)
                                        }
                                        ActivityLauncher.toPopOverIntent(context, intentAdd).let { launchIntent ->
                                            launchIntent.putExtra("isFromWidget", true)
                                            val isOneUISpageSource = WidgetUtils.isOneUiSpageSource(widgetId, context)
                                            // The category starts from the cover setting, the
                                            // setting category replaces it for hosts where
                                            // isOneUiSpageSource is true, and 1000 is mapped to 0,
                                            // so a stored 1000 reaches the add view as 0.
                                            var widgetCategory = getIndexedInt("WidgetCoverCategory", widgetId,
                                                context.getSharedPreferences("common", Context.MODE_PRIVATE), 0)
                                            val widgetSettingCategory = getIndexedInt("WidgetSettingCategory", widgetId,
                                                context.getSharedPreferences("common", Context.MODE_PRIVATE), 0)
                                            if (isOneUISpageSource) {
                                                widgetCategory = widgetSettingCategory
                                            }
                                            if (widgetCategory == 1000) {
                                                widgetCategory = 0
                                            }
                                            // Both space ids default to an empty string when
                                            // nothing is stored; the same host check as the
                                            // category decides which one is sent as "Space_Id".
                                            val widgetCoverSpaceId = getIndexedString("WidgetCoverSpaceId", widgetId,
                                                context.getSharedPreferences("common", Context.MODE_PRIVATE), "")
                                            val widgetSettingSpaceId = getIndexedString("WidgetSettingSpaceId", widgetId,
                                                context.getSharedPreferences("common", Context.MODE_PRIVATE), "")
                                            val widgetDefaultStorageGroupId = if (isOneUISpageSource) widgetSettingSpaceId else widgetCoverSpaceId
                                            launchIntent.putExtra("Category_Type", widgetCategory)
                                            launchIntent.putExtra("Space_Id", widgetDefaultStorageGroupId)
                                            ActivityLauncher.startActivity(context, launchIntent)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            "android.appwidget.action.APPWIDGET_ENABLED" -> {}
            "com.samsung.account.SAMSUNGACCOUNT_SIGNOUT_COMPLETED" -> {
                // Widgets whose setting category is -1 with category type 1 are reset to category
                // 0 and an empty space id, then redrawn; all other widgets are left untouched.
                val context = this.context
                val ids = AppWidgetManager.getInstance(context).getAppWidgetIds(widgetComponent)
                val prefs = context.getSharedPreferences("common", Context.MODE_PRIVATE)
                ids.forEachIndexed { index, appWidgetId ->
                    val category = getIndexedInt("WidgetSettingCategory", appWidgetId, prefs, 0)
                    val widgetCategoryType = getIndexedInt("WidgetSettingCategoryType", appWidgetId, prefs, 0)
                    if (category == -1 && widgetCategoryType == 1) {
                        prefs.edit {
                            putInt("WidgetSettingCategory$appWidgetId", 0)
                        }
                        prefs.edit {
                            putString("WidgetSettingSpaceId$appWidgetId", "")
                        }
                        // The scroll-to-top argument is true only for the last id of the array, so
                        // it is passed only when that last widget also matches the condition.
                        updateWidget(appWidgetId, true, index == ids.size - 1, widgetComponent)
                    }
                }
            }
            else -> {
                val context = this.context
                // A positive id redraws just that widget with refresh and scroll-to-top on;
                // otherwise every instance of the component is redrawn.
                if (widgetId > 0) {
                    updateWidget(widgetId, true, true, widgetComponent)
                } else {
                    val fromApp = intent.getBooleanExtra("updateWidgetFromApp", false)
                    // Only a system update broadcast, not one marked "updateWidgetFromApp", checks
                    // sizes first.
                    if (action == AppWidgetManager.ACTION_APPWIDGET_UPDATE && !fromApp) {
                        val appWidgetIds = AppWidgetManager.getInstance(this.context).getAppWidgetIds(widgetComponent)
                        appWidgetIds.forEachIndexed { index, widgetId2 ->
                            if (WidgetUtils.getHostType(widgetId2, this.context) == 1) {
                                val info = AppWidgetManager.getInstance(context).getAppWidgetOptions(widgetId2)
                                val columns = info.getInt("semAppWidgetColumnSpan", 0)
                                val rows = info.getInt("semAppWidgetRowSpan", 0)
                                val hasSize = (columns != 0 && rows != 0)
                                if (!hasSize) {
                                    Logger2.logInfo(logTag, "no size")
                                }
                                if (!hasSize) {
                                    DebugLog.appendLog(widgetId2, "skip // ", logTag)
                                    return@forEachIndexed
                                }
                            }
                            // Only the last index passes true as the third argument, so that flag
                            // reaches a single update per pass; a skipped last widget means no
                            // update in the pass gets it.
                            updateWidget(widgetId2, true, index == appWidgetIds.size - 1, widgetComponent)
                        }
                    } else {
                        val appWidgetIds = AppWidgetManager.getInstance(this.context).getAppWidgetIds(widgetComponent)
                        appWidgetIds.forEachIndexed { index, widgetId2 ->
                            updateWidget(widgetId2, true, index == appWidgetIds.size - 1, widgetComponent)
                        }
                    }
                }
            }
        }

        // Restored widget data is deleted on every action that gets this far except options
        // changes.
        if (AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED != action) {
            WidgetUtils.deleteRestoredWidgetData(widgetId, this.context)
        }

        // Scheduled on every path that reaches the end of onReceive, so each handled broadcast
        // re-arms the midnight date-change alarm.
        MidnightAlarmScheduler.scheduleMidnightAlarm(this.context, "com.samsung.android.app.reminder.ACTION_MIDNIGHT_DATE_CHANGED")
    }

    /**
     * Builds the views for one widget and starts the reminder query; shouldRefresh and
     * shouldScrollToTop go to WidgetUpdateCallback together with the holder and
     * EmptyStateViewUpdater.
     */
    fun updateWidget(
        widgetId: Int,
        shouldRefresh: Boolean,
        shouldScrollToTop: Boolean,
        widgetComponent: ComponentName
    ) {
        val context = this.context
        val state = WidgetViewState(context, widgetId)
        val isOneUISpageSource = WidgetUtils.isOneUiSpageSource(widgetId, context)

        val component = widgetComponent
        val params = WidgetParams(context)
        // The provider class is loaded by the component's name, so the component must name a class
        // that exists in the app.
        val provider = Class.forName(component.className)

        val holder = WidgetHolder()
        holder.params = params
        holder.builder = WidgetViewBuilder(
            context, widgetId, state, provider, needScrollToTop)

        // Only hosts for which isOneUiSpageSource is true read background, shape, color mode, text
        // color and transparency from the widget settings; other hosts keep the params built by
        // WidgetParams.
        if (isOneUISpageSource) {
            // The params fields carry these settings under the names shown: isSelected is the
            // background switch, height the shape, layoutRes the color mode, isLocked the
            // dark-text choice and width the background alpha.
            holder.params.apply {
                isSelected = getIndexedBoolean("WidgetSettingBackground", widgetId, context.getSharedPreferences("common", Context.MODE_PRIVATE), true)
                height = getIndexedInt("WidgetBackgroundShape", widgetId, context.getSharedPreferences("common", Context.MODE_PRIVATE), 0)
                layoutRes = WidgetSettingUtils.getResolvedColorMode(widgetId, context)
                isLocked = WidgetSettingUtils.shouldUseDarkText(widgetId, context)
                // Transparency in percent becomes an alpha from 0 to 255 with integer math: a
                // setting of 40 gives 255 − 40 × 255 / 100 = 153, and with the background off the
                // fixed 100 gives 0.
                width = 255 - (if (isSelected) WidgetSettingUtils.getWidgetAlpha(widgetId, context) else 100) * 255 / 100

                val prefs = context.getSharedPreferences("common", Context.MODE_PRIVATE)
                // The current size, square flag and time are copied to the "Previous" keys before
                // being overwritten, which gives refreshWidget the two values it compares to
                // detect a size change.
                if (prefs.contains("WidgetSize" + widgetId)) {
                    val previousSize = getIndexedInt("WidgetSize", widgetId, prefs, 1)
                    prefs.edit { putInt("WidgetPreviousSize" + widgetId, previousSize) }
                    val previousSquare = prefs.getBoolean("WidgetSquare" + widgetId, false)
                    prefs.edit { putBoolean("WidgetPreviousSquare" + widgetId, previousSquare) }
                    val previousTime = prefs.getLong("WidgetSizeTime" + widgetId, -1)
                    prefs.edit { putLong("WidgetPreviousSizeTime" + widgetId, previousTime) }
                }

                val preferences = context.getSharedPreferences("common", Context.MODE_PRIVATE)
                val size = WidgetUtils.getListWidgetSize(widgetId, context).ordinal
                preferences.edit { putInt("WidgetSize" + widgetId, size) }
                val isSquare = WidgetUtils.isWidget2x2(widgetId, context)
                preferences.edit { putBoolean("WidgetSquare" + widgetId, isSquare) }
                // The timestamp is stored with the size so each recorded size shows when it was
                // taken.
                val timeStamp = System.currentTimeMillis()
                preferences.edit { putLong("WidgetSizeTime" + widgetId, timeStamp) }
            }
        }

        holder.params.apply {
            // The label is the category display name, with the last argument true only when the
            // widget is MEDIUM size; it is later written as text into the views.
            label = WidgetSettingUtils.getCategoryDisplayName(
                context,
                widgetId,
                WidgetUtils.getListWidgetSize(widgetId, context) == ListWidgetSize.MEDIUM
            )
        }

        if (isOneUISpageSource) {
            holder.builder.let { state ->
                val params = holder.params
                val isBackgroundEnabled = params.isSelected
                val backgroundShape = params.height
                // With the background off the resource is 0, which clears it; a 2x2 widget picks
                // one resource by shapes 1 to 4 and a default for any other shape, and larger
                // widgets always use that default.
                val backgroundResource = if (!isBackgroundEnabled) {
                    0
                } else if (WidgetUtils.isWidget2x2(state.widgetId, state.context)) {
                    when (backgroundShape) {
                        1 -> 2131232243
                        2 -> 2131232240
                        3 -> 2131232241
                        4 -> 2131232244
                        else -> 2131232242
                    }
                } else {
                    2131232242
                }

                state.remoteViews.apply {
                    setInt(android.R.id.background, "setBackgroundResource", backgroundResource)
                }
            }
            holder.builder.let { state ->
                val params = holder.params
                val viewState = state.widgetState
                viewState.backgroundAlpha = params.width
                // The tint color follows the color mode (0 versus anything else) and takes the
                // alpha from params.width, e.g. 153 / 255 = 0.6 opacity.
                val colorRes = if (params.layoutRes == 0) 2131102531 else 2131102530
                val color = viewState.context.getColor(colorRes)
                val tintColor = ImageUtils.applyAlpha(viewState.backgroundAlpha / 255f, color)
                viewState.remoteViews.setColorStateList(android.R.id.background, "setBackgroundTintList",
                    ColorStateList.valueOf(tintColor))
            }
            holder.builder.let { state ->
                val isLocked = holder.params.isLocked
                val viewState = state.widgetState
                val resources = viewState.context.resources
                // The dark-text setting picks between two title colors; the block below overrides
                // them again depending on whether the background is fully transparent.
                if (isLocked) {
                    viewState.remoteViews.setTextColor(2131363487, resources.getColor(2131102629, null))
                } else {
                    viewState.remoteViews.setTextColor(2131363487, resources.getColor(2131102628, null))
                }
                val builderResources = state.context.resources
                // a fully transparent background uses the alternative text colors
                val isTransparent = viewState.backgroundAlpha == 0
                val remoteViews = state.remoteViews
                var iconTintRes = 2131102672
                val titleColorRes: Int
                val countColorRes: Int
                val iconBackgroundRes: Int
                // With dark text the icon tint changes only when the background is not fully
                // transparent; count color and icon background follow the text setting alone.
                if (isLocked) {
                    if (!isTransparent) {
                        iconTintRes = 2131102673
                    }
                    titleColorRes = if (isTransparent) 2131102613 else 2131102629
                    countColorRes = 2131102594
                    iconBackgroundRes = 2131232231
                } else {
                    countColorRes = 2131102593
                    titleColorRes = if (isTransparent) 2131102612 else 2131102628
                    iconBackgroundRes = 2131232230
                }
                remoteViews.setTextColor(2131364444, builderResources.getColor(countColorRes, null))
                remoteViews.setInt(2131364442, "setColorFilter", builderResources.getColor(iconTintRes, null))
                remoteViews.setInt(2131364442, "setBackgroundResource", iconBackgroundRes)
                remoteViews.setTextColor(2131363487, builderResources.getColor(titleColorRes, null))
                remoteViews.setTextColor(2131362361, builderResources.getColor(titleColorRes, null))
                remoteViews.setImageViewResource(2131364442, 2131231690)
            }
            holder.builder.let { comp ->
                val widgetSettingBackground = holder.params.isSelected
                val lockReminder = holder.params.isLocked
                val background = holder.params.layoutRes
                // The filter color depends on the color mode when the background is on, and on the
                // dark-text setting when it is off.
                val colorResId = if (widgetSettingBackground) {
                    if (background == 0) 2131102615 else 2131102616
                } else {
                    if (lockReminder) 2131100093 else 2131100094
                }
                comp.remoteViews.setInt(2131364446, "setColorFilter", comp.context.resources.getColor(colorResId, null))

                // The image alpha is converted to the 0 to 255 scale and truncated: 0.25 gives 63
                // and 0.2 gives 51.
                val alpha = if (widgetSettingBackground) {
                    0.25f
                } else {
                    0.2f
                }

                comp.remoteViews.setInt(2131364446, "setImageAlpha", (alpha * 255f).toInt())
            }
        }

        val displayCount = holder.params.label
        val remoteViews = holder.builder.remoteViews
        remoteViews.setViewLayoutWidth(2131364444, 0f, TypedValue.COMPLEX_UNIT_PX)
        val textRemoteViews = holder.builder.remoteViews
        textRemoteViews.setTextViewText(2131364444, displayCount)

        val onComplete = EmptyStateViewUpdater(holder, widgetId)
        val consumer = WidgetUpdateCallback(this, shouldRefresh, holder, widgetId, onComplete,
            shouldScrollToTop)

        // Category and space ids come from WidgetListStore for this widget and are passed both to
        // the query and to ReminderListLoader.
        val categoryId = WidgetListStore.getCategoryId(widgetId, context)
        val spaceId = WidgetListStore.getSpaceId(widgetId, context)
        val settingsReader = WidgetPrefs(context)
        CalendarColorProviderCache(context)
        HashMap<Any, Any>()
        HashMap<Any, Any>()
        if (settingsReader.isWidgetSettingPinFavorites(widgetId)) {
            settingsReader.getWidgetSettingCategory(widgetId)
        }
        // The last argument enables favorite pinning only when the widget's pin setting is on and
        // its setting category is not 3; sort type and previous sort type are read for the same
        // widget.
        RemoteDBUtils.loadWidgetReminders(
            context,
            1,
            widgetId,
            categoryId,
            spaceId,
            ReminderListLoader(context, widgetId, categoryId, consumer),
            settingsReader.getWidgetSortingType(widgetId),
            settingsReader.getWidgetPrevSortingType(widgetId),
            settingsReader.isWidgetSettingPinFavorites(widgetId) && settingsReader.getWidgetSettingCategory(widgetId) != 3
        )
    }

    companion object {
        /**
         * Held in the companion, so one set is shared by every delegate and provider; clearing it
         * cancels pending delayed refreshes scheduled from any widget.
         */
        @JvmField
        val disposables = CompositeDisposable()

        /**
         * Decides whether to run onComplete for this update and, when asked, pushes template
         * preview views to the widget host.
         */
        @JvmStatic
        fun refreshWidget(
            delegate: ReminderWidgetDelegate,
            shouldRefresh: Boolean,
            holder: WidgetHolder,
            widgetId: Int,
            onComplete: EmptyStateViewUpdater,
            shouldScrollToTop: Boolean
        ) {
            if (shouldRefresh) {
                val prefs = holder.params.context.getSharedPreferences("common", Context.MODE_PRIVATE)
                val hasPreviousSize = prefs.contains("WidgetPreviousSize" + widgetId)

                var isSizeChanged = false
                // A size change exists only when previous keys were recorded by updateWidget and
                // either the size ordinal or the square flag differs; both sizes default to 1 when
                // missing.
                if (hasPreviousSize) {
                    val previousSize = getIndexedInt("WidgetPreviousSize", widgetId, prefs, 1)
                    val currentSize = getIndexedInt("WidgetSize", widgetId, prefs, 1)
                    val previousSquare = getIndexedBoolean("WidgetPreviousSquare", widgetId, prefs, false)
                    val currentSquare = getIndexedBoolean("WidgetSquare", widgetId, prefs, false)
                    isSizeChanged = (previousSize != currentSize || previousSquare != currentSquare)
                }

                // A size change runs onComplete at once, bypasses the 200 ms check and leaves the
                // time cache unchanged.
                if (isSizeChanged) {
                    Logger2.logInfo(delegate.logTag, "size change: ${WidgetUtils.getListWidgetSize(widgetId, delegate.context).ordinal}, " +
                            WidgetUtils.isWidget2x2(widgetId, delegate.context))
                    onComplete.invoke()
                } else {
                    // skips updates that follow the previous one within 200 ms
                    val now = System.currentTimeMillis()
                    val cache = WidgetListStore.cache
                    val currentLastTime = cache[widgetId]

                    // With a last update at 1000 ms and now at 1150 ms the gap is 150, so the
                    // update is only logged; at 1200 ms or later, or with no entry, it runs and
                    // the time is stored.
                    if (currentLastTime == null || now - currentLastTime >= 200L) {
                        onComplete.invoke()
                        // The time is stored after onComplete returns, so the 200 ms window is
                        // measured from the end of the last applied update.
                        cache[widgetId] = System.currentTimeMillis()
                    } else {
                        DebugLog.appendLog(widgetId, "has recent update for: ", "ListWidgetDataStore")
                    }
                }
            }

            if (shouldScrollToTop) {
                holder.builder.let { builder ->
                    val activeItems = WidgetListStore.getCompletedItems(widgetId)
                    val normalItems = WidgetListStore.getNormalItems(widgetId)

                    // A null list from the store leaves the mapped list null; otherwise items
                    // passing TypeOneOrSixteenPredicate are turned into reminders by
                    // ListItemToReminderFunction.
                    val itemCompletedMapper = activeItems?.stream()
                        ?.filter(TypeOneOrSixteenPredicate())
                        ?.map(ListItemToReminderFunction())
                        ?.collect(Collectors.toList())

                    // One preview is built per padding entry with the last flag true and one per
                    // margin entry with it false; each is tagged with a size key and SizeType 1 or
                    // 2.
                    val previewItemPairs = builder.widgetState.paddings.map { rect ->
                        val item = WidgetRemoteViewBuilder(
                            builder.widgetState.context,
                            builder.widgetState.widgetSize,
                            itemCompletedMapper,
                            normalItems,
                            true
                        ).buildRemoteViews(rect.value)
                        Triple(WidgetSizeKey(rect.value), SizeType(1), item)
                    }

                    val marginPreviewItems = builder.widgetState.margins.map { rect ->
                        val padding = WidgetRemoteViewBuilder(
                            builder.widgetState.context,
                            builder.widgetState.widgetSize,
                            itemCompletedMapper,
                            normalItems,
                            false
                        ).buildRemoteViews(rect.value)
                        Triple(WidgetSizeKey(rect.value), SizeType(2), padding)
                    }

                    val combinedPreReferenceItems: List<Triple<WidgetSizeKey, SizeType, RemoteViews>> =
                        previewItemPairs + marginPreviewItems

                    val appWidgetManager = AppWidgetManager.getInstance(builder.widgetState.context)
                    val widgetComponent = ComponentName(builder.widgetState.context, ReminderWidgetProvider::class.java)

                    val row = Pair(0, 0)

                    // Sorting by the size type's value first and the size key's value second keeps
                    // the views grouped by type and in size order.
                    val sortedRemoteViews = combinedPreReferenceItems.sortedWith(compareBy<Triple<WidgetSizeKey, SizeType, RemoteViews>>({ it.second.value }, { it.first.value })).map {
                        it.third
                    }.toTypedArray()

                    // OR-ing every key value and every type value gives one combined value for
                    // each; for example, values 1 and 2 combine to 3, and with no entries both
                    // stay 0.
                    val sizeKey = combinedPreReferenceItems.fold(row) { acc, triple ->
                        Pair(
                            acc.first or triple.first.value,
                            acc.second or triple.second.value
                        )
                    }
                    val widgetSize = sizeKey.first
                    val widgetPadding = sizeKey.second
                    val msg = "setTemplatePreview / $widgetPadding, $widgetSize, ${sortedRemoteViews.size}"
                    Log.d("GWT:AppWidgetManager", "[,common-1.1.4] $msg")
                    // If no declared method has the name, first throws and runCatching only prints
                    // the stack trace, so the widget keeps its previous preview.
                    runCatching {
                        // the template preview API is hidden and only reachable through reflection
                        val hiddenMethod = appWidgetManager.javaClass.declaredMethods.first { method ->
                            method.isAccessible = true
                            // isAccessible is set on every method examined until the match, not
                            // only on the one that is invoked.
                            method.name == "hidden_semSetTemplateWidgetPreview"
                        }
                        hiddenMethod.invoke(appWidgetManager, widgetComponent, widgetSize, widgetPadding, sortedRemoteViews)
                    }.onFailure { throwable ->
                        throwable.printStackTrace()
                    }
                }
            }
        }
    }
}
