/*
 * Writes an AttachedFile's fields over the attached_file row with the same `_id`. createQuery
 * supplies an UPDATE with eight placeholders, and bind fills them in that exact order, so the two
 * must change together.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteStatement
import androidx.room.EntityDeleteOrUpdateAdapter
import com.samsung.android.app.reminder.model.type.AttachedFile

class AttachedFileUpdateAdapter : EntityDeleteOrUpdateAdapter<AttachedFile>() {
    override fun bind(statement: SQLiteStatement, entity: AttachedFile) {
        val fileName = entity.fileName
        if (fileName == null) {
            statement.bindNull(1)
        } else {
            statement.bindText(1, fileName)
        }
        // SQLite has no boolean type, so isResized is stored as 1 or 0.
        statement.bindLong(2, (if (entity.isResized) 1 else 0).toLong())
        val oldImageHash = entity.resizeImageHash
        if (oldImageHash == null) {
            statement.bindNull(3)
        } else {
            statement.bindText(3, oldImageHash)
        }
        statement.bindLong(4, entity.cloudPosition.toLong())
        statement.bindLong(5, entity.localPosition.toLong())
        // The id fills both the SET `_id` (index 6) and the WHERE `_id` (index 8), so the row
        // keeps its own id.
        statement.bindLong(6, entity.id.toLong())
        statement.bindText(7, entity.reminderUuid)
        statement.bindLong(8, entity.id.toLong())
    }

    override fun createQuery(): String {
        return "UPDATE OR ABORT `attached_file` SET `original_image_path` = ?,`is_resized` = ?,`resize_image_hash` = ?,`cloud_position` = ?,`local_position` = ?,`_id` = ?,`reminder_uuid` = ? WHERE `_id` = ?"
    }
}
