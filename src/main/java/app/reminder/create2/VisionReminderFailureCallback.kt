/*
 * The repository failure callback for saving a vision reminder. When it completes, it logs the
 * failure and sends the caller an empty parking JSON built from the request bundle.
 */
package app.reminder.create2

import android.os.Bundle

import app.log3.WelnetixUtils

import app.parking.ParkingReminderHelper

import com.samsung.android.app.reminder.model.repository.ActionCallback

import callbacks.ReminderCallback

class VisionReminderFailureCallback(parentTask: VisionReminderCreator,
                                    val bundle: Bundle,
                                    val callback: ReminderCallback):
    ActionCallback {

    override fun onComplete() {
        WelnetixUtils.logError("[CREATE VISION PARKING REMINDER] Fail to create Vision Reminder")
        val jsonResult = ParkingReminderHelper.buildEmptyParkingJson(bundle)
        WelnetixUtils.logErrorIfEnabled(
            "[CREATE VISION PARKING REMINDER] Result: $jsonResult"
        )
        callback.onResult(jsonResult.toString())

    }

}
