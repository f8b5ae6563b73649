/*
 * Deletes the space_category rows of one group with a single statement on the caller's connection,
 * and closes it in finally even when the step throws.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

internal class DeleteSpaceCategoryByGroup(
    private val groupId: String?
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        val statement = connection.prepare("DELETE FROM space_category WHERE group_id = ?")
        try {
            // A null id binds SQL NULL, which group_id = ? never matches, so nothing is deleted.
            if (groupId == null) {
                statement.bindNull(1)
            } else {
                statement.bindText(1, groupId)
            }
            statement.step()
        } finally {
            statement.close()
        }
    }
}
