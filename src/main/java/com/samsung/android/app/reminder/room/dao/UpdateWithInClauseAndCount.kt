/*
 * Executes a caller-supplied write with the uuids bound as text from placeholder 1 and intValue
 * bound at position plus one. It returns the changed row count.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getTotalChangedRows

class UpdateWithInClauseAndCount(
    val sql: String,
    val position: Int,
    val intValue: Int,
    val uuids: List<String>,
) : (SQLiteConnection) -> Any {
    override fun invoke(db: SQLiteConnection): Any {
        val prepared = db.prepare(sql)
        try {
            var i = 1
            for (uuid in uuids) {
                prepared.bindText(i, uuid)
                i++
            }
            // With three uuids and a position of 3, intValue goes to placeholder 4.
            prepared.bindLong(position + 1, intValue.toLong())
            prepared.step()
            return getTotalChangedRows(db)
        } finally {
            prepared.close()
        }
    }
}
