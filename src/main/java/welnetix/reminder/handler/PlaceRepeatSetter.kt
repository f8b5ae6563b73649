/*
 * Maps place-repeat text, case-insensitively, to an int under CreateReminderPlaceRepeat:
 * "everytime" gives 10, "never" gives 0, and anything else writes nothing.
 */
package welnetix.reminder.handler

import android.os.Bundle

class PlaceRepeatSetter(@JvmField val bundle: Bundle) : (String) -> Unit {

    override fun invoke(placeRepeat: String) {
        if ("everytime".equals(placeRepeat, ignoreCase = true)) {
            bundle.putInt("CreateReminderPlaceRepeat", 10)
        } else if ("never".equals(placeRepeat, ignoreCase = true)) {
            bundle.putInt("CreateReminderPlaceRepeat", 0)
        }
    }
}
