/*
 * Schedules and cancels the snooze broadcast alarm and the delayed meridian welcome tip, and
 * supplies line-boundary and ordinal-number text helpers. setSnoozeAlarmFor maps an alarm subtype
 * to a request type and hands its snoozeTime and reminder UUID to setSnoozeAlarm. setSnoozeAlarm
 * and cancelSnoozeAlarm both use request code 1 and the snooze-expired action, so only one snooze
 * alarm is pending at a time and cancel matches it. The text helpers share no state.
 */
package app.alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.model.type.Alarm
import com.samsung.android.app.reminder.model.type.AlarmOccasion
import com.samsung.android.app.reminder.model.type.AlarmPlace
import com.samsung.android.app.reminder.model.type.AlarmTime
import java.util.Locale
import app.text.locale.LocaleUtils
import app.log2.AppLogger
import app.sync.GarroVoUtils

object SnoozeAlarmUtils {

    private const val TAG = "SnoozeAlarm"

    // Returns the start of the line
    @JvmStatic
    fun indexOfLineStart(index: Int, text: CharSequence): Int {
        // Scans back from index to the nearest preceding newline and returns the position after
        // it, or 0; for "ab\ncd" index 4 gives 3, and an index right after a newline is returned
        // as is.
        var i = index
        while (i > 0) {
            if (text[i - 1] == '\n') return i
            i--
        }
        return 0
    }

    // Returns the end of the line
    @JvmStatic
    fun indexOfLineEnd(index: Int, text: CharSequence): Int {
        // Returns the position of the first newline at or after index, or the length; for "ab\ncd"
        // index 0 gives 2 and index 3 gives 5.
        var i = index
        val j = text.length
        while (i < j) {
            if (text[i] == '\n') return i
            i++
        }
        return text.length
    }

    // Returns String with #st (N st, N nd, and N rd)
    @JvmStatic
    fun getOrdinalString(resources: Resources, number: Int, is2ndPlusNumbers: Boolean): String {
        // For Gujarati the format is chosen by number class (1, 2 or 3, 4, 6, all others) and by
        // is2ndPlusNumbers; every other language ignores that flag.
        return if (LocaleUtils.getLanguage2() == "gu") {
            when (number) {
                1 -> String.format(resources.getString(if (is2ndPlusNumbers) R.string.ordinal_st_s else R.string.ordinal_st_no_s), number)
                2, 3 -> String.format(resources.getString(if (is2ndPlusNumbers) R.string.ordinal_nd_or_rd_s else R.string.ordinal_nd_or_rd_no_s), number)
                4 -> String.format(resources.getString(if (is2ndPlusNumbers) R.string.ordinal_th_s else R.string.ordinal_th_no_s), number)
                6 -> String.format(resources.getString(if (is2ndPlusNumbers) R.string.ordinal_th_int_s else R.string.ordinal_th_int_no_s), number)
                else -> String.format(resources.getString(if (is2ndPlusNumbers) R.string.ordinal_other_s else R.string.ordinal_other_no_s), number)
            }
        } else {
            // In English only 20 to 39 are reduced to their last digit, so 21 gives st, 22 nd and
            // 33 rd, while 11, 12, 13 and 41 get th. In other languages only 1, 2 and 3 get st, nd
            // and rd.
            val checkNumber = if (LocaleUtils.getLanguage2() == Locale.ENGLISH.language) {
                if (number / 10 == 2 || number / 10 == 3) {
                    number % 10
                } else {
                    number
                }
            } else {
                number
            }

            when (checkNumber) {
                1 -> String.format(resources.getString(R.string.ordinal_st), number)
                2 -> String.format(resources.getString(R.string.ordinal_nd), number)
                3 -> String.format(resources.getString(R.string.ordinal_rd), number)
                else -> String.format(resources.getString(R.string.ordinal_th), number)
            }
        }
    }

