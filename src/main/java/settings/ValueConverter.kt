/*
 * Works as a one-argument function whose behavior depends on type. Type 0 turns a Context into a
 * string resource, which SyncSettingFragment uses for its accessibility announcement. Any other
 * type maps false to Offset.Unspecified and a list of two Floats to an Offset.
 */
package settings

import android.content.Context
import androidx.compose.ui.geometry.Offset

class ValueConverter(@JvmField val type: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (type) {
            // The !! throws when the argument is null.
            0 -> (p1 as Context?)!!.getString(2131953105)
            else -> {
                // Anything other than false must be a list whose first two items are non-null
                // Floats; otherwise the cast or !! throws, and any further items are ignored.
                if (p1 == false)
                    Offset.Unspecified
                else
                    p1.let { list ->
                        list as List<Any?>
                        list.let { values ->
                            val floatValue1 = (values[0] as Float?)!!
                            val floatValue2 = (values[1] as Float?)!!
                            // First value goes into the high 32 bits, second into the low 32 bits
                            Offset(floatValue1, floatValue2)
                        }
                    }
            }
        }
    }
}
