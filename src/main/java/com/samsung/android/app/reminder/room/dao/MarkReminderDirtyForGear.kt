/*
 * Sets is_dirty_for_gear to 1 on the reminder row with the given uuid in one stepped UPDATE. If no
 * row matches, nothing changes and no error is raised.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class MarkReminderDirtyForGear(
    private val uuid: String,
) : (Any) -> Unit {
    override fun invoke(connection: Any) {
        val _stmt = (connection as SQLiteConnection).prepare("UPDATE reminder SET is_dirty_for_gear = 1 WHERE uuid = ?")
        try {
            var _argIndex = 1
            _stmt.bindText(_argIndex, uuid)
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }
}
