/*
 * Runs one of two jobs chosen by kind: 0 inserts second as an AlarmPlace through first's
 * locationEventAdapter and returns the new id; any other value treats first as SQL text and second
 * as its arguments, executes it once and returns Unit.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import com.samsung.android.app.reminder.model.type.AlarmPlace

class DaoCallback(val first: Any, val second: Any, val kind: Int) :
    (SQLiteConnection) -> Any {
    override fun invoke(connection: SQLiteConnection): Any {
        when (kind) {
            0 -> {
                val alarmDao = first as AlarmDao
                val alarmPlace = second as AlarmPlace
                return alarmDao.locationEventAdapter.insertAndReturnId(connection, alarmPlace)
            }
            else -> {
                val sql = first as String
                val list = second as List<*>
                val statement = connection.prepare(sql)
                try {
                    val iterator = list.iterator()
                    var index = 1
                    while (iterator.hasNext()) {
                        // Arguments bind in list order to placeholders 1, 2, 3 and onward; each
                        // element must be a String or the cast throws, and placeholders beyond the
                        // list's length stay unbound.
                        statement.bindText(index, iterator.next() as String)
                        index++
                    }
                    statement.step()
                    return Unit
                } finally {
                    statement.close()
                }
            }
        }
    }
}
