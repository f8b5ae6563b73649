/*
 * Helpers for launcher-icon state and for date alarms. The icon helpers read a saved status from
 * the "common" preferences or the launcher component's enabled state. The toggle enables one of
 * two components and disables the other, saves the status, and pings a card content provider when
 * the icon is shown. The alarm helpers send broadcasts to the alarm receiver under request code 10
 * with FLAG_CANCEL_CURRENT, so each call replaces the previous alarm of the same action. When
 * exact alarms are not permitted, they fall back to an inexact alarm that may fire while idle.
 */
package app.alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import androidx.preference.PreferenceManager
import app.calendar.notify.DateNotifyUtils
import card.CardContentManager
import app.log2.Logger2
import app.sync.GarroVoUtils
import app.util4.BooleanLog
import app.util4.ExceptionLog
import app.util4.IntLog
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper

object ReminderAlarmUtils {
    private const val TAG = "AppIconUtils"

    /** Reminders can be read only once the user's storage is unlocked; before that cards show onboarding. */
    @JvmStatic
    fun isAppInteractionAvailable(context: Context): Boolean =
        context.getSystemService(android.os.UserManager::class.java)?.isUserUnlocked ?: true

    /**
     * Check if the App icon is visible or not.
     */
    fun isAppIconVisible(context: Context): Boolean {
        // With nothing saved, the default 0 reads as not visible. setAppIconVisibility writes 1
        // for hidden and 2 for visible.
        val status = context.getSharedPreferences("common", Context.MODE_PRIVATE)
                .getInt("app_icon_status", 0)
        IntLog.logInt(status, "isAppIconVisible - savedStatus: ", TAG)

        // Only status 2 means visible.
        return status == 2
    }

    /**
     * Check if the App icon is visible or not by Package Manager.
     */
    fun isAppIconVisibleByPM(context: Context): Boolean {
        // Only an explicit ENABLED counts, so a launcher component still in its DEFAULT state
        // reads false here.
        val componentName = ComponentName(context.packageName,
                "com.samsung.android.app.reminder.ui.LaunchMainActivity")
        val status = context.packageManager.getComponentEnabledSetting(componentName)
        val ret = status == PackageManager.COMPONENT_ENABLED_STATE_ENABLED
        BooleanLog.logBoolean("isAppIconVisibleByPM - status: ", TAG, ret)

        return ret
    }

