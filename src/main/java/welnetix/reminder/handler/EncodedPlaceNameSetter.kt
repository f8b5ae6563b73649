/*
 * Despite its name, decodes the Base64 place name it receives as UTF-8 and stores the text under
 * CreateReminderPlaceName, exactly as DecodedPlaceNameSetter does.
 */
package welnetix.reminder.handler

import android.os.Bundle
import android.util.Base64
import java.nio.charset.StandardCharsets

class EncodedPlaceNameSetter(@JvmField val bundle: Bundle) : (String) -> Unit {

    override fun invoke(placeName: String) {
        val decodedPlaceName = String(Base64.decode(placeName, Base64.DEFAULT), StandardCharsets.UTF_8)
        bundle.putString("CreateReminderPlaceName", decodedPlaceName)
    }
}
