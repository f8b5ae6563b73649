/*
 * Returns the reminder_uuid of every alarm_event whose remind_time is at or after remindTime and
 * whose reminder has item_status 0 and all four deletion flags at 0. The statement is closed in
 * finally.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class UpcomingReminderUuidQuery(val remindTime: Long) : (Any?) -> Any? {
        override operator fun invoke(p1: Any?): Any? {
        val result = run {
            val eagerStmt = run {
                (p1 as SQLiteConnection).prepare("SELECT reminder_uuid FROM alarm_event,reminder WHERE reminder_uuid = uuid AND remind_time >= ? AND item_status = 0 AND is_deleted_for_cloud = 0 AND is_deleted_for_gear = 0 AND is_deleted_for_graph = 0 AND is_deleted_for_group_share = 0")
            }
            val result_1 = try {
                run {
                    var _argIndex = 1
                    eagerStmt.bindLong(_argIndex, remindTime)
                    val _result: MutableList<String> = mutableListOf<String>()
                    // The query has no DISTINCT, so a reminder with three qualifying alarm events
                    // appears three times.
                    while (eagerStmt.step()) {
                        val _tmp: String
                        _tmp = eagerStmt.getText(0)
                        _result.add(_tmp)
                    }
                    _result
                }
            }
            finally {
                eagerStmt.close()
            }
            result_1
        }
        return result
    }
}
