/*
 * Inserts one DueDate through the dao's cardDataListQuery on the given connection and returns the
 * result of insertAndReturnId unchanged.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import com.samsung.android.app.reminder.model.type.DueDate

class DueDateInsertAction(@JvmField val dao: CardDataDao, @JvmField val dueDate: DueDate) : (SQLiteConnection) -> Any? {

    override fun invoke(conn: SQLiteConnection): Any? {
        return dao.cardDataListQuery.insertAndReturnId(conn, dueDate)
    }
}
