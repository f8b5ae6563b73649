/*
 * Handles broadcasts for the small complication widget and keeps its Glance state and content
 * current. onReceive first clears data for a deleted instance and ignores broadcasts while no
 * instance is placed. Without the notification permission, it either opens the permission screen
 * or marks every instance as not installed and redraws. With the permission, it reloads one widget
 * or all widgets and reschedules the midnight date-change alarm. updateWidget starts a load in
 * ReminderWidgetHelper, passing callbacks that hold this receiver, the context and the Glance id.
 * onDataLoaded either writes the count into Glance state and redraws, or caches preview data and
 * regenerates the widget previews.
 */
package com.samsung.android.app.reminder.remote.widget.complication

import imageutil.MidnightAlarmScheduler
import android.Manifest
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import com.samsung.glance.appwidget.support.utils.GwtLogPrefix
import androidx.core.content.ContextCompat
import androidx.glance.appwidget.AppWidgetId
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.glance.appwidget.state.updateAppWidgetState
import com.samsung.android.app.reminder.remote.widget.ReminderWidgetHelper
import com.samsung.android.app.reminder.remote.widget.utils.ComplicationPreviewWidgetData
import com.samsung.android.app.reminder.remote.widget.utils.ComplicationWidgetCache
import com.samsung.android.app.reminder.remote.widget.utils.ReminderWidgetUtils
import com.samsung.android.app.reminder.remote.widget.utils.WidgetDataRestorer
import com.samsung.android.app.reminder.remote.widget.utils.WidgetIntents
import com.samsung.android.app.reminder.remote.widget.utils.WidgetUtils
import com.samsung.glance.appwidget.support.utils.SeslAppWidgetPreviewHelper as AppWidgetPreviewHelper
import com.samsung.glance.appwidget.support.utils.SizeClassKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.LogUtil
import app.reminder.dispatch2.PrefsBooleanReader
import java.util.Optional

class SmallComplicationWidgetReceiver : GlanceAppWidgetReceiver() {

    /**
     * Glance renders through this instance, and every update call in this receiver redraws through
     * it.
     */
    override val glanceAppWidget = SmallComplicationWidget()

