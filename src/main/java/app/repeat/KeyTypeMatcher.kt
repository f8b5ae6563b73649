package app.repeat

import android.os.Bundle
import callback.ConnectionFunction

/**
 * Returns true when the bundle's "key_type" equals the expected value; a missing key reads as 0.
 */
class KeyTypeMatcher(
    private val keyType: Int,
) : ConnectionFunction {
    override fun invoke(obj: Any?): Any = (obj as Bundle).getInt("key_type") == keyType
}
