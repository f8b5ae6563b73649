/*
 * Writes the given occasion number unchanged as an int under CreateReminderOccasion.
 */
package welnetix.reminder.handler

import android.os.Bundle

class OccasionSetter(@JvmField val bundle: Bundle) : (Int) -> Unit {

    override fun invoke(occasion: Int) {
        bundle.putInt("CreateReminderOccasion", occasion)
    }
}
