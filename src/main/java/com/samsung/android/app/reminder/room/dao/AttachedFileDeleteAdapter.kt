/*
 * Deletes an attached_file row by _id: the query has one placeholder, which bind fills with the
 * entity's Int id widened to Long. When no row has that _id, nothing changes.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteStatement
import androidx.room.EntityDeleteOrUpdateAdapter
import com.samsung.android.app.reminder.model.type.AttachedFile

class AttachedFileDeleteAdapter : EntityDeleteOrUpdateAdapter<AttachedFile>() {
    override fun createQuery(): String {
        return "DELETE FROM `attached_file` WHERE `_id` = ?"
    }

    override fun bind(sqlStatement: SQLiteStatement, attachedFile: AttachedFile) {
        sqlStatement.bindLong(1, attachedFile.id.toLong())
    }
}
