package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteStatement
import androidx.room.EntityDeleteOrUpdateAdapter
import com.samsung.android.app.reminder.model.type.AttachedFile

class AttachedFileUpdateAdapter : EntityDeleteOrUpdateAdapter<AttachedFile>() {
    override fun a(statement: SQLiteStatement, entity: AttachedFile) {
        val fileName = entity.getFileName()
        if (fileName == null) {
            statement.bindNull(1)
        } else {
            statement.bindText(1, fileName)
        }
        // Booleans are stored as 1 or 0.
        statement.bindLong(2, (if (entity.isResized()) 1 else 0).toLong())
        val oldImageHash = entity.getResizeImageHash()
        if (oldImageHash == null) {
            statement.bindNull(3)
        } else {
            statement.bindText(3, oldImageHash)
        }
        // Bind order must match the column order of the SQL string: 1 to 7 are SET values, 8 is
        // the WHERE id.
        statement.bindLong(4, entity.getCloudPosition().toLong())
        statement.bindLong(5, entity.getLocalPosition().toLong())
        // The id is bound twice: it is written back to `_id` and also chosen as the row to update.
        statement.bindLong(6, entity.getId().toLong())
        statement.bindText(7, entity.getReminderUuid())
        statement.bindLong(8, entity.getId().toLong())
    }

    override fun b(): String {
        // OR ABORT makes a constraint failure abort this statement only.
        return "UPDATE OR ABORT `attached_file` SET `original_image_path` = ?,`is_resized` = ?,`resize_image_hash` = ?,`cloud_position` = ?,`local_position` = ?,`_id` = ?,`reminder_uuid` = ? WHERE `_id` = ?"
    }
}
