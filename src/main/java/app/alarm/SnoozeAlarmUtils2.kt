/*
 * Schedules and cancels the date snooze alarm, a broadcast to the alarm receiver under request
 * code 11, and exposes the app's version name through an in-memory cache. Cancelling matches the
 * scheduled broadcast by action and request code, since extras take no part in PendingIntent
 * matching. Scheduling replaces any earlier snooze under the same code, so only one date snooze is
 * pending at a time.
 */
package app.alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageManager
import appcontext.AppContextHolder
import app.log2.Logger2
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper

object SnoozeAlarmUtils2 {
    private const val TAG = "DateSnoozeAlarm"
    private const val REQUEST_CODE = 11
    /**
     * Empty means not yet read. Because the field is public and mutable, setting it to empty
     * forces a fresh lookup.
     */
    var cachedVersionName = ""

    fun cancelDateSnoozeAlarm(context: Context) {
        Logger2.logInfo(TAG, "cancelDateSnoozeAlarm")

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = AccountUtils.createAlarmReceiverIntent(context)
        intent.action = "com.samsung.android.app.reminder.action.EVENT_DATE_SNOOZE_ALARM_EXPIRED"
        // The cancel intent carries no uuid extra and still matches the one setDateSnoozeAlarm
        // scheduled, because extras are ignored when PendingIntents are compared.
        val operation = PendingIntent.getBroadcast(context, REQUEST_CODE, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        alarmManager.cancel(operation)
    }


    /**
     * Returns the version name of the reminder app
     */
    @JvmStatic
    val versionName: String
        get() {
            return try {
                // Fast return for the cached version name
                if (cachedVersionName.isNotEmpty()) {
                    cachedVersionName
                } else {
                    val packageInfo = AppContextHolder.getContext().packageManager.getPackageInfo(
                        AppContextHolder.getContext().packageName, 0
                    )
                    // A null versionName is stored as empty, so the next call repeats the package
                    // lookup.
                    cachedVersionName = packageInfo.versionName ?: ""
                    cachedVersionName
                }
            } catch (e: PackageManager.NameNotFoundException) {
                // A missing package returns the text "null", which is not cached.
                e.printStackTrace()
                "null"
            }
        }

    fun setDateSnoozeAlarm(context: Context, uuid: String, datetime: Long) {
        // A datetime of zero or below schedules nothing and only logs a warning.
        if (datetime > 0) {
            Logger2.logWithTime(TAG, datetime, "setDateSnoozeAlarm ")
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
            val intent = AccountUtils.createAlarmReceiverIntent(context)
            intent.action =
                "com.samsung.android.app.reminder.action.EVENT_DATE_SNOOZE_ALARM_EXPIRED"
            intent.putExtra("reminder_uuid", uuid)
            intent.putExtra("snooze_request_type", 10)
            if (alarmManager == null) {
                Logger2.logWarn(TAG,"alarmManager is null")
                return
            }
            val operation = PendingIntent.getBroadcast(context, REQUEST_CODE, intent,
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)

            if (!alarmManager.canScheduleExactAlarms()) {
                ListBuilderHelper.logFlag("canScheduleExactAlarms : ", TAG, alarmManager.canScheduleExactAlarms())
                // datetime is used as given, with no GMT offset shift, unlike the date alarms in
                // ReminderAlarmUtils.
                alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, datetime, operation)
            } else {
                val clockInfo = AlarmManager.AlarmClockInfo(datetime, operation)
                alarmManager.setAlarmClock(clockInfo, operation)
            }
        } else {
            Logger2.logWarn(TAG, "setDateSnoozeAlarm : None")
        }
    }
}
