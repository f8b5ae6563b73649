package com.samsung.android.app.reminder.room.dao

import androidx.room.h_2
import com.samsung.android.app.reminder.model.type.AttachedFile

/**
 * Binds an AttachedFile to an INSERT OR REPLACE, so a row with the same key is overwritten.
 */
internal class AttachedFileInsertAdapter : h_2<AttachedFile>() {
    override fun bind(statement: F1.d_2, entity: AttachedFile) {
        val fileName = entity.getFileName()
        if (fileName == null) {
            statement.h(1)
        } else {
            statement.x(1, fileName)
        }
        // The flag is stored as 1 or 0.
        statement.f(2, (if (entity.isResized()) 1L else 0L).toInt().toLong())
        val resizeImageHash = entity.getResizeImageHash()
        if (resizeImageHash == null) {
            statement.h(3)
        } else {
            statement.x(3, resizeImageHash)
        }
        statement.f(4, entity.getCloudPosition().toLong())
        statement.f(5, entity.getLocalPosition().toLong())
        statement.f(6, entity.getId().toLong())
        statement.x(7, entity.getReminderUuid())
    }

    override fun createQuery(): String {
        // nullif turns an _id of 0 into NULL, so an entity without an id gets a new rowid; for
        // example, id 0 inserts a new row and id 5 replaces row 5.
        return "INSERT OR REPLACE INTO `attached_file` (`original_image_path`,`is_resized`,`resize_image_hash`,`cloud_position`,`local_position`,`_id`,`reminder_uuid`) VALUES (?,?,?,?,?,nullif(?, 0),?)"
    }
}
