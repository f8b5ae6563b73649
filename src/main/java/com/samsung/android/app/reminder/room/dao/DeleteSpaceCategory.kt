/*
 * Deletes the space_category rows of one space that have type 2, binding the space id as text or
 * as NULL, closing the statement afterwards and returning Unit.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class DeleteSpaceCategory(
    val spaceId: String?,
) : (Any?) -> Any? {

    override fun invoke(connection: Any?): Any? {
        val statement = (connection as SQLiteConnection)
            .prepare("DELETE FROM space_category WHERE space_id = ? AND type = 2")
        val spaceId: String? = spaceId
        try {
            var columnIndex: Int = 1

            // The id is the statement's only parameter, so it always binds at index 1.
            columnIndex.also {
                if (spaceId == null) {
                    statement.bindNull(it)
                } else {
                    statement.bindText(it, spaceId)
                }
            }

            statement.step()
        } finally {
            statement.close()
        }
        return Unit
    }
}
