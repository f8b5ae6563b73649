package com.samsung.android.app.reminder.room.dao

import androidx.room.util.performBlocking

// Deletes group reminders with the given uuids that are unsynced or marked deleted on the gear, then runs the follow-up updates.
class DeleteSyncedGroupRemindersTransaction(
    private val repository: ReminderDaoImpl,
    private val uuids: List<String>,
) : (Any?) -> Any? {
    override fun invoke(connection: Any?): Any? {
        // One timestamp is taken up front so the later gear marking uses the same time for every
        // uuid.
        val nowTime = System.currentTimeMillis()
        // The IN clause gets one placeholder per uuid, bound in list order by DeleteByUuidsAction.
        val placeholders = SqlInClauseBuilder.buildInClause(
            uuids,
            StringBuilder("DELETE FROM reminder WHERE (is_gear_synced = 0 OR (is_gear_synced = 1 AND is_deleted_for_gear = 2)) AND (group_type = 1 AND uuid IN ("),
            "))",
            "toString(...)",
        )
        performBlocking(
            repository.db,
            false,
            true,
            DeleteByUuidsAction(placeholders, uuids),
        )
        // These follow-up calls run after the delete, so they only see the rows it left behind.
        repository.markDeletedForGear(uuids, nowTime)
        repository.deleteByUuids(uuids)
        return Unit
    }
}
