/*
 * Lists the reminder_uuid of every matching dates row. No match gives an empty list, and the
 * statement is closed even when a call throws.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

/**
 * 读取开始和结束时间都落在区间内、且状态为 1 或 2 的日程所对应的提醒 uuid。
 */
class ReminderUuidByRangeLoader(
    val rangeStart: Long,
    val rangeEnd: Long
) : (Any?) -> Any {
    override fun invoke(connection: Any?): Any {
        val stmt =
            (connection as SQLiteConnection).prepare("SELECT reminder_uuid FROM dates WHERE start_time >= ? AND start_time <= ?  AND end_time >= ? AND end_time <= ?  AND (event_status == 1 OR event_status == 2)")
        return try {
            // The same two bounds are used for both columns and are inclusive: with a range of
            // 100..200, a row from 150 to 250 is left out, while a row from 100 to 200 is kept.
            stmt.bindLong(1, rangeStart)
            stmt.bindLong(2, rangeEnd)
            stmt.bindLong(3, rangeStart)
            stmt.bindLong(4, rangeEnd)
            val list = ArrayList<String>()
            while (stmt.step()) {
                list.add(stmt.getText(0))
            }
            list
        } finally {
            stmt.close()
        }
    }

}
