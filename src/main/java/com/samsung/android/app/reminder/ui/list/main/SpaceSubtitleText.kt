package com.samsung.android.app.reminder.ui.list.main

import android.content.Context
import com.samsung.android.app.reminder.R

/**
 * The subtitle of a space in the main list title: how many of its reminders are due today (kind 3),
 * have past alerts (kind 2) or are coming up (kind 1).
 */
object SpaceSubtitleText {
    fun format(context: Context, kind: Int, count: Int): String {
        val pluralsId = when (kind) {
            3 -> R.plurals.space_subtitle_today
            2 -> R.plurals.space_subtitle_past_alerts
            else -> R.plurals.space_subtitle_upcoming
        }
        return context.resources.getQuantityString(pluralsId, count, count)
    }
}
