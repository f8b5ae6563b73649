/*
 * Chooses by kind: kind 0 is true only for a non-null alarm whose snooze time is above 0; any
 * other kind builds the pick-up template and throws if the value is not a Context.
 */
package app.alarm

import android.content.Context
import app.misc2.createTemplate
import com.samsung.android.app.reminder.data.template.TemplateFormat
import com.samsung.android.app.reminder.model.type.Alarm

class AlarmSnoozeFilter(val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val alarm = value as Alarm?
                return alarm != null && alarm.snoozeTime > 0L
            }
            else -> {
                val context = value as Context
                return createTemplate(context, TemplateFormat.PICK_UP_TEMPLATE)
            }
        }
    }
}
