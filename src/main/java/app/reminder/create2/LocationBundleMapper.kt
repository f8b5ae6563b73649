/*
 * Writes a location fix into the bundle held at construction and returns that same bundle, so
 * every call changes one shared instance.
 */
package app.reminder.create2

import android.content.Context
import android.os.Bundle
import com.samsung.android.libcalendar.common.location.Coordinates

internal class LocationBundleMapper(
    private val context: Context,
    private val bundle: Bundle,
    owner: ParkingReminderCreator,
) : (Coordinates) -> Bundle {

    override fun invoke(p1: Coordinates): Bundle {
        ParkingReminderCreator.fillLocationInfo(p1, bundle, context)
        return bundle
    }
}
