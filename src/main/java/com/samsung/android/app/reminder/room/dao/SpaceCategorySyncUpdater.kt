/*
 * Marks the space_category rows for one space id as synced to the cloud and not dirty. Only rows
 * whose mod_timestamp is at or before the given time are affected.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class SpaceCategorySyncUpdater(
    val spaceId: String,
    val modTimestamp: Long
) : (SQLiteConnection) -> Unit {

    override fun invoke(connection: SQLiteConnection) {
        // The timestamp guard leaves rows that changed after modTimestamp dirty, so later edits
        // are not marked as synced.
        val prepare = connection.prepare("UPDATE space_category SET is_cloud_synced = 1, is_dirty_for_cloud = 0 WHERE space_id IN (?) AND mod_timestamp <= ?")
        try {
            prepare.bindText(1, spaceId)
            prepare.bindLong(2, modTimestamp)
            prepare.step()
        } finally {
            prepare.close()
        }
    }
}
