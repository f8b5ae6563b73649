package com.samsung.android.app.reminder.room.dao

import androidx.room.util.performBlocking

/**
 * Runs one update per uuid and time of the map, each in its own transaction.
 */
class DismissedTimeUpdater(
    val database: SpaceCategoryStore,
    val updates: HashMap<String, Long>,
) : Function1<Any?, Any> {

    override fun invoke(p1: Any?): Any {
        // Each entry gets its own performBlocking call, so rows already updated stay updated if a
        // later entry fails.
        for (entry in this.updates.entries) {
            val key = entry.key
            val value = entry.value.toLong()
            performBlocking(database.database, false, true, UpdateReminderWeight(value, key)
)
        }
        return Unit
    }
}
