/*
 * Keeps a Glance complication widget in step with the user's reminders, answering each widget
 * broadcast in one of three ways: clearing data for deleted widgets, marking every widget as
 * lacking permission, or reloading reminders. When notifications are allowed, onReceive launches
 * updateWidgetId on a shared IO scope for each target widget. updateWidgetId waits on
 * loadReminders, trims the result with filterReminders and writes it into Glance state through
 * updateWidgetView, which then re-renders. Only the last widget in a batch also caches its data
 * under key 10000 and regenerates the picker preview. The companion scope is created lazily by
 * getScope and is cancelled and cleared in onDisabled.
 */
package com.samsung.android.app.reminder.remote.widget.complication

import android.Manifest
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import com.samsung.glance.appwidget.support.utils.GwtLogPrefix
import androidx.datastore.preferences.core.MutablePreferences
import androidx.glance.appwidget.AppWidgetId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.glance.appwidget.state.updateAppWidgetState
import com.samsung.android.app.reminder.remote.widget.ResultContinuationCallback
import com.google.gson.Gson
import com.samsung.android.app.reminder.remote.widget.ReminderWidgetHelper
import com.samsung.android.app.reminder.remote.widget.home.ReminderWidgetItem
import com.samsung.android.app.reminder.remote.widget.home.ReminderWidgetParams
import com.samsung.android.app.reminder.remote.widget.utils.ComplicationPreviewWidgetData
import com.samsung.android.app.reminder.remote.widget.utils.ComplicationWidgetCache
import com.samsung.android.app.reminder.remote.widget.utils.ReminderWidgetUtils
import com.samsung.android.app.reminder.remote.widget.utils.WidgetDataRestorer
import com.samsung.android.app.reminder.remote.widget.utils.WidgetIntents
import com.samsung.android.app.reminder.remote.widget.utils.WidgetUtils
import com.samsung.glance.appwidget.support.utils.SeslAppWidgetPreviewHelper as AppWidgetPreviewHelper
import com.samsung.glance.appwidget.support.utils.SizeClassKey
import imageutil.MidnightAlarmScheduler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import app.log2.Logger2.logError
import app.log2.Logger2.logErrorWithThrowable
import app.log2.Logger2.logInfo
import androidx.core.content.PermissionChecker
import app.reminder.dispatch2.PrefsBooleanReader
import java.util.Optional

/**
 * Big Complication Widget Receiver
 *
 * Handles widget lifecycle events and data updates for the complication widget.
 *
 * **Key Responsibilities:**
 * 1. Widget lifecycle (disable, delete, update)
 * 2. Loading reminders for each widget and caching the data for the preview
 * 3. UI updates via the Glance widget state
 *
 * **UI Behavior:**
 * - Shows up to 3 reminders
 */
class BigComplicationWidgetReceiver : GlanceAppWidgetReceiver() {
    /**
     * One instance serves both as glanceAppWidget and as the target of every update call, so state
     * writes and re-renders go to the same widget definition.
     */
    private val glanceWidget = BigComplicationWidget()

    override val glanceAppWidget: GlanceAppWidget = glanceWidget

