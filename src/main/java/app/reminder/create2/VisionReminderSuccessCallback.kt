/*
 * The repository success callback for saving a vision reminder. It records the save through
 * ReminderToaster, then sends the caller parking JSON built from the reminder returned by the
 * repository.
 */
package app.reminder.create2

import android.content.Context
import android.os.Bundle

import app.analytics.ReminderToaster
import app.log3.WelnetixUtils

import app.parking.ParkingReminderHelper

import com.samsung.android.app.reminder.model.repository.ReminderCallback
import com.samsung.android.app.reminder.model.type.Reminder

import callbacks.ReminderCallback as CreateCallback

class VisionReminderSuccessCallback(
    val reminder: Reminder,
    parentTask: VisionReminderCreator,
    val context: Context,
    val bundle: Bundle,
    val callback: CreateCallback): ReminderCallback {

        override fun onReminder(r: Reminder?) {
            // The reminder logged here is the one passed to the constructor, while the JSON below
            // uses r, the reminder the repository returned.
            ReminderToaster.logSave(2131953215, reminder, null, true, null, false, false, 0, "9", null)
            WelnetixUtils.logInfo("[CREATE VISION PARKING REMINDER] Succeed to create Vision Reminder")
            // r must be non-null, or this throws before the caller gets any result.
            val jsonResult = ParkingReminderHelper.buildParkingJson(context, r!!, bundle)
            WelnetixUtils.logDebugIfEnabled("[CREATE VISION PARKING REMINDER] Result: $jsonResult")
            callback.onResult(jsonResult.toString())
        }

}
