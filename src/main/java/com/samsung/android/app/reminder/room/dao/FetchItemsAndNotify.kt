/*
 * Runs SelectGearSyncReminders for reminderId read-only, passes each returned item to a
 * ReminderSaveConsumer for the repository, and returns the same list unchanged.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.performBlocking

class FetchItemsAndNotify(
    val repository: SpaceCategoryStore,
    val reminderId: Long,
) : (Any) -> List<Any> {

    override fun invoke(connection: Any): List<Any> {
        val result = performBlocking(repository.database, true, false, SelectGearSyncReminders(reminderId)) as List<Any>

        result.forEach(ReminderSaveConsumer(repository))

        return result
    }
}
