/*
 * Stores the named-place string as given under the CreateReminderNamedPlace bundle key.
 */
package welnetix.reminder.handler

import android.os.Bundle

class NamedPlaceSetter(@JvmField val bundle: Bundle) : (String) -> Unit {

    override fun invoke(namedPlace: String) {
        bundle.putString("CreateReminderNamedPlace", namedPlace)
    }
}
