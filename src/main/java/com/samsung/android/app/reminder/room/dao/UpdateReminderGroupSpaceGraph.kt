/*
 * Updates the reminder with the given uuid: group_id is always cleared to NULL, space_id is set to
 * spaceId, and graph_uuid is set to graphUuid or NULL.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class UpdateReminderGroupSpaceGraph(
    val spaceId: String, val graphUuid: String?,
    val reminderUuid: String?,
) : (Any) -> Any {
    override fun invoke(connection: Any): Any {
        (connection as SQLiteConnection).prepare("UPDATE reminder SET group_id = ?, space_id = ?, graph_uuid = ? WHERE uuid = ?")
            .use { stmt ->
                stmt.bindNull(1)
                stmt.bindText(2, spaceId)
                if (graphUuid == null) stmt.bindNull(3) else stmt.bindText(3, graphUuid)
                // A null reminderUuid binds NULL, and uuid = NULL matches no row, so nothing
                // changes.
                if (reminderUuid == null) stmt.bindNull(4)
                else stmt.bindText(4, reminderUuid)
                stmt.step()
                return Unit
            }
    }
}
