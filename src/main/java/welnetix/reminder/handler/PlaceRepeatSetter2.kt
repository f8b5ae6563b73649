/*
 * Maps "everytime" to 10 and "never" to 0, ignoring case, under the place-repeat key. Any other
 * string leaves the bundle unchanged.
 */
package welnetix.reminder.handler

import android.os.Bundle
class PlaceRepeatSetter2(
    private val bundle: Bundle
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        val placeRepeat = value as String
        if ("everytime".equals(placeRepeat, ignoreCase = true)) {
            bundle.putInt("CreateReminderPlaceRepeat", 10)
        } else if ("never".equals(placeRepeat, ignoreCase = true)) {
            bundle.putInt("CreateReminderPlaceRepeat", 0)
        }
    }
}
