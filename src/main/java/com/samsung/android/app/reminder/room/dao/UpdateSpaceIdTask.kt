/*
 * Fills in the space id on group-type-1 reminders of the given group that have none, using one
 * fixed UPDATE and closing the statement whether binding or running fails.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

/**
 * Sets the space id of group reminders of the given group that have none yet.
 */
class UpdateSpaceIdTask(
    val spaceId: String?,
    val groupId: String?
) : (Any?) -> Any? {
    override fun invoke(conn: Any?): Any? {
        val stmt = (conn as SQLiteConnection).prepare(
            "UPDATE reminder SET space_id =? WHERE group_type IS 1 AND group_id =? AND space_id IS NULL"
        )
        try {
            if (spaceId == null) {
                stmt.bindNull(1)
            } else {
                stmt.bindText(1, spaceId)
            }
        } catch (e: Throwable) {
            stmt.close()
            throw e
        }
        try {
            // A null groupId is bound as NULL, and `group_id = NULL` is never true, so no row
            // changes.
            if (groupId == null) {
                stmt.bindNull(2)
            } else {
                stmt.bindText(2, groupId)
            }
            stmt.step()
        } finally {
            stmt.close()
        }
        return Unit
    }
}
