package app.reminder.template

import android.content.Context
import app.list.category.TryItInfo
import app.misc2.TemplateItem
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.data.template.TemplateFormat
import com.samsung.android.app.reminder.model.type.Reminder
import java.util.UUID

/**
 * Supplies the "try these out" rows of the main list when no PDE templates are cached: one row per
 * built-in template that has a title, each carrying an unsaved template reminder.
 */
class TryItTemplateProvider(private val context: Context, val isExpanded: Boolean) {

    /** The built-in (non-PDE) templates, in format order. */
    fun generateBasicTemplates(): List<TryItInfo> {
        val result = ArrayList<TryItInfo>()
        for ((format, titleRes) in BASIC_TITLES) {
            val title = context.getString(titleRes)
            val reminder = Reminder(UUID.randomUUID().toString())
            reminder.title = title
            val templateItem = TemplateItem(1, 1, format, reminder, 0L)
            // The checklist row shows the check rows its template reminder holds (createTemplate's three).
            val checkItems = if (format == TemplateFormat.CHECK_LIST_TEMPLATE) List(3) { R.string.release_notes } else null
            result.add(TryItInfo(format.id, title, "", checkItems, templateItem))
        }
        return result
    }

    private companion object {
        /** Built-in templates and their titles (the same titles the template reminders get). */
        val BASIC_TITLES = listOf(
            TemplateFormat.CHECK_LIST_TEMPLATE to R.string.drive_sync_task_check_list,
            TemplateFormat.EARLY_REMINDER_TEMPLATE to R.string.drive_sync_task_early_reminder,
        )
    }
}
