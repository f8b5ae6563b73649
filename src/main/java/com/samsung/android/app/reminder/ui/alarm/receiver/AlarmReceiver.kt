/*
 * Receives the app's alarm broadcasts and routes each action to a handler. A partial wake lock is
 * taken and the action is logged before dispatch. Time, date, geofence/BT and missed-alive actions
 * each build a handler, which gets the intent plus an AlarmCompletion wrapping this receiver, and
 * the method returns there. Actions with no handler fall through to two inline cases: rebuilding
 * notification channels on a locale change or package replace, and ending the LED cover timer.
 */
package com.samsung.android.app.reminder.ui.alarm.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import appcontext.AppContextHolder
import app.alarm4.AlarmCompletion
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper
import com.samsung.android.app.reminder.base.utils.LedCoverTimer
import com.samsung.android.app.reminder.base.utils.NotificationUtils
import app.alarm.ReminderUtils3
import app.reminder.alarm.AliveMissedAlarmHandler
import app.reminder.alarm.DateAlarmHandler
import app.reminder.alarm.GeofenceAlarmReceiver
import app.reminder.alarm.TimeAlarmHandler
import app.log2.Logger2
import app.util4.AlarmUtils

internal class AlarmReceiver : BroadcastReceiver() {

    /**
     * Set on every onReceive before any handler is built; the application context is preferred,
     * with the broadcast's context as the fallback.
     */
    private lateinit var mContext: Context

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) {
            return
        }
        this.mContext = AppContextHolder.getContext() ?: context

        // Acquired before any branch, so it is taken even for actions that match nothing below.
        AlarmUtils.acquirePartialWakeLock(context, TAG)
        val action = intent.action
        Logger2.logInfo(TAG, "onReceive action is $action")
        ReminderUtils3.addDropBoxEntry(context, TAG + action)

        // A null or unknown action yields no handler and falls through to the inline checks below.
        val handler = when (action) {
            ACTION_EVENT_TIME_ALARM_EXPIRED,
            ACTION_EVENT_PRE_TIME_ALARM_EXPIRED,
            ACTION_EVENT_SNOOZE_ALARM_EXPIRED ->
                TimeAlarmHandler(this.mContext)

            ACTION_EVENT_DATE_SNOOZE_ALARM_EXPIRED,
            ACTION_EVENT_DATE_ALARM_EXPIRED,
            ACTION_EVENT_DATE_NOTIFICATION_ALARM_EXPIRED ->
                DateAlarmHandler(this.mContext)

            ACTION_EVENT_BT_ALARM_DETECTED,
            ACTION_EVENT_GEOFENCE_ALARM_DETECTED ->
                GeofenceAlarmReceiver(this.mContext)

            ACTION_EVENT_MISSED_ALIVE_NOTIFICATION ->
                AliveMissedAlarmHandler(this.mContext)

            else -> null
        }

        if (handler != null) {
            // Returns right after handing off, so a handled action never reaches the channel or
            // LED cover branches.
            handler.handle(intent, AlarmCompletion(this))
            return
        }

        // LOCALE_CHANGED / MY_PACKAGE_REPLACED
        if ((Intent.ACTION_LOCALE_CHANGED == action || Intent.ACTION_MY_PACKAGE_REPLACED == action)
            && NotificationUtils.isNotificationChannelEnabled(context)
        ) {
            // Channels are recreated only when isNotificationChannelEnabled reports true;
            // otherwise these actions end with no further work, since they cannot match the LED
            // cover check.
            NotificationUtils.createNotificationChannels(context)
            return
        }

        // ACTION_LED_COVER_ALARM
        if (ACTION_LED_COVER_ALARM_EXPIRED == action) {
            // True once at least 1000 ms have passed since the timer start: with ledCoverStartTime
            // 50_000, a broadcast at 50_999 leaves the timer running and one at 51_000 finishes
            // it.
            val needFinishLEDCover = (LedCoverTimer.ledCoverStartTime + 1000L
                    <= System.currentTimeMillis())
            ListBuilderHelper.logFlag("needFinishLEDCover ", "LEDCoverUtils", needFinishLEDCover)
            if (needFinishLEDCover) {
                LedCoverTimer.finishTimer(this.mContext)
            }
        }
    }

    /**
     * Action strings matched in onReceive; every constant here except DEFAULT_CODE is private to
     * this receiver.
     */
    companion object {
        private const val ACTION_EVENT_TIME_ALARM_EXPIRED =
            "com.samsung.android.app.reminder.action.EVENT_TIME_ALARM_EXPIRED"
        private const val ACTION_EVENT_PRE_TIME_ALARM_EXPIRED =
            "com.samsung.android.app.reminder.action.EVENT_PRE_TIME_ALARM_EXPIRED"
        private const val ACTION_EVENT_SNOOZE_ALARM_EXPIRED =
            "com.samsung.android.app.reminder.action.EVENT_SNOOZE_ALARM_EXPIRED"
        private const val ACTION_EVENT_DATE_SNOOZE_ALARM_EXPIRED =
            "com.samsung.android.app.reminder.action.EVENT_DATE_SNOOZE_ALARM_EXPIRED"
        private const val ACTION_EVENT_DATE_ALARM_EXPIRED =
            "com.samsung.android.app.reminder.action.EVENT_DATE_ALARM_EXPIRED"
        private const val ACTION_EVENT_DATE_NOTIFICATION_ALARM_EXPIRED =
            "com.samsung.android.app.reminder.action.EVENT_DATE_NOTIFICATION_ALARM_EXPIRED"
        private const val ACTION_EVENT_GEOFENCE_ALARM_DETECTED =
            "com.samsung.android.app.reminder.action.EVENT_GEOFENCE_ALARM_DETECTED"
        private const val ACTION_EVENT_BT_ALARM_DETECTED =
            "com.samsung.android.app.reminder.action.EVENT_BT_ALARM_DETECTED"
        private const val ACTION_LED_COVER_ALARM_EXPIRED =
            "com.samsung.android.app.reminder.action.EVENT_LED_COVER_ALARM_EXPIRED"
        private const val TAG = "AlarmReceiver"
        const val DEFAULT_CODE = 0
        private const val ACTION_EVENT_MISSED_ALIVE_NOTIFICATION =
            "com.samsung.android.app.reminder.action.EVENT_MISSED_ALIVE_NOTIFICATION"
    }
}
