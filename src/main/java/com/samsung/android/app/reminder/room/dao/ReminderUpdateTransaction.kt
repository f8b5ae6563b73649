package com.samsung.android.app.reminder.room.dao

import androidx.room.util.performBlocking

// Runs the update for the given source id; when a row changed, refreshes the matching reminder's modified time and returns it.
class ReminderUpdateTransaction(
    private val repository: CardDataDao,
    private val sourceId: Int,
    private val checkFlag: Boolean,
) : (Any?) -> Any? {
    override fun invoke(connection: Any?): Any? {
        val db = repository.database
        // The update runs first in a write transaction; its changed-row count decides whether the
        // reminder is touched at all.
        if ((performBlocking(db, false, true, UpdateCheckedState(sourceId, checkFlag)) as Number).toInt() != 0) {
            // The uuid is then read in a separate read-only call.
            val uuid = performBlocking(db, true, false, ReminderUuidQuery(sourceId)
) as String?
            if (uuid != null) {
                repository.transactionHelper.updateLastModifiedTime(listOf(uuid), System.currentTimeMillis())
                // The reminder is re-read after its modified time is set, so the returned copy
                // carries the new time.
                return repository.transactionHelper.getReminderByUuid(uuid)
            }
        }
        return null
    }
}
