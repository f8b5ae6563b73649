/*
 * Marks the reminder whose cloud_uuid equals the given value as cloud-synced under the new
 * account. The single bound value inside IN (?) acts as an equality test, and only rows with
 * last_modified_time later than beforeTimestamp are changed.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class MarkCloudSynced(
    @JvmField val newCloudAccount: String,
    @JvmField val cloudUuid: String,
    @JvmField val beforeTimestamp: Long,
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        val stmt = connection.prepare(
            "UPDATE reminder SET is_cloud_synced = 1, cloud_synced_account = ? " +
                "WHERE cloud_uuid IN (?) AND last_modified_time > ?"
        )
        try {
            stmt.bindText(1, newCloudAccount)
            stmt.bindText(2, cloudUuid)
            stmt.bindLong(3, beforeTimestamp)
            // One step runs the update; the changed-row count is not read.
            stmt.step()
        } finally {
            stmt.close()
        }
    }
}
