/*
 * Counts reminder rows with the given uuid whose last_modified_time is strictly after the given
 * time, and returns the count as an Int.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

internal class CountReminderByUuidAfter(
    private val uuid: String?,
    private val lastModifiedTime: Long
) : (SQLiteConnection) -> Int {

    override fun invoke(connection: SQLiteConnection): Int {
        val statement = connection.prepare("SELECT COUNT (*) FROM reminder WHERE uuid = ? AND last_modified_time > ?")

        try {
            // A null uuid is bound as NULL, and since "uuid = NULL" is never true in SQL, the
            // count is then 0.
            if (uuid == null) {
                statement.bindNull(1)
            } else {
                statement.bindText(1, uuid)
            }

            statement.bindLong(2, lastModifiedTime)

            return if (statement.step()) statement.getLong(0).toInt() else 0
        } finally {
            statement.close()
        }
    }
}
