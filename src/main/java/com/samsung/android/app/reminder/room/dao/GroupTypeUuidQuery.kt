/*
 * Steps through every matching row and reads column 0 as text into a list. The list is empty when
 * no row matches, and the finally block closes the statement in either case.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

// Lists the uuids of all reminders with group type 1.
class GroupTypeUuidQuery : (Any?) -> Any? {
    override fun invoke(connection: Any?): Any? {
        val db = connection as SQLiteConnection
        val statement = db.prepare("SELECT uuid FROM reminder WHERE group_type = 1")
        return try {
            val result = ArrayList<String>()
            while (statement.step()) {
                result.add(statement.getText(0))
            }
            result
        } finally {
            statement.close()
        }
    }
}
