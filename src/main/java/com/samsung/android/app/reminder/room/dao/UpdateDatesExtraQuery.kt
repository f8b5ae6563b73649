/*
 * Sets extra on every dates row with the given reminder_uuid. It returns Unit, so a match count is
 * not reported, and finding no matching row is not an error.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class UpdateDatesExtraQuery(val extra: String, val reminderUuid: String) : (SQLiteConnection) -> Any {
    override fun invoke(db: SQLiteConnection): Any {
        val statement = db.prepare("UPDATE dates SET extra = ? WHERE reminder_uuid = ?")
        try {
            statement.bindText(1, extra)
            statement.bindText(2, reminderUuid)
            statement.step()
        } finally {
            statement.close()
        }
        return Unit
    }
}
