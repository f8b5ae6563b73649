package com.samsung.android.app.reminder.room.dao

import androidx.room.util.b_2
import functions.ConnectionFunction

class FetchItemsAndNotify(
    val repository: SpaceCategoryStore,
    val reminderId: Long,
) : ConnectionFunction<Any, Any> {

    /**
     * Runs the gear-sync selection on the repository database, passes each row to the save
     * consumer, then returns the same list.
     */
    override fun invoke(connection: Any): List<Any> {
        val result = b_2.c(repository.database, true, false, SelectGearSyncReminders(reminderId)) as List<Any>

        result.forEach(ReminderSaveConsumer(repository))

        return result
    }
}
