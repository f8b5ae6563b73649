/*
 * Binds a DueDate to an INSERT OR REPLACE into due_date, writing timezone as NULL when timeZone is
 * null.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteStatement
import androidx.room.EntityInsertAdapter
import com.samsung.android.app.reminder.model.type.DueDate

class DueDateInsertAdapter : EntityInsertAdapter<DueDate>() {
    /**
     * nullif turns an id of 0 into NULL, so an entity with id 0 is written without a fixed _id,
     * while a nonzero id that collides with an existing key replaces that row.
     */
    override fun createQuery(): String = "INSERT OR REPLACE INTO `due_date` (`due_date`,`timezone`,`_id`,`reminder_uuid`) VALUES (?,?,nullif(?, 0),?)"

    override fun bind(statement: SQLiteStatement, value: DueDate) {
        statement.bindLong(index = 1, value = value.dueDate)
        val str = value.timeZone
        if (str == null) {
            statement.bindNull(index = 2)
        } else {
            statement.bindText(index = 2, value = str)
        }
        statement.bindLong(index = 3, value = value.id.toLong())
        statement.bindText(index = 4, value = value.reminderUuid)
    }
}
