/*
 * Decodes a Base64 place name as UTF-8 text and stores it under CreateReminderPlaceName; input
 * that is not valid Base64 makes decode throw.
 */
package welnetix.reminder.handler

import android.os.Bundle
import android.util.Base64
import java.nio.charset.StandardCharsets

class DecodedPlaceNameSetter(@JvmField val bundle: Bundle) : (String) -> Unit {

    override fun invoke(placeName: String) {
        val decodedPlaceName = String(Base64.decode(placeName, Base64.DEFAULT), StandardCharsets.UTF_8)
        bundle.putString("CreateReminderPlaceName", decodedPlaceName)
    }
}
