/*
 * Casts the argument to Context and returns one fixed string resource.
 */
package preset

import android.content.Context
import com.samsung.android.app.reminder.R
class ContextToStringFunction : Function1<Any?, Any?> {
    override fun invoke(param: Any?): Any? {
        return (param as Context).getString(R.string.no_city_desc)
    }
}