    companion object {
        // Used as the fallback when an intent carries no widget id, and as the widget id for the
        // extra load in updateWidget.
        const val UNSET_ID = 0
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // Super runs first, so Glance handles the update before the stored widget data is
        // restored.
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        val widgetName = ComponentName(context, SmallComplicationWidgetReceiver::class.java)

        // The restorer is used only when getInstance returns a manager, because Optional skips
        // ifPresent on null.
        Optional.ofNullable(AppWidgetManager.getInstance(context))
            .ifPresent(
                WidgetDataRestorer(
                    widgetName,
                    context,
                    true
                )
            )
    }

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        val appWidgetId =
            intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, UNSET_ID)

        // Deletion is handled before the instance check below, since the last removed instance may
        // leave no ids. It calls super before returning, so Glance also clears its state.
        if (action == AppWidgetManager.ACTION_APPWIDGET_DELETED && appWidgetId != UNSET_ID) {
            WidgetUtils.deleteCoverWidgetData(appWidgetId, context)
            ComplicationWidgetCache.INSTANCE.removeData(appWidgetId)
            super.onReceive(context, intent)
            return
        }

        val appWidgetManager = AppWidgetManager.getInstance(context)
        val componentName = ComponentName(context, SmallComplicationWidgetReceiver::class.java)
        // With no instances placed, the broadcast is ignored; only the disabled broadcast reaches super.
        if (!WidgetUtils.hasAppWidgetIds(appWidgetManager, componentName)) {
            if (action == AppWidgetManager.ACTION_APPWIDGET_DISABLED) {
                super.onReceive(context, intent)
            }
            return
        }

        // Past the checks above, super is called exactly once, so Glance still handles its
        // standard actions.
        super.onReceive(context, intent)

        LogUtil.info("SmallComplicationWidgetReceiver", "onReceive: action = $action, widgetId = $appWidgetId")

        val isPermissionGranted = ContextCompat.checkSelfPermission(
            context, Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED

        // The permission widget click is checked before the permission branch, so it opens the
        // main list whether or not the permission is granted.
        if (action == "action_click_permission_widget") {
            ReminderWidgetUtils.launchMainList(context)
            return
        }

        if (!isPermissionGranted) {
            val sharedPreferences =
                context.getSharedPreferences("common", Context.MODE_PRIVATE)

            // The permission screen opens only on an options change while the per-widget
            // first-check flag is set; an unset flag reads as true.
            if (action == AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED &&
                PrefsBooleanReader.getIndexedBoolean(
                    "first_check_permission_brief_widget",
                    appWidgetId, sharedPreferences, true
                )
            ) {
                WidgetIntents.launchWidgetPermission(sharedPreferences, context, appWidgetId)
            } else {
                // Runs on IO because updateAppWidgetState and update suspend. Every placed
                // instance, not only the one in the intent, gets the install flag cleared and is
                // redrawn.
                CoroutineScope(Dispatchers.IO).launch {
                    val appWidgetManager: AppWidgetManager =
                        AppWidgetManager.getInstance(context)
                    val widgetIds: IntArray = appWidgetManager.getAppWidgetIds(
                        ComponentName(
                            context,
                            SmallComplicationWidgetReceiver::class.java
                        )
                    )
                    val glanceIds = widgetIds.map { id -> AppWidgetId(id) }

                    glanceIds.forEach { glanceId ->
                        updateAppWidgetState(context, glanceId) { pref ->
                            pref[WidgetIntents.IS_INSTALL_REMINDER_KEY] = false
                        }
                        glanceAppWidget.update(context, glanceId)
                    }
                }
            }
            return
        }
        // The host type is saved before either update path. On a broadcast without an id, it is
        // saved under UNSET_ID.
        WidgetUtils.saveWidgetHostType(context, appWidgetId, 2)
        when (intent.action) {
            "com.samsung.android.app.reminder.widget.ACTION_WIDGET_SETTING_CHANGED",
            "com.samsung.android.app.reminder.widget.ACTION_LOAD_SELECT_CATEGORY_WIDGET" -> {
                // These two actions reload only the widget named in the intent. Passing true also
                // triggers the extra load in updateWidget.
                updateWidget(context, appWidgetId, true)
                MidnightAlarmScheduler.scheduleMidnightAlarm(
                    context,
                    "com.samsung.android.app.reminder.ACTION_MIDNIGHT_DATE_CHANGED"
                )
                return
            }

            else -> {}
        }

        val idArray: IntArray = AppWidgetManager.getInstance(context)
            .getAppWidgetIds(ComponentName(context, SmallComplicationWidgetReceiver::class.java))
        // Only the final index passes true. For ids [5, 9, 12], only 12 does, so the extra load
        // with UNSET_ID runs once per broadcast.
        idArray.forEachIndexed { index, appWidgetId ->
            updateWidget(
                context,
                appWidgetId,
                index == idArray.size - 1
            )
        }

        MidnightAlarmScheduler.scheduleMidnightAlarm(
            context,
            "com.samsung.android.app.reminder.ACTION_MIDNIGHT_DATE_CHANGED"
        )
    }

    fun updateWidget(context: Context, widgetId: Int, isLast: Boolean) {
        val glanceId = AppWidgetId(widgetId)
        // Per-widget switch setting; when it was never stored, it reads as false.
        val isRemaining = PrefsBooleanReader.getIndexedBoolean(
            "WidgetSettingSwitchCheck", widgetId,
            context.getSharedPreferences("common", Context.MODE_PRIVATE), false
        )
        // The load result goes to DisableComplicationCallback, which holds this receiver and the
        // widget's Glance id.
        ReminderWidgetHelper.updateWidget(
            context, widgetId, isRemaining, DisableComplicationCallback(
                this,
                context,
                glanceId
            )
        )
        if (isLast) {
            // The extra load uses UNSET_ID with false. Its EnableComplicationCallback carries the
            // Glance id of the last widget updated.
            ReminderWidgetHelper.updateWidget(
                context,
                UNSET_ID,
                false,
                EnableComplicationCallback(this, context, glanceId)
            )
        }
    }

    fun onDataLoaded(
        context: Context,
        glanceId: AppWidgetId,
        reminderCount: Int,
        hasNoData: Boolean
    ) {
        // When data exists, the count and install flag are written to this widget's Glance state,
        // then it is redrawn on IO.
        if (!hasNoData) {
            CoroutineScope(Dispatchers.IO).launch {
                updateAppWidgetState(context, glanceId) { pref ->
                    pref[WidgetIntents.CATEGORY_REMINDER_COUNT_KEY] = reminderCount
                    pref[WidgetIntents.IS_INSTALL_REMINDER_KEY] = true
                }
                glanceAppWidget.update(context, glanceId)
            }
            return
        }

        // With no data, the count is cached as preview data under the fixed key 10001, and the
        // previews are regenerated instead of redrawing the widget.
        ComplicationWidgetCache.INSTANCE.storeData(
            10001,
            ComplicationPreviewWidgetData(remainSelectReminder = reminderCount)
        )

        CoroutineScope(Dispatchers.IO).launch {
            val previewHelper = AppWidgetPreviewHelper(context)

            // Previews are generated and snapshotted for the single size class 1 only.
            val supportedModes = setOf(SizeClassKey(1))
            val snapshotModes = setOf(SizeClassKey(1))

            val previews =
                previewHelper.generateWidgetPreviews(
                    SmallComplicationWidgetReceiver::class,
                    supportedModes,
                    snapshotModes
                )

            // A null result means generation failed. It is logged, and the previously set previews
            // are left as they were.
            if (previews != null) {
                previewHelper.setWidgetPreviews(
                    SmallComplicationWidgetReceiver::class,
                    previews
                )
            } else {
                Log.e("GWT:" + "SeslAppWidgetPreviewHelper", GwtLogPrefix.tag + " Error making widget preview")
            }
        }
    }

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        // Context is nullable here. The midnight alarm is cancelled only when it is present, after
        // super has run.
        context?.let { safeContext ->
            MidnightAlarmScheduler.cancelMidnightAlarm(
                safeContext,
                "com.samsung.android.app.reminder.ACTION_MIDNIGHT_DATE_CHANGED"
            )
        }
    }
}
