/*
 * Rewrites original_image_path to newPath on every attached_file row that currently holds oldPath,
 * as a task run on a SQLiteConnection.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class AttachedFileImagePathUpdater(
    val newPath: String?,
    val oldPath: String?,
) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        val connection = p0 as SQLiteConnection
        val statement = connection.prepare(
            sql = "UPDATE attached_file SET original_image_path = ? WHERE original_image_path = ?"
        )

        try {
            if (newPath == null) {
                statement.bindNull(index = 1)
            } else {
                statement.bindText(index = 1, value = newPath)
            }

            // A null oldPath makes the test `original_image_path = NULL`, which is never true in
            // SQLite, so no row changes.
            if (oldPath == null) {
                statement.bindNull(index = 2)
            } else {
                statement.bindText(index = 2, value = oldPath)
            }

            statement.step()
        } finally {
            // Closing in finally releases the statement even when binding or stepping throws.
            statement.close()
        }
        return Unit
    }
}
