/*
 * Sets status on every space_category row whose space_id equals the given id, running one UPDATE
 * on the passed connection and closing the statement in finally.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class SpaceCategoryStatusUpdate2(
    val status: Int,
    val spaceId: String?,
) : (Any?) -> Unit {
    override operator fun invoke(p1: Any?) {
        val eagerStmt = (p1 as SQLiteConnection).prepare(
            "UPDATE " +
                "space_category SET status = ? WHERE " +
                "space_id = ?",
        )
        try {
            var _argIndex = 1
            eagerStmt.bindLong(_argIndex, status.toLong())
            _argIndex = 2
            // A null spaceId binds NULL, and space_id = NULL is never true, so no row changes.
            if (spaceId == null) {
                eagerStmt.bindNull(_argIndex)
            } else {
                eagerStmt.bindText(_argIndex, spaceId)
            }
            eagerStmt.step()
            Unit
        }
        finally {
            eagerStmt.close()
        }
    }
}
