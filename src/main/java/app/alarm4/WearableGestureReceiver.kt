/*
 * Listens for accessory gesture broadcasts on behalf of an AlarmRingtoneService. Every action is
 * logged, and only the negative gesture stops the local alert for the uuid in the service's
 * extras.
 */
package app.alarm4

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.reminder.calllog.LogUtils
import app.log2.Logger2
import app.util4.AlarmUtils
import com.samsung.android.app.reminder.ui.alarm.receiver.AlarmRingtoneService

class WearableGestureReceiver(val service: AlarmRingtoneService) : BroadcastReceiver() {

  override fun onReceive(context: Context, intent: Intent) {
    Logger2.logInfo(
      "AlarmRingtoneService",
      "[WearableReceiver.onReceive] action: ${LogUtils.getIntentAction(context, intent, "context", "intent")}",
    )
    if ("com.samsung.android.accessory.GESTURE_ACTION_NEGATIVE" == intent.action) {
      val extras = service.extras
      // With no extras or no uuid, the empty string is passed on to stopLocalAlert.
      val uuid = extras?.getString("uuid") ?: ""
      AlarmUtils.stopLocalAlert(context, uuid, false, false)
    }
  }
}
