/*
 * Tells whether a Bundle's key_type, read as 0 when missing, equals keyType.
 */
package app.repeat

import android.os.Bundle
class KeyTypeMatcher(
    private val keyType: Int,
) : Function1<Any?, Any> {
    override fun invoke(obj: Any?): Any = (obj as Bundle).getInt("key_type") == keyType
}
