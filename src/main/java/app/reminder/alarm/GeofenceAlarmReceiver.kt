/*
 * Handles geofence and Bluetooth alarm broadcasts for a single reminder uuid. It works out the
 * request type and transition and passes them, with the geofence id, to dispatchReminders. A
 * missing uuid instead triggers the provider's register_alarm command and returns without
 * dispatching.
 */
package app.reminder.alarm

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.text.TextUtils
import app.alarm.ReminderUtils3
import app.log2.AppLogger
import reminder.data.ReminderProvider
import com.samsung.android.location.SemGeopointGeofenceResult
import semcompat.SemCompat

class GeofenceAlarmReceiver(context: Context) : AlarmReceiverBase(context) {

    override fun handle(intent: Intent, completion: () -> Any) {
        val reminderUuidStr = intent.getStringExtra("reminder_uuid")
        val reminderUuidList = ArrayList<String?>()

        if (reminderUuidStr != null) {
            reminderUuidList.add(reminderUuidStr)
        }

        // When the uuid is empty or absent, the provider is asked to register time alarms only,
        // with geofence alarms off, latency 100 and reactive-only set. completion is never invoked
        // on this path.
        if (TextUtils.isEmpty(reminderUuidStr)) {
            ReminderUtils3.addDropBoxEntry(this.context, "AlarmReceiveruuid invalid")

            val params = Bundle()
            params.putInt("register_alarm_key_latency", 100)
            params.putBoolean("register_alarm_key_set_time_alarm", true)
            params.putBoolean("register_alarm_key_set_geo_fence_alarm", false)
            params.putBoolean("register_alarm_key_reactive_only", true)

            this.context.contentResolver.call(ReminderProvider.commandUri, "register_alarm", null, params)
            AppLogger.logError("AlarmReceiver", "GeofenceAlarmHandler - Reminder uuid is invalid")

            return
        }

        // The geofence-detected action gives request type 2, and every other action, including the
        // Bluetooth one, gives 3.
        var requestType = 3
        if ("com.samsung.android.app.reminder.action.EVENT_GEOFENCE_ALARM_DETECTED" == intent.action) {
            requestType = 2
        }

        // Below platform int 3602, or for the Bluetooth action, the transition comes from the
        // plain extra. Otherwise it comes from the platform geofence result for its first geofence
        // id, and falls back to the extra when no result can be created.
        val transitionType =
            if (SemCompat.SEM_INT < 3602 || intent.action == "com.samsung.android.app.reminder.action.EVENT_BT_ALARM_DETECTED") {
                intent.getIntExtra("transition", -1)
            } else {
                val result = SemGeopointGeofenceResult.createFrom(intent)
                if (result != null) {
                    result.getTransition(result.geofenceIds.first())
                } else {
                    intent.getIntExtra("transition", -1)
                }
            }

        AppLogger.logInfo("AlarmReceiver", "onReceive: transitionType = $transitionType")

        ReminderUtils3.addDropBoxEntry(this.context, "AlarmReceiver transitionType = $transitionType")
        // A transition of 0 only logs the screen and power-saving state; nothing is dispatched and
        // completion is not invoked.
        if (transitionType == 0) {
            AppLogger.logError("AlarmReceiver", "unknown transition. skip alarm update. ScreenOn? " + (this.context.getSystemService("power") as PowerManager).isInteractive + ", PowerSavingMode? " + (Settings.Global.getInt(this.context.getContentResolver(), "low_power", 0) == 1))
        } else {
            dispatchReminders(intent, reminderUuidList, transitionType,
                intent.getIntExtra("geofence_id", -1), requestType, completion)
        }
    }
}
