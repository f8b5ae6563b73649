package com.samsung.android.app.reminder.room.dao

import com.samsung.android.app.reminder.model.type.SpaceCategory
import db.SqlConnection
import functions.ConnectionFunction

class InsertSpaceCategory(
    val dao: SpaceCategoryDao,
    val category: SpaceCategory,
): ConnectionFunction<Any, Any> {
    /**
     * Delegates to the dao's converter and returns the new row id.
     */
    override fun invoke(connection: Any): Long {
        val sqlConnection = connection as SqlConnection
        return this.dao.converter.insertAndReturnId(sqlConnection, this.category)
    }
}
