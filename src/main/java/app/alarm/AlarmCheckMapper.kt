/*
 * Chooses a mapping by kind: kind 0 is true only for a non-null, non-empty alarm with event status
 * 1; kind 1 builds the monthly payment template from a context; any other kind wraps a string in
 * single quotes.
 */
package app.alarm

import android.content.Context
import app.misc2.createTemplate
import com.samsung.android.app.reminder.data.template.TemplateFormat
import com.samsung.android.app.reminder.model.type.Alarm

class AlarmCheckMapper(val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val alarm = value as Alarm?
                return alarm != null && !alarm.isEmpty() && alarm.eventStatus == 1
            }
            1 -> {
                val context = value as Context
                return createTemplate(context, TemplateFormat.MONTHLY_PAYMENT_TEMPLATE)
            }
            else -> {
                val calendarUuid = value as String
                return "'" + calendarUuid + "'"
            }
        }
    }
}
