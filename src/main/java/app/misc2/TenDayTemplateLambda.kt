/*
 * Function object chosen by kind: 0 casts its argument to Context and builds the ten-day template;
 * any other kind logs the argument as a Throwable under the TrashRepository tag and returns Unit.
 */
package app.misc2

import android.content.Context
import app.log2.AppLogger
import com.samsung.android.app.reminder.data.template.TemplateFormat

class TenDayTemplateLambda(@JvmField val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                return createTemplate(p1 as Context, TemplateFormat.TEN_DAY_TEMPLATE)
            }

            else -> {
                val throwable = p1 as Throwable?
                AppLogger.logError(
                    "TrashRepository",
                    "Failed to restore $throwable"
                )
                return Unit
            }
        }
    }
}
