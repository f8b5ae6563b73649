/*
 * Puts the parking-location text, computed from the bundle held at construction, into the incoming
 * bundle under "CreateReminderText" and returns that incoming bundle.
 */
package app.reminder.create2

import android.content.Context
import android.os.Bundle
import app.parking.ParkingReminderHelper

internal class ReminderTextBundler(
    private val context: Context,
    private val bundle: Bundle,
    owner: ParkingReminderCreator,
) : (Bundle) -> Bundle {

    override fun invoke(p1: Bundle): Bundle {
        p1.putString(
            "CreateReminderText", ParkingReminderHelper.getParkingLocationText2(
                context, bundle,
            )
        )
        return p1
    }
}
