/*
 * Asks the local alarm DAO on the IO dispatcher for a count of active place alarms, then passes
 * whether that count is above zero to handleHasPlaceAlarm on the main dispatcher.
 */
package com.samsung.android.app.reminder.ui.list.main

import repository.ReminderRepository
import app.space.sync.ReminderLocalDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainListPresenter.checkHasActivePlaceAlarm() {
        val hasActivePlaceAlarm = withContext(Dispatchers.IO) {
            ((getReminderRepository() as ReminderRepository).dataSource as ReminderLocalDataSource)
                    .alarmDao.hasActivePlaceAlarm() > 0
        }
        withContext(Dispatchers.Main) {
            handleHasPlaceAlarm(hasActivePlaceAlarm)
        }
    }
