/*
 * Reacts to broadcasts according to actionType, which is fixed at construction. With 0 it casts
 * the owner to AlarmRingtoneService and turns each known action into changes on that service's
 * alert controller, player and notification. Any other value casts the owner to
 * CustomPresetActivity and refreshes its preset list. The cast runs on every receive, so an owner
 * that does not match actionType throws ClassCastException. In the service branch, intents that
 * are null or have no action are ignored, and stopping the service is posted 50 ms later on the
 * main looper instead of happening inside onReceive.
 */
package app.alarm4

import android.content.BroadcastReceiver
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.reminder.dispatch.TaskRunner
import app.log2.Logger2
import app.ui.FlashNotifier
import com.samsung.android.app.reminder.ui.alarm.receiver.AlarmRingtoneService
import com.samsung.android.app.reminder.ui.detail.preset.CustomPresetActivity

/**
 * Handles local alarm actions for an [AlarmRingtoneService] when [actionType] is 0,
 * otherwise refreshes the time preset list of a [CustomPresetActivity].
 */
internal class AlarmActionReceiver(val owner: ContextWrapper, val actionType: Int) : BroadcastReceiver() {

  override fun onReceive(context: Context?, intent: Intent?) {
    when (actionType) {
      0 -> {
        val service = owner as AlarmRingtoneService
        if (intent != null) {
          val action = intent.action
          // A missing extra gives 1, and the value is later handed to stopSelf(startId), which
          // stops the service only if that is its most recent start id.
          val startId = intent.getIntExtra("start_id", 1)
          if (action != null) {
            Logger2.logInfo("AlarmRingtoneService", "AlertReceiver - onReceive - action: $action / start id : $startId")
            // Palm-down and mute both silence sound and vibration and end any flash notification,
            // and palm motion is switched off even when there is no controller or player.
            if ("com.samsung.android.motion.PALM_DOWN" == action || "com.samsung.android.app.reminder.ui.alarm.ACTION_LOCAL_ALARM_ALERT_MUTE" == action) {
              val alertController = service.alertController
              if (alertController != null) {
                val alertPlayer = alertController.alertPlayer
                if (alertPlayer != null) {
                  val context = alertController.context
                  if (FlashNotifier.isFlashNotificationOn(context)) {
                    Logger2.logInfo("AlertController", "stopFlashNotification")
                    FlashNotifier.stopFlashNotification(context)
                  }
                  alertPlayer.isSoundMuted = true
                  alertPlayer.isVibrationMuted = true
                }
              }
              service.enablePalmMotion(false)
            } else if ("android.intent.action.SCREEN_OFF" == action) {
              val controller = service.alertController
              if (controller != null) {
                Logger2.logInfo("AlertController", "resetVibrate")
                val player = controller.alertPlayer
                if (player != null) {
                  // Vibration is reset only when the flag bit with value 16 is set: flags 18
                  // resets it, while flags 2 does not.
                  if (player.flags and 16 > 0) {
                    player.resetVibrate()
                  }
                }
              }
            } else if ("com.samsung.android.app.reminder.ui.alarm.ACTION_LOCAL_ALARM_ALERT_STOP" == action) {
              Handler(Looper.getMainLooper()).postDelayed(fun() {
                service.stopSelf(startId)
              }, 50)
            } else if ("com.samsung.android.app.reminder.ui.alarm.ACTION_LOCAL_ALARM_POWER_KEY_ACTION_DOWN" == action) {
              val controller = service.alertController
              if (controller != null) {
                Logger2.logInfo("AlertController", "setPowerKeyPressed:true")
                // Down sets the controller's flag, and the up branch clears it only if it is still
                // set, so an up without a down leaves the state untouched.
                controller.isRecordingFlagUnused = true
              }
            } else if ("com.samsung.android.app.reminder.ui.alarm.ACTION_LOCAL_ALARM_POWER_KEY_ACTION_UP" == action) {
              val controller = service.alertController
              if (controller != null && controller.isRecordingFlagUnused) {
                Logger2.logInfo("AlertController", "setPowerKeyPressed:false")
                controller.isRecordingFlagUnused = false
              }
            } else if ("com.samsung.android.app.reminder.ui.alarm.ACTION_LOCAL_ALARM_TIME_OVER" == action) {
              val isRunning = AlarmRingtoneService.isRunning
              // Only a successful stop continues: the notification is shown again as not snoozed,
              // with alertTime 0 on the connected-devices channel, and then the service stops.
              // Otherwise nothing changes.
              if (service.stopExistingAlarm(true)) {
                val alarm = service.ringtoneAlarm
                if (alarm != null) {
                  service.stopForeground(1)
                  alarm.snoozed = false
                  alarm.alertTime = 0L
                  alarm.applyContentText()
                  alarm.builder.setChannelId("REMINDER_CHANNEL_ID_CONNECTED_DEVICES")
                  alarm.show()
                }
                Handler(Looper.getMainLooper()).postDelayed(fun() {
                  service.stopSelf(startId)
                }, 50)
              }
            } else if ("com.samsung.android.app.reminder.alarm.ACTION_LOCAL_STOP_RINGTONE_SERVICE" == action || "com.samsung.android.app.reminder.action.FINISH_ALARM_ALERT" == action) {
              val isRunning = AlarmRingtoneService.isRunning
              service.stopExistingAlarm(false)
              // Here the result of stopExistingAlarm is ignored, and TaskRunner(service, 2) is
              // posted instead of stopSelf.
              Handler(Looper.getMainLooper()).postDelayed(TaskRunner(service, 2), 50)
            } else if ("com.samsung.android.app.reminder.ui.alarm.ACTION_LOCAL_NOTIFICATION_RESTART" == action) {
              // Missing extras give false and 0, which is the same notification state as a
              // time-over, but neither the alarm nor the service is stopped.
              val isSnoozed = intent.getBooleanExtra("is_snoozed", false)
              val snoozeTime = intent.getLongExtra("snooze_time", 0)
              val isRunning = AlarmRingtoneService.isRunning

              val alarm = service.ringtoneAlarm
              if (alarm != null) {
                service.stopForeground(1)
                alarm.snoozed = isSnoozed
                alarm.alertTime = snoozeTime
                alarm.applyContentText()
                alarm.builder.setChannelId("REMINDER_CHANNEL_ID_CONNECTED_DEVICES")
                alarm.show()
              }
            }
          }
        }
      }

      else -> {
        val preset = owner as CustomPresetActivity
        var adapter: RecyclerView.Adapter<*>? = null
        val fragment = preset.fragment
        if (fragment != null) {
          adapter = fragment.adapter
        }
        // The list is redrawn only for the time preset type, and only when the fragment exists and
        // has an adapter.
        if ("settings_time_preset" == preset.presetType && adapter != null) {
          adapter!!.notifyDataSetChanged()
        }
      }
    }
  }
}
