/*
 * Handles a failure while building the vision reminder. It logs the failure and replies with an
 * empty parking JSON made from the bundle, so the caller still gets a result.
 */
package app.reminder.create2

import android.os.Bundle

import app.log3.WelnetixUtils

import app.parking.ParkingReminderHelper

import callbacks.ReminderCallback

class VisionReminderErrorHandler(parentTask: VisionReminderCreator, val bundle: Bundle, val callback: ReminderCallback):
    (Throwable?) -> Unit {

            override fun invoke(exception: Throwable?) {
                WelnetixUtils.logError("[CREATE VISION PARKING REMINDER] Fail to set Content into Vision Reminder")
                val jsonResult = ParkingReminderHelper.buildEmptyParkingJson(bundle)
                WelnetixUtils.logErrorIfEnabled(
                    "[CREATE VISION PARKING REMINDER] Result: $jsonResult"
                )
                callback.onResult(jsonResult.toString())
            }

}
