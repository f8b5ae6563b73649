/*
 * Inserts category through the DAO's _converter and returns the value that insertAndReturnId gives
 * back.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import com.samsung.android.app.reminder.model.type.SpaceCategory

class InsertSpaceCategory(
    val dao: SpaceCategoryDao,
    val category: SpaceCategory,
): (Any) -> Long {
    override fun invoke(connection: Any): Long {
        // A connection that is not a SQLiteConnection throws ClassCastException here.
        val sqlConnection = connection as SQLiteConnection
        return this.dao._converter.insertAndReturnId(sqlConnection, this.category)
    }
}
