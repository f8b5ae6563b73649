package welnetix.reminder.handler

import android.os.Bundle

/**
 * Writes the image uri string into the given Bundle, replacing any earlier value under that key.
 */
class ParkingImageUriSetter(
    private val parameterMap: Bundle,
) : (String) -> Unit {
    override fun invoke(visionImageUri: String) {
        parameterMap.putString("CreateParkingReminderAttachImageUri", visionImageUri)
    }
}
