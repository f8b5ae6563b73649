package app.reminder.create2

import android.content.Context
import android.os.Bundle
import app.log3.WelnetixUtils
import app.parking.ParkingReminderHelper

/**
 * Failure of the location or text step while notifications are denied: the text is built without
 * coordinates and the notification-permission screen still opens with it.
 */
internal class Invocable(
    private val context: Context,
    private val bundle: Bundle,
    owner: ParkingReminderCreator,
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        WelnetixUtils.logError("[CREATE PARKING REMINDER] Fail to get current Location: $throwable")
        bundle.putString("CreateReminderText", ParkingReminderHelper.getParkingLocationText2(context, bundle))
        WelnetixUtils.launchReminderActivity(context, bundle, null)
    }
}
