package app.reminder.create2

import android.os.Bundle
import app.log3.WelnetixUtils
import app.parking.ParkingReminderHelper
import callbacks.ReminderCallback

/**
 * Failure of the geo-point parking reminder save: the caller gets the empty parking JSON.
 */
class CreateResultCallback(
    parent: ParkingReminderFromGeoPoint,
    private val bundle: Bundle,
    private val callback: ReminderCallback,
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        WelnetixUtils.logError("[CREATE PARKING REMINDER FROM GEO POINT] Fail to create Reminder: $throwable")
        val jsonResult = ParkingReminderHelper.buildEmptyParkingJson(bundle)
        WelnetixUtils.logErrorIfEnabled("[CREATE PARKING REMINDER FROM GEO POINT] Result: $jsonResult")
        callback.onResult(jsonResult.toString())
    }
}
