package com.samsung.android.app.reminder.data.provider

import app.space.sync.ReminderLocalDataSource
import app.space.sync.ReminderProviderLoadTask
import repository.ReminderRepository

/**
 * Loads the next reminder for the smart-view card on the disk executor; the updater gets it, the
 * failure callback empties the card.
 */
internal fun ReminderRepository.loadReminders(callback: ReminderCardUpdater, failureCallback: ReminderCardFailureCallback) {
    val localDataSource = dataSource as ReminderLocalDataSource
    localDataSource.appExecutors.diskIO.execute(ReminderProviderLoadTask(localDataSource, callback, failureCallback))
}