    /**
     * Check if the App icon was set yet for the first time.
     * Returns false only when app interaction wasn't restored by Smart Switch
     * and the launcher component is still in its default state.
     */
    fun isAppIconNeverSet(context: Context): Boolean {

        // Once the restore flag is set, the component check is skipped and the method returns
        // true.
        if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
                        "is_smart_switch_restored_for_app_interaction", false)) {
            val componentName = ComponentName(context.packageName,
                    "com.samsung.android.app.reminder.ui.LaunchMainActivity")
            // DEFAULT means the component's state was never changed through
            // setComponentEnabledSetting.
            val ret = (context.packageManager.getComponentEnabledSetting(componentName)
                    == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT)
            BooleanLog.logBoolean("isAppIconNeverSet - ret: ", TAG, ret)
            if (ret) {
                return false
            }
        }
        return true
    }

    /**
     * Set the visibility of application icon in the launcher.
     */
    fun setAppIconVisibility(context: Context?, visible: Boolean) {
        BooleanLog.logBoolean("setAppIconVisibility - visible:", TAG, visible)
        // With a null context, the call only logs.
        if (context != null) {
            // The two components always get opposite states. Visible enables LaunchMainActivity
            // and disables SearchableEmptyActivity, and hidden does the reverse. DONT_KILL_APP
            // keeps the running process alive while the change is made.
            context.packageManager.setComponentEnabledSetting(ComponentName(context.packageName,
                    "com.samsung.android.app.reminder.ui.list.SearchableEmptyActivity"),
                    if (!visible)
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                    else
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
            context.packageManager.setComponentEnabledSetting(ComponentName(context.packageName,
                    "com.samsung.android.app.reminder.ui.LaunchMainActivity"),
                    if (visible)
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                    else
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
            // Stores the status under the key isAppIconVisible reads. apply writes asynchronously,
            // so an immediate read in another process may still see the old value.
            GarroVoUtils.getCommonPreferences(context).edit()
                    .putInt("app_icon_status",
                            if (!visible) 1 else 2)
                    .apply()
            if (visible) {
                try {
                    // The returned instance is not kept; only the static provider and card URIs
                    // are used below.
                    CardContentManager.getInstance()
                    // Acquiring a client and releasing it at once only checks that the provider
                    // exists. The update runs only when it does.
                    val acquireContentProviderClient = context.contentResolver.acquireContentProviderClient(CardContentManager.providerUri)
                    var contentProviderExist = true
                    if (acquireContentProviderClient == null) {
                        Log.d("CardContentManager", "content provider is null")
                        contentProviderExist = false
                    } else {
                        acquireContentProviderClient.release()
                    }
                    if (contentProviderExist) {
                        val contentValues = ContentValues()
                        contentValues.put("idNo", 99999901.toString())
                        context.contentResolver.update(CardContentManager.cardUri, contentValues, null, null)
                    }
                } catch (e: Exception) {
                    ExceptionLog.logException(e, "setAppIconVisibility ", TAG)
                }
            }
        }
    }

    fun setDateAlarm(context: Context, alarmDateTime: Long, uuidList: List<String>) {
        Logger2.logWithTime("DateAlarm", alarmDateTime, "setDateAlarm for ${uuidList.size} reminders")
        // Only the first three uuids are logged, but the full list is attached to the intent
        // below.
        uuidList.stream().limit(3).forEach(AlarmFunction(0)::invoke)
        // The GMT offset is subtracted from alarmDateTime. For example, 10,000,000 with an offset
        // of 3,600,000 triggers at 6,400,000.
        val triggerAtMillis = alarmDateTime - DateNotifyUtils.getGmtOffset()
        Logger2.logWithTime("DateAlarm", triggerAtMillis, "setDateAlarm for ${uuidList.size} alarmTime ")
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
        val intent = AccountUtils.createAlarmReceiverIntent(context)
        intent.action = "com.samsung.android.app.reminder.action.EVENT_DATE_ALARM_EXPIRED"
        intent.putStringArrayListExtra("alert_reminder_list", ArrayList(uuidList))

        // The intent is built before this check, but nothing is scheduled when the service is
        // missing.
        if (alarmManager == null) {
            Logger2.logWarn("DateAlarm", "alarmManager is null")
            return
        }

        // FLAG_CANCEL_CURRENT drops any pending broadcast with the same request code and an equal
        // intent, so a new call replaces the previous date alarm instead of adding a second one.
        val operation = PendingIntent.getBroadcast(context, 10, intent,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        // Without permission for exact alarms, an RTC_WAKEUP alarm allowed while idle is used.
        // Otherwise setAlarmClock schedules an exact alarm, with the same operation doubling as
        // the clock's show intent.
        if (!alarmManager.canScheduleExactAlarms()) {
            ListBuilderHelper.logFlag("canScheduleExactAlarms : ", "DateAlarm", alarmManager.canScheduleExactAlarms())
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, operation)
        } else {
            val alarmClockInfo = AlarmManager.AlarmClockInfo(triggerAtMillis, operation)
            alarmManager.setAlarmClock(alarmClockInfo, operation)
        }
    }

    fun setDateNotificationAlarm(
    context: Context,
    alarmDateTime: Long,
    offset: Long,
    uuidList: List<String>
    ) {
        Logger2.logWithTime("DateAlarm", alarmDateTime, "setDateNotificationAlarm for ${uuidList.size} reminders")
        // Uses DateAlarmLogger2 where setDateAlarm uses AlarmFunction(0); in both, at most three
        // uuids are logged.
        uuidList.stream().limit(3).forEach(DateAlarmLogger2()::invoke)

        // -9999 means the all-day reminder has no alarm offset
        if (offset == -9999L) {
            Logger2.logInfo("DateAlarm", "setDateNotificationAlarm Dates.ALL_DAY_ALARM_OFFSET_NO_ALARM")
        }

        // offset is in minutes and moves the trigger earlier: an offset of 30 subtracts 1,800,000
        // ms beyond the GMT shift, while -9999 subtracts nothing.
        val triggerAtMillis = (alarmDateTime - DateNotifyUtils.getGmtOffset()
                - (if (offset == -9999L) 0L else offset) * 60 * 1000)
        Logger2.logWithTime("DateAlarm", triggerAtMillis, "setDateNotificationAlarm for ${uuidList.size} alarmTime ")
        // Unlike setDateAlarm, this checks for a null service before building the intent.
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?

        if (alarmManager == null) {
            Logger2.logWarn("DateAlarm", "alarmManager is null")
            return
        }

        val intent = AccountUtils.createAlarmReceiverIntent(context)
        intent.action = "com.samsung.android.app.reminder.action.EVENT_DATE_NOTIFICATION_ALARM_EXPIRED"
        intent.putStringArrayListExtra("alert_reminder_list", ArrayList(uuidList))

        // Shares request code 10 with setDateAlarm. The different action keeps the two
        // PendingIntents apart, so neither cancels the other.
        val operation = PendingIntent.getBroadcast(context, 10, intent,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        if (!alarmManager.canScheduleExactAlarms()) {
            ListBuilderHelper.logFlag("canScheduleExactAlarms : ", "DateAlarm", alarmManager.canScheduleExactAlarms())
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, operation)
        } else {
            val alarmClockInfo = AlarmManager.AlarmClockInfo(triggerAtMillis, operation)
            alarmManager.setAlarmClock(alarmClockInfo, operation)
        }
    }
}
