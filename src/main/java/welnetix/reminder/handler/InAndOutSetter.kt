/*
 * Stores the in-and-out value unchanged under the CreateReminderInAndOut bundle key.
 */
package welnetix.reminder.handler

import android.os.Bundle

class InAndOutSetter(@JvmField val bundle: Bundle) : (String) -> Unit {

    override fun invoke(inAndOut: String) {
        bundle.putString("CreateReminderInAndOut", inAndOut)
    }
}
