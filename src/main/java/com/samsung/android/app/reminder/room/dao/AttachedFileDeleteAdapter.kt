package com.samsung.android.app.reminder.room.dao

import com.samsung.android.app.reminder.model.type.AttachedFile
import db.SqlStatement

class AttachedFileDeleteAdapter : androidx.room.g_2<AttachedFile>() {
    override fun b(): String {
        // Deletes by primary key only; other fields of the file are ignored.
        return "DELETE FROM `attached_file` WHERE `_id` = ?"
    }

    override fun a(sqlStatement: SqlStatement, attachedFile: AttachedFile) {
        sqlStatement.bindLong(1, attachedFile.id.toLong())
    }
}
