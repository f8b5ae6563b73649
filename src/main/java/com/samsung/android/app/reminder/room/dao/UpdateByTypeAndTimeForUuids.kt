/*
 * Executes a caller-supplied write whose placeholders 1 and 2 take type and time and whose
 * following placeholders take the uuids. It then returns the number of changed rows.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getTotalChangedRows

class UpdateByTypeAndTimeForUuids(
    val sql: String,
    val type: Int,
    val time: Long,
    val uuids: List<String?>?,
) : (SQLiteConnection) -> Any {
    override fun invoke(db: SQLiteConnection): Any {
        val prepared = db.prepare(sql)
        try {
            prepared.bindLong(1, type.toLong())
            prepared.bindLong(2, time)
            val list = this.uuids
            // A null list binds a single NULL at placeholder 3. Otherwise uuids fill placeholders
            // from 3 onward, so two uuids take 3 and 4, and each null entry is bound as NULL.
            if (list == null) {
                prepared.bindNull(3)
            } else {
                var i = 3
                for (uuid in list) {
                    if (uuid == null) {
                        prepared.bindNull(i)
                    } else {
                        prepared.bindText(i, uuid)
                    }
                    i++
                }
            }
            prepared.step()
            return getTotalChangedRows(db)
        } finally {
            prepared.close()
        }
    }
}
