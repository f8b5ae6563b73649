/*
 * Binds each string in args to the given SQL from position 1 onward and steps the statement once,
 * closing it afterwards. The SQL must contain exactly one placeholder per argument, in the same
 * order as the list.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class ExecuteSqlWithStringList2(
    @JvmField val sql: String,
    @JvmField val args: List<String>
) : (Any?) -> Any? {

    override fun invoke(connection: Any?): Any? {
        val statement = (connection as SQLiteConnection).prepare(sql)
        try {
            val iterator = args.iterator()
            var i = 1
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
