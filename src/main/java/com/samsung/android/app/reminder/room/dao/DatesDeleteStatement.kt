/*
 * Room delete adapter for the dates table. createQuery supplies a one-row DELETE keyed on _id, and
 * bind casts the entity to Dates and binds its id at position 1.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteStatement
import androidx.room.EntityDeleteOrUpdateAdapter
import com.samsung.android.app.reminder.model.type.Dates

class DatesDeleteStatement : EntityDeleteOrUpdateAdapter<Any>() {

    override fun createQuery(): String {
        return "DELETE FROM `dates` WHERE `_id` = ?"
    }

    override fun bind(statement: SQLiteStatement, id: Any) {
        val entity = id as Dates
        statement.bindLong(1, entity.id.toLong())
    }
}
