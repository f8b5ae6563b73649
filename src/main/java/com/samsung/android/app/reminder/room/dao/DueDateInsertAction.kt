package com.samsung.android.app.reminder.room.dao

import com.samsung.android.app.reminder.model.type.DueDate
import db.SqlConnection
import functions.ConnectionFunction

/**
 * Inserts the due date through the dao's linked card data query and returns that call's result.
 */
class DueDateInsertAction(@JvmField val dao: CardDataDao, @JvmField val dueDate: DueDate) : ConnectionFunction<SqlConnection, Any?> {

    override fun invoke(conn: SqlConnection): Any? {
        return dao.linkedCardDataQuery.insert(conn, dueDate)
    }
}
