/*
 * Returns the uuids of reminders whose time_created lies in the range timeStart..timeEnd, both
 * ends included, leaving out rows whose item_status is 2.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class ReminderUuidsInRangeQuery(
    @JvmField val timeStart: Long,
    @JvmField val timeEnd: Long
) : (Any?) -> Any? {

    override fun invoke(connection: Any?): Any? {
        val statement = (connection as SQLiteConnection).prepare("SELECT uuid FROM reminder WHERE time_created >= ? AND time_created <= ?  AND item_status != 2")
        try {
            statement.bindLong(1, timeStart)
            statement.bindLong(2, timeEnd)
            val list = ArrayList<String>()
            // Each row that step returns adds one uuid. An empty range, or timeStart greater than
            // timeEnd, gives an empty list.
            while (statement.step()) {
                list.add(statement.getText(0))
            }
            return list
        } finally {
            statement.close()
        }
    }
}
