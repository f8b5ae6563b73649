/*
 * Runs one of two operations, chosen by kind. Kind 0 reads the occasion records for the given
 * reminder uuids; any other value runs a caller-supplied statement with the uuids bound. What
 * source must be depends on kind: an AlarmDao for 0 and a SQL string otherwise. A mismatch fails
 * with ClassCastException.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.performBlocking
import com.samsung.android.app.reminder.model.type.AlarmOccasion

class UuidTaskQuery(
    val source: Any,
    val uuids: List<String>,
    val kind: Int
) : (Any?) -> Any? {

    override fun invoke(db: Any?): Any? {
        val connection = (db as SQLiteConnection)
        when (kind) {
            // Loads the occasions of the given reminders through the dao's database
            0 -> {
                val dao = source as AlarmDao
                // SqlInClauseBuilder builds the IN list from the uuid list. The query then runs
                // through performBlocking on dao.database, with the same uuids as its arguments.
                val sql = SqlInClauseBuilder.buildInClause(uuids, StringBuilder().append("SELECT * FROM occasion_event WHERE reminder_uuid IN ("), ")", "toString(...)")
                val queryResult = performBlocking(dao.database, true, false, AlarmOccasionQuery(sql, uuids))
                val occasionList = queryResult as List<AlarmOccasion>
                val destination = mutableListOf<Any?>()
                for (entry in occasionList) {
                    // Each result element is replaced by its concreteAlarmOccasion, giving one
                    // entry per returned occasion, in result order.
                    val item = entry.concreteAlarmOccasion
                    destination.add(item)
                }
                return destination
            }
            // Runs the given statement with the uuids bound in order
            else -> {
                val sql = source as String
                val statement = connection.prepare(sql)
                try {
                    // The sql must hold exactly uuids.size placeholders; step() runs the statement
                    // once and no rows are read.
                    var argIndex = 1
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
    }
}
