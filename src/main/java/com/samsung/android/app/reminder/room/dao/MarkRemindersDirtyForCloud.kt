/*
 * Updates reminders for one account uuid in a fixed order. First it runs a delete query as a write
 * in a transaction. Next it reads the uuids not synced to that account. Finally it flags those
 * reminders dirty for cloud, marks them unsynced and clears their synced account.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.appendPlaceholders
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection

internal class MarkRemindersDirtyForCloud(
    private val database: SpaceCategoryDao
,
    private val uuid: String
) : (SQLiteConnection) -> Unit {

    override fun invoke(connection: SQLiteConnection) {
        val roomDb = database.database

        performBlocking(roomDb, false, true, DeleteOtherAccountRemindersQuery(uuid))

        // This read runs read-only without a transaction. The uuids it returns are updated in
        // chunks of at most 999, with one UPDATE per chunk.
        val uuidsNotSyncedToAccount = performBlocking(
            roomDb,
            true,
            false,
            UuidsNotSyncedToAccountQuery(uuid)
        ) as List<*>

        val nullableUuids = uuidsNotSyncedToAccount.chunked(999) as ArrayList<List<String>?>
        nullableUuids.forEach {
            val stringBuilder =
                "UPDATE reminder SET is_dirty_for_cloud = 1, is_cloud_synced = 0, cloud_synced_account = NULL WHERE uuid IN ("
            // a null chunk still binds a single placeholder
            val placeholderCount = if (it == null) 1 else it.size
            val query = StringBuilder(stringBuilder).apply {
                appendPlaceholders(this, placeholderCount)
                append(")")
            }.toString()

            performBlocking(roomDb, false, true, NullableStringListUpdate(query, it))
        }
    }
}
