/*
 * Runs one of two database actions, chosen by kind. With kind 0 it inserts an alarm time through
 * an alarm DAO's adapter and returns the new row id. With any other kind it runs caller-given SQL
 * over a uuid list and returns the first column of each row.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import com.samsung.android.app.reminder.model.type.AlarmTime

internal class AlarmTimeOrUuidQuery(
    private val target: Any,
    private val value: Any,
    private val kind: Int
) : (SQLiteConnection) -> Any {

    override fun invoke(connection: SQLiteConnection): Any {
        if (kind == 0) {
            val alarmTime = value as AlarmTime
            return (target as AlarmDao).alarmOccasionAdapter
                .insertAndReturnId(connection, alarmTime)
        }

        // The SQL in target needs one placeholder per uuid, since uuid i is bound to placeholder i
        // + 1; for example, [a, b] fills ?1 and ?2.
        val uuidList = value as List<String>
        val stmt = connection.prepare(target as String)

        try {
            uuidList.forEachIndexed { index, uuid ->
                stmt.bindText(1 + index, uuid)
            }

            val list = mutableListOf<String>()
            while (stmt.step()) {
                list.add(stmt.getText(0))
            }

            return list
        } finally {
            stmt.close()
        }
    }
}
