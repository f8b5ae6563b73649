/*
 * Collects the distinct reminder_uuid values of contents rows whose contentsType is 2, with no
 * bound arguments. DISTINCT keeps one entry per uuid even when a reminder has several such rows,
 * and the statement is closed in finally.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class ContentsReminderUuidQuery : (Any?) -> MutableList<String> {
    override fun invoke(connection: Any?): MutableList<String> {
        val statement = (connection as SQLiteConnection).prepare("SELECT DISTINCT reminder_uuid FROM contents WHERE contentsType IS 2")
        try {
            val _result = mutableListOf<String>()
            while (statement.step()) {
                val _item: String
                _item = statement.getText(0)
                _result.add(_item)
            }
            return _result
        } finally {
            statement.close()
        }
    }
}
