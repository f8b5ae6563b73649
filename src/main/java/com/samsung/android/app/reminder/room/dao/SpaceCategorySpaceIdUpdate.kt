/*
 * Sets space_id, possibly to NULL, on the space_category row with the given _id, then returns
 * Unit.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class SpaceCategorySpaceIdUpdate(val spaceId: String?, val id: Int) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        val connection = p0 as SQLiteConnection
        val statement = connection.prepare("UPDATE space_category SET space_id = ? WHERE _id = ?")
        try {
            if (spaceId == null) {
                statement.bindNull(1)
            } else {
                statement.bindText(1, spaceId)
            }
            // _id is widened from Int to Long for binding; an id with no matching row changes
            // nothing.
            statement.bindLong(2, id.toLong())
            statement.step()
        } finally {
            statement.close()
        }
        return Unit
    }
}
