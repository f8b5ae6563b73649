package com.samsung.android.app.reminder.base.utils

import android.content.Context
import com.samsung.android.app.reminder.model.type.Reminder

/** The text a reminder row shows as its title. */
object ReminderTitleUtils {
    /**
     * The reminder's own title; a reminder saved without one shows its first text contents (as the
     * contents rows below it would), or nothing.
     */
    @JvmStatic
    fun getBaseTitle(context: Context, reminder: Reminder): String {
        val title = reminder.title
        if (!title.isNullOrBlank()) {
            return title
        }
        return reminder.contents?.firstOrNull { !it.text.isNullOrBlank() }?.text.orEmpty()
    }
}