    @JvmStatic
    fun setSnoozeAlarmFor(context: Context, alarm: Alarm) {
        // Any other Alarm subtype is treated like a time alarm, request type 1.
        val snoozeRequestType =
            when (alarm) {
                is AlarmTime -> 1
                is AlarmPlace -> 2
                is AlarmOccasion -> 3
                else -> 1
            }
        setSnoozeAlarm(
            snoozeRequestType,
            alarm.snoozeTime,
            context,
            alarm.reminderUuid
        )
    }

    @JvmStatic
    fun setSnoozeAlarm(requestType: Int, triggerAtTime: Long, context: Context, uuid: String?) {
        // A trigger time of 0 or less only logs a warning: nothing is scheduled and a pending
        // snooze alarm is not cancelled.
        if (triggerAtTime > 0) {
            AppLogger.logWithTime(TAG, triggerAtTime, "setSnoozeAlarm")
            val alarmManager =
                context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager ?: run {
                    AppLogger.logWarn(TAG, "alarmManager is null")
                    return
                }
            val intent = AccountUtils.createAlarmReceiverIntent(context).apply {
                action = "com.samsung.android.app.reminder.action.EVENT_SNOOZE_ALARM_EXPIRED"
                putExtra("reminder_uuid", uuid)
                putExtra("snooze_request_type", requestType)
            }
            // FLAG_CANCEL_CURRENT with a fixed request code and action replaces any pending snooze
            // alarm, since extras are not compared, so the latest UUID and request type win.
            val pendingIntent =
                PendingIntent.getBroadcast(
                    context,
                    0x01,
                    intent,
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            // Same fallback as the time alarm: an inexact while-idle alarm without exact-alarm
            // permission, otherwise setAlarmClock.
            if (!alarmManager.canScheduleExactAlarms()) {
                ListBuilderHelper.logFlag(
                    "canScheduleExactAlarms : ",
                    TAG,
                    alarmManager.canScheduleExactAlarms()
                )
                alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtTime, pendingIntent)
            } else {
                alarmManager.setAlarmClock(AlarmManager.AlarmClockInfo(triggerAtTime, pendingIntent), pendingIntent)
            }
        } else {
            AppLogger.logWarn(TAG, "setSnoozeAlarm : None")
        }
    }

    @JvmStatic
    fun cancelSnoozeAlarm(context: Context) {
        AppLogger.logInfo(TAG, "cancelSnoozeAlarm")
        val intent = AccountUtils.createAlarmReceiverIntent(context).apply {
            action = "com.samsung.android.app.reminder.action.EVENT_SNOOZE_ALARM_EXPIRED"
        }
        // FLAG_UPDATE_CURRENT creates the PendingIntent if none exists, so cancel always receives
        // a non-null one.
        PendingIntent.getBroadcast(
            context,
            0x01,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
            .also {
                val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                alarmManager.cancel(it)
            }
    }

    // Schedules the meridian welcome tip broadcast at the stored request time
    @JvmStatic
    fun setMeridianWelcomeAlarm(context: Context, alarmManager: AlarmManager) {
        // A missing preference yields -1, a time in the past, which AlarmManager delivers as soon
        // as possible.
        val delayTime = GarroVoUtils.getCommonPreferences(context).getLong(
            "meridian_welcome_request_time", -1
        )
        AppLogger.logInfo("DelayedTipsUtils", "setMeridianWelcomeAlarm $delayTime")
        val alarmintent = Intent("com.samsung.android.app.reminder.action.MERIDIAN_WELCOME_ALARM").also {
            it.component = ComponentName(
                context,
                "com.samsung.android.app.reminder.ui.notification.DelayedTipAlarmReceiver"
            )
        }
        // Request code 0x7532 and an explicit receiver component keep this PendingIntent separate
        // from the snooze and time alarms; AlarmManager.RTC does not wake the device, so delivery
        // waits until it is awake.
        val pendingIntent = PendingIntent.getBroadcast(
            context, 0x7532, alarmintent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        alarmManager.set(
            AlarmManager.RTC,
            delayTime,
            pendingIntent
        )
    }
}
