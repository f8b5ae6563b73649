/*
 * Runs deletes or a single statement with string arguments bound to it. Kind 0 builds three DELETE
 * ... IN (...) statements and runs each through performBlocking on the DAO's database. Any other
 * kind prepares the SQL held in target on the given connection and binds uuids one by one.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.appendPlaceholders
import androidx.sqlite.SQLiteConnection
import androidx.room.util.performBlocking

class DeleteEventsAction(
    @JvmField val target: Any?,
    @JvmField val uuids: List<String>?,
    @JvmField val kind: Int
) : (Any?) -> Any? {

    override fun invoke(connection: Any?): Any? {
        when (kind) {
            // Deletes the alarm, location and occasion events of the given reminders
            0 -> {
                val alarmDao = target as AlarmDao
                connection as SQLiteConnection
                val roomDatabase = alarmDao.database
                val builder = StringBuilder("DELETE FROM alarm_event WHERE reminder_uuid IN (")
                val list = uuids
                // A null list still gets one placeholder, so the SQL stays valid and the null list
                // goes to the executor. With 3 uuids the SQL ends in "IN (?,?,?)".
                val string = builder.also { appendPlaceholders(it, if (list == null) 1 else list.size) }.append(")").toString()
                // Each delete is write work inside a transaction. The tables are cleared in this
                // order: alarm_event, then location_event, then occasion_event.
                performBlocking(roomDatabase, false, true, StringArgsExecutor2(string, list))
                val string2 = StringBuilder().append("DELETE FROM location_event WHERE reminder_uuid IN (").also { appendPlaceholders(it, if (list == null) 1 else list.size) }.append(")").toString()
                performBlocking(roomDatabase, false, true, ExecuteUpdateWithArgs(string2, list))
                val string3 = StringBuilder().append("DELETE FROM occasion_event WHERE reminder_uuid IN (").also { appendPlaceholders(it, if (list == null) 1 else list.size) }.append(")").toString()
                performBlocking(roomDatabase, false, true, DeleteByIdsStatement(string3, list))
            }
            // Runs the given SQL with the uuids bound in order
            else -> {
                val sql = target as String
                val list = uuids
                val statement = (connection as SQLiteConnection).prepare(sql)
                try {
                    // This branch requires a non-null uuids list, and the SQL must have exactly
                    // one placeholder per uuid.
                    val iterator = list!!.iterator()
                    var i = 1
                    while (iterator.hasNext()) {
                        statement.bindText(i, iterator.next())
                        i++
                    }
                    statement.step()
                } finally {
                    // The statement is closed even when binding or stepping throws.
                    statement.close()
                }
            }
        }
        return Unit
    }
}
