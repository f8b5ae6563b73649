/*
 * Chooses the text shown for a reminder: its title when it has no contents, otherwise the text of
 * one content element, and otherwise the no_title string. The two methods differ only in how a
 * null context is handled.
 */
package com.samsung.android.app.reminder.base.utils

import com.samsung.android.app.reminder.R

import android.content.Context
import com.samsung.android.app.reminder.model.type.Reminder

object ReminderTextUtils {
    fun getReminderDisplayText(context: Context, reminder: Reminder): String {
        val title = reminder.title
        val contents = reminder.contents
        // The title is used only when contents are null or empty and the title is non-empty. If
        // any contents exist, the title is skipped even when it is set.
        if (contents.isNullOrEmpty() && title != null && title.isNotEmpty()) {
            return title
        }
        // groupType 2 reads content type 4, and every other group type reads type 1.
        val type = if (reminder.groupType == 2) 4 else 1
        val contentElement = reminder.getContentsByType(type)
        val decorContent = contentElement?.text
        return if (decorContent != null && decorContent.isNotEmpty()) {
            decorContent
        } else {
            context.getString(R.string.no_title) ?: ""
        }
    }

    fun getReminderDisplayTextOrEmpty(context: Context?, reminder: Reminder): String {
        val title = reminder.title
        val contents = reminder.contents
        if (contents.isNullOrEmpty() && title != null && title.isNotEmpty()) {
            return title
        }
        val type = if (reminder.groupType == 2) 4 else 1
        val contentElement = reminder.getContentsByType(type)
        val decorContent = contentElement?.text
        return if (decorContent != null && decorContent.isNotEmpty()) {
            decorContent
        } else {
            // A null context gives an empty string instead of the no_title text.
            context?.getString(R.string.no_title) ?: ""
        }
    }
}
