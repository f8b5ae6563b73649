/*
 * Removes a list of reminder uuids in several dependent steps. It first records the uuids as trash
 * items through the trash dao. It then deletes the rows that were never gear-synced, or that are
 * gear-synced with is_deleted_for_gear 2. Next it flags the remaining gear-synced rows as deleted
 * and dirty for gear. Last, it calls deleteByUuids on the dao. The two SQL writes run as separate
 * blocking calls on the dao's database, and their row counts are added to give the result.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection

/**
 * Moves the reminders to trash, deletes the ones not synced with gear and marks the gear-synced ones
 * as deleted for gear. Returns the number of affected rows.
 */
class DeleteGearSyncedReminders(
    val syncDao: ReminderDaoImpl,
    val uuids: List<String>,
    val isFromLum: Boolean
) : (SQLiteConnection) -> Int {
    override fun invoke(connection: SQLiteConnection): Int {
        val trashDao = syncDao.getTrashDao()
        val currentTimeMillis = System.currentTimeMillis()
        trashDao.insertTrashItems(uuids.toMutableList(), 
0, currentTimeMillis, "SAMSUNG_CLOUD_SYNC", isFromLum)
        // This timestamp is taken after the trash insert, so the last_modified_time stamped on the
        // marked rows is never earlier than the trash time.
        val toProcessTime = System.currentTimeMillis()

        val deleteSql = SqlInClauseBuilder.buildInClause(
            uuids,
            StringBuilder("DELETE FROM reminder WHERE uuid IN ("),
            ") AND (is_gear_synced = 0 OR (is_gear_synced = 1 AND is_deleted_for_gear = 2))",
            "toString(...)"
        )
        val db = syncDao.db
        val deleted = (performBlocking(
            db,
            false,
            true,
            UpdateByStringArgsAndCount(deleteSql, uuids)
        ) as Number).toInt()

        // This runs after the delete, so rows already removed match nothing here. Only gear-synced
        // rows whose is_deleted_for_gear was not 2 are still left to update.
        val markSql = SqlInClauseBuilder.buildInClause(
            uuids,
            StringBuilder(
                "UPDATE reminder SET is_deleted_for_gear = 1, is_dirty_for_gear = 1, is_deleted_for_cloud = 2, is_dirty_for_cloud = 0, last_modified_time = ? WHERE uuid IN ("
            ),
            ") AND is_gear_synced = 1",
            "toString(...)"
        )
        val markResult = (performBlocking(
            db,
            false,
            true,
            UpdateAndCountChanges(markSql, toProcessTime, uuids)
        ) as Number).toInt()

        // For example, with 5 uuids where 2 rows are deleted and 3 are marked, the result is 5.
        // Uuids with no matching row add nothing. deleteByUuids runs after this sum, so nothing it
        // removes changes the total.
        val totalCount = deleted + markResult
        syncDao.deleteByUuids(uuids)
        return totalCount
    }
}