    /**
     * Runs when the last widget of this provider is removed; it stops the midnight alarm and ends
     * any reminder loading still in flight.
     */
    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        if (context != null) {
            MidnightAlarmScheduler.cancelMidnightAlarm(
                context,
                "com.samsung.android.app.reminder.ACTION_MIDNIGHT_DATE_CHANGED"
            )
        }
        scope?.cancel()
        // Clearing the reference makes the next getScope build a fresh scope, since launching on a
        // cancelled scope would start jobs that are cancelled at once.
        scope = null
    }

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        // Falls back to INVALID_APPWIDGET_ID when the broadcast carries only EXTRA_APPWIDGET_IDS
        // or no id at all.
        val widgetId = intent.getIntExtra(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID
        )
        // Null when the intent has no id array; the refresh branch then falls back to every id the
        // manager reports.
        val intArrayExtra = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)
        if (
            action == AppWidgetManager.ACTION_APPWIDGET_DELETED
            && widgetId != AppWidgetManager.INVALID_APPWIDGET_ID
        ) {
            // Per-widget data is removed before the base class handles the delete, so nothing
            // stale remains for a reused id.
            WidgetUtils.deleteCoverWidgetData(widgetId, context)
            ComplicationWidgetCache.INSTANCE.removeData(widgetId)
            // The base onReceive runs before returning, so Glance also clears this widget's state.
            super.onReceive(context, intent)
            return
        }
        if (action == AppWidgetManager.ACTION_APPWIDGET_DISABLED) {
            // The base class dispatches this action to onDisabled, which cancels the alarm and the
            // scope.
            super.onReceive(context, intent)
            return
        }
        // check if has appWidgetIds exist
        if (
            !WidgetUtils.hasAppWidgetIds(
                AppWidgetManager.getInstance(context),
                ComponentName(
                    context,
                    BigComplicationWidgetReceiver::class.java
                )
            )
        ) {
            // With no placed widgets of this provider, every other broadcast is dropped here, and
            // the base class never sees it.
            return
        }

        // The base class handles standard actions such as update and options-changed first; the
        // custom handling below runs afterwards.
        super.onReceive(context, intent)
        logInfo(TAG, "onReceive: action = $action widgetId = $widgetId")
        if (action == "action_click_permission_widget") {
            // A tap on the permission prompt only opens the main list; no refresh follows.
            ReminderWidgetUtils.launchMainList(context)
            return
        }
        // Any result other than PERMISSION_GRANTED, including a denial through app ops, takes the
        // no-permission branch.
        if (
            PermissionChecker.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            val prefs = context.getSharedPreferences(
                "common",
                Context.MODE_PRIVATE
            )
            // On an options change, a per-widget flag that defaults to true when unset decides
            // whether the permission screen opens instead of redrawing.
            if (action == AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED &&
                PrefsBooleanReader.getIndexedBoolean(
                    "first_check_permission_brief_widget",
                    widgetId,
                    prefs,
                    true
                )
            ) {
                WidgetIntents.launchWidgetPermission(prefs, context, widgetId)
                return
            }
            // Otherwise every current widget of this provider, not just the intent's ids, is
            // flagged as lacking permission and redrawn.
            getScope().launch {
                val appWidgetManager = AppWidgetManager.getInstance(context)
                val componentName = ComponentName(
                    context,
                    BigComplicationWidgetReceiver::class.java
                )
                val appWidgetIds = appWidgetManager.getAppWidgetIds(componentName)
                for (id in appWidgetIds) {
                    val glanceId = AppWidgetId(id)
                    updateAppWidgetState(context, glanceId) { prefs: MutablePreferences ->
                        prefs[WidgetIntents.isHasPermissionKey] = false
                    }
                    glanceWidget.update(context, glanceId)
                }
            }
        } else {
            val appWidgetIds =
                AppWidgetManager.getInstance(context).getAppWidgetIds(
                    ComponentName(
                        context,
                        BigComplicationWidgetReceiver::class.java
                    )
                )
            // Host type 2 is recorded for the intent's single widget id, even when the refresh
            // below covers several ids.
            WidgetUtils.saveWidgetHostType(
                context,
                widgetId,
                2
            )
            // The ids named in the intent take priority; for example, a broadcast with no id array
            // refreshes all placed widgets.
            val widgetIds = intArrayExtra ?: appWidgetIds
            getScope().launch {
                // A settings change refreshes only the named widget and treats it as the last one,
                // so the cache and preview are also rebuilt.
                when (intent.action) {
                    "com.samsung.android.app.reminder.widget.ACTION_WIDGET_SETTING_CHANGED" -> {
                        updateWidgetId(context, widgetId, true)
                    }

                    else -> {
                        // Only the final id gets isLastId true; for ids [4, 7, 9] only widget 9
                        // stores cache data and triggers a preview. An empty array updates
                        // nothing.
                        widgetIds.forEachIndexed { index, id ->
                            updateWidgetId(
                                context,
                                id,
                                index == widgetIds.size - 1,
                            )
                        }
                    }
                }
            }
            // The alarm is rescheduled on every permitted broadcast and runs alongside the
            // launched refresh, not after it.
            MidnightAlarmScheduler.scheduleMidnightAlarm(
                context,
                "com.samsung.android.app.reminder.ACTION_MIDNIGHT_DATE_CHANGED"
            )
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        val componentName = ComponentName(context, BigComplicationWidgetReceiver::class.java)
        // WidgetDataRestorer is passed as the Consumer, so it runs with the AppWidgetManager only
        // when getInstance returns non-null.
        Optional.ofNullable(AppWidgetManager.getInstance(context))
            .ifPresent(
                WidgetDataRestorer(
                    componentName,
                    context,
                    true
                )
            )
    }

    companion object {
        private const val TAG = "BigComplicationWidgetReceiver"

        // Shared scope for widget work, cancelled in onDisabled
        @Volatile
        private var scope: CoroutineScope? = null

        /**
         * Builds an IO-dispatcher scope on first use, or again after onDisabled has cleared it,
         * and then reuses it for later broadcasts.
         */
        fun getScope(): CoroutineScope =
            scope ?: CoroutineScope(Dispatchers.IO).also { scope = it }

        // Keeps items of type 2, at most 3 of them
        fun filterReminders(reminders: List<ReminderWidgetItem>): List<ReminderWidgetItem> {
            // Keeps the original order; for item types [2, 1, 2, 2, 2] the result is the first
            // three type-2 items.
            val filtered = reminders
                .filter { it.itemType == 2 }
            return filtered.take(3)
        }
    }

    /**
     * Always returns a list: a timeout or any thrown exception is logged and yields an empty list,
     * which later counts as "no reminders".
     */
    private suspend fun loadReminders(context: Context, widgetId: Int): List<ReminderWidgetItem> {
        return try {
            // If the callback has not resumed the suspended coroutine within 5000 ms, withTimeout
            // cancels it and throws TimeoutCancellationException, which the first catch handles.
            withTimeout(5000L) { // 5 seconds timeout
                suspendCancellableCoroutine { continuation ->
                    val reminderCallback = ResultContinuationCallback(continuation)

                    // Fixed layout values passed in constructor order; they do not depend on the
                    // widget's actual size.
                    val widgetParams = ReminderWidgetParams(
                        16f,
                        14f,
                        8f,
                        12f,
                        6f,
                        4f,
                        2f,
                        18f,
                        16f,
                        15f,
                        14f,
                        13f,
                        12f,
                        11f,
                        10f,
                        50f,
                        41f,
                        26f,
                        17f,
                        18f,
                        45f,
                        22f,
                        30f,
                        17f,
                        25f,
                        32f,
                        45f,
                        24f,
                        6f,
                        16f,
                        14f,
                    )
                    // The callback built above is the only path that resumes the suspended
                    // coroutine with the loaded items.
                    ReminderWidgetHelper.loadWidgetData(
                        context,
                        widgetId,
                        3,
                        widgetParams,
                        reminderCallback,
                        false
                    )
                }
            }
        } catch (e: TimeoutCancellationException) {
            logError(TAG, "Time out to load reminders for widget $widgetId")
            emptyList()
        } catch (e: Exception) {
            logErrorWithThrowable(TAG, "Failed to load reminders for widget $widgetId", e)
            emptyList()
        }
    }

    private suspend fun updateWidgetId(
        context: Context,
        widgetId: Int,
        isLastId: Boolean,
    ) {
        val widget = AppWidgetId(widgetId)
        val categoryTitle =
            ReminderWidgetUtils.getWidgetTitle2(context, widgetId, true)
        // The per-widget setting defaults to false when it was never stored.
        val isShowNoReminderText =
            PrefsBooleanReader.getIndexedBoolean(
                "WidgetSettingSwitchCheck",
                widgetId,
                context.getSharedPreferences("common", Context.MODE_PRIVATE),
                false
            )
        // May suspend for up to the 5 second timeout, which delays the state write for this
        // widget.
        val reminders = loadReminders(context, widgetId)
        val isShowNoReminderTextInWidget =
            ReminderWidgetUtils.shouldShowNoReminderText(reminders, isShowNoReminderText)
        val noReminderText = ReminderWidgetUtils.getLabelText(context, categoryTitle, reminders)
        // The no-reminder flag and label above are computed from the unfiltered list; only the
        // rendered items are trimmed to three type-2 entries.
        val createData = filterReminders(reminders)
        updateWidgetView(
            context,
            widget,
            createData,
            categoryTitle,
            isShowNoReminderTextInWidget,
            noReminderText,
        )
        if (isLastId) {
            val currentData = ComplicationPreviewWidgetData(
                reminders = createData,
                isShowNoReminderText = isShowNoReminderTextInWidget,
                noReminderText = noReminderText
            )
            // All widgets share key 10000, so the data from the last refreshed widget overwrites
            // earlier entries.
            ComplicationWidgetCache.INSTANCE.storeData(10000, currentData)
            // Runs on its own scope rather than the shared one, so cancelling the shared scope in
            // onDisabled does not stop a preview job already started.
            CoroutineScope(Dispatchers.IO).launch {
                updateWidgetPreview(context)
            }
        }
    }

    private suspend fun updateWidgetView(
        context: Context,
        widget: AppWidgetId,
        reminders: List<ReminderWidgetItem>,
        categoryTitle: String,
        isShowNoReminderText: Boolean,
        noReminderText: String
    ) {
        // Writes all display fields in one state edit; the reminders are stored as a Gson JSON
        // string, and the permission flag is set back to true, undoing the no-permission branch.
        updateAppWidgetState(context, widget) { prefs ->
            prefs[WidgetIntents.listSelectReminderKey] = Gson().toJson(reminders)
            prefs[WidgetIntents.categoryTitleKey] = categoryTitle
            prefs[WidgetIntents.isShowNoReminderKey] = isShowNoReminderText
            prefs[WidgetIntents.isNoReminderTextKey] = noReminderText
            prefs[WidgetIntents.isHasPermissionKey] = true
        }
        // Re-rendering comes after the state write so the composition reads the new values.
        glanceWidget.update(context, widget)
    }

    private suspend fun updateWidgetPreview(
        context: Context,
    ) {
        // The helper both generates and publishes the previews for this receiver class.
        val appWidgetHelper = AppWidgetPreviewHelper(context)

        // Size classes of the preview to generate
        val previewWidthToShow: Set<SizeClassKey> = setOf(SizeClassKey(2))
        val previewHeightToShow: Set<SizeClassKey> = setOf(SizeClassKey(2))

        // Generate preview data for the widget
        val appWidgetRemoteViews = appWidgetHelper.generateWidgetPreviews(
            BigComplicationWidgetReceiver::class,
            previewWidthToShow,
            previewHeightToShow,
        )

        // If generation fails, the method logs and returns without publishing, so the previews set
        // before stay in place.
        if (appWidgetRemoteViews == null) {
            Log.e(
                "GWT:" + "SeslAppWidgetPreviewHelper",
                GwtLogPrefix.tag + " Error making widget preview"
            )
            return
        }
        // Store the generated preview data in the widget preview helper
        appWidgetHelper.setWidgetPreviews(
            BigComplicationWidgetReceiver::class,
            appWidgetRemoteViews
        )
    }
}
