/*
 * With kind 0, returns a string resource from a Context argument; otherwise returns whether a Char
 * argument equals '-'.
 */
package preset

import android.content.Context
import com.samsung.android.app.reminder.R
class KindedFunction(private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(param: Any?): Any? {
        return when (kind) {
            0 -> (param as Context).getString(R.string.cancel)
            else -> (param as Char) == '-'
        }
    }
}
