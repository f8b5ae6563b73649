/*
 * Binds an AttachedFile's fields to the seven placeholders of an insert-or-replace on
 * attached_file; createQuery supplies the SQL, whose column order the bind indexes must follow.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteStatement
import androidx.sqlite.SQLiteConnection
import androidx.room.EntityInsertAdapter
import com.samsung.android.app.reminder.model.type.AttachedFile

class AttachedFileInsertAdapter : EntityInsertAdapter<AttachedFile>() {
    override fun bind(statement: SQLiteStatement, entity: AttachedFile) {
        val fileName = entity.fileName
        if (fileName == null) {
            statement.bindNull(1)
        } else {
            statement.bindText(1, fileName)
        }
        // isResized is stored as 1 or 0.
        statement.bindLong(2, (if (entity.isResized) 1L else 0L).toInt().toLong())
        val resizeImageHash = entity.resizeImageHash
        if (resizeImageHash == null) {
            statement.bindNull(3)
        } else {
            statement.bindText(3, resizeImageHash)
        }
        statement.bindLong(4, entity.cloudPosition.toLong())
        statement.bindLong(5, entity.localPosition.toLong())
        // The query wraps this placeholder in nullif(?, 0), so an id of 0 is written as NULL while
        // an id of 5 is written as 5.
        statement.bindLong(6, entity.id.toLong())
        // reminderUuid is bound with no null branch, unlike fileName and resizeImageHash.
        statement.bindText(7, entity.reminderUuid)
    }

    override fun createQuery(): String {
        // Under OR REPLACE, a row that conflicts on a unique or primary key is deleted and the new
        // row is inserted in its place.
        return "INSERT OR REPLACE INTO `attached_file` (`original_image_path`,`is_resized`,`resize_image_hash`,`cloud_position`,`local_position`,`_id`,`reminder_uuid`) VALUES (?,?,?,?,?,nullif(?, 0),?)"
    }
}
