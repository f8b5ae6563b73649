/*
 * Reads the uuid of the reminder row whose _id equals the given id, or null.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

/**
 * Gets uuid of a reminder by id
 */
class ReminderUuidById(
    val id: Int
) : (SQLiteConnection) -> String? {
    override fun invoke(receiver: SQLiteConnection): String? {
        val statement = receiver.prepare(
            "SELECT uuid FROM reminder" +
                    " WHERE _id = " + "?"
        )
        try {
            var _argIndex = 1
            // The Int id is widened to Long for binding.
            statement.bindLong(_argIndex, id.toLong())

            val _result: String?
            if (statement.step()) {
                // A matching row whose uuid is NULL also yields null.
                if (statement.isNull(0)) {
                    _result = null
                } else {
                    _result = statement.getText(0)
                }
            } else {
                // No matching id yields null, so callers cannot tell this case from a NULL uuid.
                _result = null
            }
            return _result
        } finally {
            statement.close()
        }
    }
}
