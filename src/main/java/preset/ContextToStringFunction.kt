package preset

import android.content.Context
import com.samsung.android.app.reminder.R
import function.ConnectionFunction

/**
 * param must be a Context; any other value throws ClassCastException.
 */
class ContextToStringFunction : ConnectionFunction {
    override fun invoke(param: Any?): Any? {
        return (param as Context).getString(R.string.no_city_desc)
    }
}
