/*
 * Logs success and forwards the created reminder's JSON string unchanged to the caller's
 * ReminderCallback.
 */
package app.reminder.create2

import app.log3.WelnetixUtils

import callbacks.ReminderCallback

class ParkingReminderResultCallback(val callback: ReminderCallback): (String) -> Unit {

    override fun invoke(jsonResult: String) {
        WelnetixUtils.logInfo("[CREATE PARKING REMINDER WITH LOCATION] Succeed to create Reminder")
        WelnetixUtils.logDebugIfEnabled("[CREATE PARKING REMINDER WITH LOCATION] Result: $jsonResult")
        callback.onResult(jsonResult)
    }

}
