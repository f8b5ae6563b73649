/*
 * Maps a reminder count onto the fragment's has-any-reminders flag, refreshing the options menu
 * and logging only when the flag flips.
 */
package com.samsung.android.app.reminder.ui.list.main

import com.samsung.android.app.reminder.base.utils.BooleanLogUtils

fun MainListPresenter.applyReminderCount(reminderCounts: Long) {
    val view = view as MainListFragment

    // Any count above zero, such as 3, gives true; zero or less gives false.
    val hasAnyReminders = reminderCounts > 0
    if (hasAnyReminders != view.hasAnyReminders) {
        view.hasAnyReminders = hasAnyReminders
        view.updateOptionsMenu()
        BooleanLogUtils.appendBooleanLog(
            "MainListFragment",
            StringBuilder("hasAnyReminders change "),
            view.hasAnyReminders
        )
    }
}
