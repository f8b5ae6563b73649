package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

/**
 * Runs a count query whose placeholders take the item statuses in order, and returns the first
 * column of the first row (0 when no row comes back); used for reminders whose space has no
 * space_category row.
 */
class UncategorizedReminderCountQuery(
    val sql: String,
    val itemStatuses: List<Int>
) : (Any?) -> Long {

    override fun invoke(p1: Any?): Long {
        val connection = p1 as SQLiteConnection
        val statement = connection.prepare(sql)
        try {
            var i = 1
            for (itemStatus in itemStatuses) {
                statement.bindLong(i, itemStatus.toLong())
                i++
            }
            return if (statement.step()) statement.getLong(0) else 0L
        } finally {
            statement.close()
        }
    }
}
