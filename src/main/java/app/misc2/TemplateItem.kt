/*
 * Data holder pairing a template format with its reminder, type, openCondition, start time
 * (default 0) and optional description.
 */
package app.misc2

import com.samsung.android.app.reminder.data.template.TemplateFormat
import com.samsung.android.app.reminder.model.type.Reminder

data class TemplateItem(
    val type: Int,
    val openCondition: Int,
    @JvmField
    val format: TemplateFormat,
    @JvmField
    val reminder: Reminder,
    val startTime: Long = 0L,
    val description: String? = null
)
