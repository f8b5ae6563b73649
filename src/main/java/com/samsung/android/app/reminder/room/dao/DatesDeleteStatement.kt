package com.samsung.android.app.reminder.room.dao

import androidx.room.g_2
import com.samsung.android.app.reminder.model.type.Dates
import db.SqlStatement

/**
 * Deletes one dates row by its _id.
 */
class DatesDeleteStatement : g_2() {

    override fun b(): String {
        return "DELETE FROM `dates` WHERE `_id` = ?"
    }

    override fun a(statement: SqlStatement, id: Any) {
        val entity = id as Dates
        // The Int id is widened to Long for binding.
        statement.bindLong(1, entity.getId().toLong())
    }
}
