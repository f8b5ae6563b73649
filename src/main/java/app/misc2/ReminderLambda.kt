/*
 * Function object whose behaviour is fixed by kind: 0 builds the early-reminder template from a
 * Context, 1 tells whether the argument is a non-null Long, any other value wraps the Context in
 * ContextProvider.
 */
package app.misc2

import android.content.Context
import app.core.ContextProvider
import com.samsung.android.app.reminder.data.template.TemplateFormat

class ReminderLambda(@JvmField val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                return createTemplate(p1 as Context, TemplateFormat.EARLY_REMINDER_TEMPLATE)
            }

            1 -> {
                val finalValue = p1 as Long?
                return finalValue != null
            }

            else -> {
                val context = p1 as Context
                return ContextProvider(context)
            }
        }
    }
}
