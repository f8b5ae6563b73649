/*
 * Counts reminders on the IO dispatcher, then passes that count to the presenter on the Main
 * dispatcher, and suspends the caller until both steps finish.
 */
package com.samsung.android.app.reminder.ui.list.main

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend inline fun postUpdateRemindersCount(presenterout: MainListPresenter) {
    val presenter = presenterout
    val count: Long = withContext(Dispatchers.IO) {
        presenter.countReminders()
    }
    withContext(Dispatchers.Main) {
        presenter.applyReminderCount(count)
    }
}
