/*
 * Keeps the default storage group id, space id and group type in preferences, and schedules the
 * pre-notify alarm broadcast. Both writers read the stored space id before overwriting it. As a
 * result, content observers of the provider's base URI are notified only when the space actually
 * changes.
 */
package app.alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import app.log2.Logger2
import reminder.data.ReminderProvider
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper
import com.samsung.android.app.reminder.base.utils.PreferenceUtils

object ReminderUtils2 {
    /**
     * LOCAL_GROUP here and LOCAL_SPACE below are the values passed to PreferenceUtils as
     * fallbacks, and they are also what resetDefaultStorage writes.
     */
    fun getDefaultStorageGroupId(context: Context): String {
        return PreferenceUtils.getString(context, "settings_default_storage_group_id", "LOCAL_GROUP")
    }

    fun getDefaultStorageGroupType(context: Context): Int {
        return PreferenceUtils.getInt2(0, "settings_default_storage_group_type", context)
    }

    fun getDefaultStorageSpaceId(context: Context): String {
        return PreferenceUtils.getString(context, "settings_default_storage_space_id", "LOCAL_SPACE")
    }

    @JvmStatic
    fun resetDefaultStorage(context: Context) {
        val previousSpaceId = getDefaultStorageSpaceId(context)
        PreferenceUtils.putString2(context, "settings_default_storage_group_id", "LOCAL_GROUP")
        PreferenceUtils.putString2(context, "settings_default_storage_space_id", "LOCAL_SPACE")
        PreferenceUtils.putInt2(0, "settings_default_storage_group_type", context)
        if ("LOCAL_SPACE" != previousSpaceId) {
            context.contentResolver.notifyChange(ReminderProvider.baseUri, null, 0)
        }
    }

    @JvmStatic
    fun setDefaultStorage(context: Context, groupId: String, spaceId: String, groupType: Int) {
        val previousSpaceId = getDefaultStorageSpaceId(context)
        PreferenceUtils.putString2(context, "settings_default_storage_group_id", groupId)
        PreferenceUtils.putString2(context, "settings_default_storage_space_id", spaceId)
        PreferenceUtils.putInt2(groupType, "settings_default_storage_group_type", context)
        if (previousSpaceId != spaceId) {
            context.contentResolver.notifyChange(ReminderProvider.baseUri, null, 0)
        }
    }

    fun schedulePreNotifyAlarm(context: Context, alarmTime: Long, uuidList: List<String>) {
        Logger2.logWithTime("PreNotifyAlarm", alarmTime, "setPreNotifyAlarm for ${uuidList.size} reminders")
        // Only the first few uuids are logged
        uuidList.stream().limit(3L).forEach { uuid -> Logger2.logInfo("PreNotifyAlarm", "uuid = $uuid") }
        // Alarm times already in the past are rejected before anything is scheduled.
        if (alarmTime < System.currentTimeMillis()) {
            Logger2.logError("PreNotifyAlarm", "alarmTime < System.currentTimeMillis()")
            return
        }
        // "alarm" is the value of Context.ALARM_SERVICE. If the service is missing, only a warning
        // is logged.
        val alarmManager = context.getSystemService("alarm") as? AlarmManager
        if (alarmManager == null) {
            Logger2.logWarn("PreNotifyAlarm", "alarmManager is null")
            return
        }
        val intent = AccountUtils.createAlarmReceiverIntent(context)
        intent.action = "com.samsung.android.app.reminder.action.EVENT_PRE_TIME_ALARM_EXPIRED"
        intent.putStringArrayListExtra("alert_reminder_list", ArrayList(uuidList))
        // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier matching pending intent, so
        // only the latest uuid list is delivered.
        val broadcast = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        // Without permission for exact alarms, it falls back to an inexact RTC_WAKEUP alarm (type
        // 0) that may still fire in idle mode.
        if (!alarmManager.canScheduleExactAlarms()) {
            ListBuilderHelper.logFlag("canScheduleExactAlarms : ", "PreNotifyAlarm", alarmManager.canScheduleExactAlarms())
            alarmManager.setAndAllowWhileIdle(0, alarmTime, broadcast)
            return
        }
        // setAlarmClock sets an exact alarm, and the same broadcast also serves as the show
        // intent.
        alarmManager.setAlarmClock(AlarmManager.AlarmClockInfo(alarmTime, broadcast), broadcast)
    }
}
