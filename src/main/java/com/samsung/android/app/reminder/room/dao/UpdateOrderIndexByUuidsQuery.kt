/*
 * Binds orderIndex to the first placeholder of the caller's sql and each uuid to the following
 * placeholders in list order, runs the statement once and returns Unit. The sql must therefore
 * hold 1 + uuids.size placeholders.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class UpdateOrderIndexByUuidsQuery(val sql: String, val orderIndex: Long, val uuids: List<String>) : (Any?) -> Any? {

    override fun invoke(db: Any?): Any? {
        val connection = (db as SQLiteConnection)
        val statement = connection.prepare(sql)
        try {
            var argIndex = 1
            statement.bindLong(argIndex, orderIndex)
            argIndex = argIndex + 1
            for (uuid in uuids) {
                statement.bindText(argIndex, uuid)
                argIndex = argIndex + 1
            }
            statement.step()
            return Unit
        } finally {
            statement.close()
        }
    }
}
