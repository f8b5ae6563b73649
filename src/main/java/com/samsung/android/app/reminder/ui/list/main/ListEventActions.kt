package com.samsung.android.app.reminder.ui.list.main

import android.content.Context
import com.samsung.android.app.reminder.R

/** "Moved to position N" after a reminder was moved by an accessibility action (0-based position). */
class MoveEventAction(private val position: Int) : (Context) -> String? {
    override fun invoke(context: Context): String? = context.getString(R.string.list_moved_to_position, position + 1)
}

/** Announced when every list's reminders are shown together. */
class ShowAllCategoriesOnAction : (Context) -> String? {
    override fun invoke(context: Context): String? = context.getString(R.string.list_all_categories_shown)
}

/** Announced when only the selected list is shown again; [position] is the list shown. */
class ShowAllCategoriesOffAction(private val position: Int) : (Context) -> String? {
    override fun invoke(context: Context): String? = context.getString(R.string.list_all_categories_hidden)
}

/** Announced when completed reminders are shown or hidden. */
class ShowCompletedAction(private val showCompleted: Boolean) : (Context) -> String? {
    override fun invoke(context: Context): String? =
        context.getString(if (showCompleted) R.string.list_completed_shown else R.string.list_completed_hidden)
}
