/*
 * Registers a Bluetooth geofence for a car occasion alarm, so the alarm receiver gets a broadcast
 * on the chosen transition. setOccasionAlarm passes only type-6 car alarms on to setCarAlarm.
 * setCarAlarm checks the Bluetooth connect permission, stores the event id on the alarm and builds
 * the PendingIntent it gives to the location service.
 */
package app.alarm

import android.app.PendingIntent
import android.content.Context
import android.preference.PreferenceManager
import app.log2.AppLogger
import com.samsung.android.app.reminder.model.type.AlarmOccasion
import com.samsung.android.app.reminder.model.type.AlarmOccasionCar
import com.samsung.android.location.SemBluetoothGeofence
import com.samsung.android.location.SemLocationManager

object OccasionAlarmScheduler {

    @JvmStatic
    public fun setOccasionAlarm(context: Context, alarm: AlarmOccasion) {
        if (alarm.alarmType != 6) return
        if (alarm !is AlarmOccasionCar) return
        setCarAlarm(context, alarm as AlarmOccasionCar)
    }

    @JvmStatic
    public fun setCarAlarm(context: Context, alarm: AlarmOccasionCar) {
        AppLogger.logInfo("OccasionAlarm", "setAlarm")

        val bluetoothPermission = context.checkSelfPermission("android.permission.BLUETOOTH_CONNECT")
        // Any result other than PERMISSION_GRANTED (0) records the failure in the default
        // preferences and registers nothing.
        if (bluetoothPermission != 0) {
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            prefs.edit().putBoolean("has_failed_occasion_alarm", true).apply()
            return
        }

        // Only 2 is kept; every other value, such as 0, is sent as 1.
        val transitionType = if (alarm.getTransitionType() == 2) 2 else 1
        val locationManager = context.getSystemService("sec_location") as? SemLocationManager

        AppLogger.logInfo("OccasionAlarm", "setAlarm id " + alarm.id)

        val occasionInfo = alarm.occasionInfo1
        if (occasionInfo != null) {
            val geofence = SemBluetoothGeofence(occasionInfo, ("o-" + alarm.id))
            val eventId = alarm.id
            alarm.occasionEventInfo1 = eventId
            val intent = AccountUtils.createAlarmReceiverIntent(context)
            intent.setAction("com.samsung.android.app.reminder.action.EVENT_BT_ALARM_DETECTED")
            intent.putExtra("reminder_uuid", alarm.reminderUuid)
            intent.putExtra("transition_type", transitionType)
            intent.putExtra("geofence_id", eventId)
            val flags = PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE
            // The alarm id is also the request code, and FLAG_CANCEL_CURRENT replaces an earlier
            // PendingIntent for the same alarm instead of reusing its old extras.
            val pendingIntent = PendingIntent.getBroadcast(context, eventId, intent, flags)

            // Without the location service, the event id is still stored on the alarm but no
            // geofence is added.
            if (locationManager != null) {
                locationManager.addGeofence(geofence, pendingIntent)
            }
        }
    }
}
