/*
 * Returns the uuid of every reminder row where any of the four is_deleted_for_* columns is NOT
 * LIKE 0 or item_status IS 2, as a MutableList of String. The statement is prepared on the passed
 * connection and closed in finally.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class DeletedReminderUuidQuery : (Any?) -> Any? {
        override operator fun invoke(p1: Any?): Any? {
        val result = run {
            val eagerStmt = run {
                (p1 as SQLiteConnection).prepare(
                    "SELECT uuid FROM reminder WHERE is_deleted_for_gear " +
                        "NOT " +
                        "LIKE 0 OR is_deleted_for_cloud NOT LIKE 0 OR is_deleted_for_graph NOT " +
                        "LIKE " +
                        "0 OR is_deleted_for_group_share NOT " +
                        "LIKE 0 OR item_status IS 2",
                )
            }
            val result_1 = try {
                run {
                    val _result: MutableList<String> = mutableListOf<String>()
                    // A flag of 1 matches because '1' is not like '0'. Zero matching rows give an
                    // empty list.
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
