/*
 * Prepares the given SQL on the connection, binds a timestamp and then a list of uuids, and runs
 * it once. The SQL must hold 1 + uuids.size placeholders.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class ExecuteSqlWithLongAndStrings(
    @JvmField val sql: String,
    @JvmField val timestamp: Long,
    @JvmField val uuids: List<String>
) : (Any?) -> Any? {

    override fun invoke(connection: Any?): Any? {
        val statement = (connection as SQLiteConnection).prepare(sql)
        try {
            statement.bindLong(1, timestamp)
            // The uuids follow the timestamp, starting at the second placeholder
            val iterator = uuids.iterator()
            // With uuids [a, b], position 1 gets the timestamp, 2 gets a and 3 gets b.
            var i = 2
            while (iterator.hasNext()) {
                statement.bindText(i, iterator.next())
                i++
            }
            statement.step()
        } finally {
            statement.close()
        }
        return Unit
    }
}
