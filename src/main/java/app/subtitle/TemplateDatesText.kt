package app.subtitle

import android.content.Context
import com.samsung.android.app.reminder.model.type.Dates
import com.samsung.android.app.reminder.model.type.Reminder

/**
 * The time line of a type-1 template (or its history suggestion) whose dates carry no recurrence
 * rule: the reminder's own subtitle, which for a reminder with dates is the dates text, combined
 * with its place/occasion when it also has alarms (SubtitleFactory.createSubtitleFor).
 */
object TemplateDatesText {
    @JvmStatic
    fun getText(context: Context, reminder: Reminder, dates: Dates): String {
        // The subtitle reads the reminder's dates; a reminder built without them gets these.
        if (reminder.dates == null) reminder.dates = dates
        return SubtitleFactory.createSubtitleFor(context, reminder, false).getText()
    }
}
