package preset

import android.content.Context
import com.samsung.android.app.reminder.R
import function.ConnectionFunction

/**
 * Formats t_hashtag_d with value; param must be a Context.
 */
class FormattedStringFunction(private val value: Int) : ConnectionFunction {
    override fun invoke(param: Any?): Any? {
        return (param as Context).getString(R.string.t_hashtag_d, value)
    }
}
