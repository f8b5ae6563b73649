/*
 * Casts the argument to Context and returns a string resource formatted with the stored value.
 */
package preset

import android.content.Context
import com.samsung.android.app.reminder.R
class FormattedStringFunction(private val value: Int) : Function1<Any?, Any?> {
    override fun invoke(param: Any?): Any? {
        return (param as Context).getString(R.string.t_hashtag_d, value)
    }
}
