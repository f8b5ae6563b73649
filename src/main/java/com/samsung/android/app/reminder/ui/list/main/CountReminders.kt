/*
 * Counts active reminders by reaching through the repository to its local data source's count DAO.
 */
package com.samsung.android.app.reminder.ui.list.main

import app.space.sync.ReminderLocalDataSource
import repository.ReminderRepository

fun MainListPresenter.countReminders(): Long {
    // Each cast throws ClassCastException if the object is another type.
    val dataSource = (reminderRepository as ReminderRepository).dataSource as ReminderLocalDataSource
    val reminderCount = dataSource.countDao.countActiveReminders()
    return reminderCount
}
