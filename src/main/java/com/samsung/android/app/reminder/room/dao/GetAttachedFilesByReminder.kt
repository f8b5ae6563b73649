/*
 * Turns attached_file rows into AttachedFile objects by resolving each column's index once by name
 * and then reading row after row until step() reports no more rows; finally closes the statement
 * whether the loop ends normally or throws.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteStatement
import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import com.samsung.android.app.reminder.model.type.AttachedFile

/**
 * Reads every attached_file row for one reminder; p must be a SQLiteConnection. Returns an empty list
 * when the reminder has none.
 */
class GetAttachedFilesByReminder(private val reminderUuid: String) : (Any) -> List<AttachedFile> {
    override fun invoke(p: Any): List<AttachedFile> {
        val stmt: SQLiteStatement = (p as SQLiteConnection).prepare("SELECT * FROM attached_file WHERE reminder_uuid = ?")
        val list = mutableListOf<AttachedFile>()
        try {
            stmt.bindText(1, this.reminderUuid)
            // Indices are looked up by name because SELECT * fixes no column order; a missing
            // column makes getColumnIndexOrThrow throw before any row is read.
            val originalImagePathIndex_q = getColumnIndexOrThrow(stmt, "original_image_path")
            val isResizedIndex_q = getColumnIndexOrThrow(stmt, "is_resized")
            val resizeImageHashIndex_q = getColumnIndexOrThrow(stmt, "resize_image_hash")
            val cloudPositionIndex_q = getColumnIndexOrThrow(stmt, "cloud_position")
            val localPositionIndex_q = getColumnIndexOrThrow(stmt, "local_position")
            val idIndex_q = getColumnIndexOrThrow(stmt, "_id")
            val reminderUuidIndex_q = getColumnIndexOrThrow(stmt, "reminder_uuid")
            while (stmt.step()) {
                // original_image_path and resize_image_hash may be NULL and are checked with
                // isNull first; reminder_uuid is read with getText without that check.
                val _origPath = if (stmt.isNull(originalImagePathIndex_q)) null else stmt.getText(originalImagePathIndex_q)
                // is_resized is stored as an integer, and any nonzero value becomes true, so 2
                // reads as true and only 0 reads as false.
                val _isResized = stmt.getLong(isResizedIndex_q).toInt() != 0
                val _resizeHash = if (stmt.isNull(resizeImageHashIndex_q)) null else stmt.getText(resizeImageHashIndex_q)
                // Long.toInt keeps only the low 32 bits, so positions and _id are assumed to fit
                // in an Int.
                val _cloudPos = stmt.getLong(cloudPositionIndex_q).toInt()
                val _localPos = stmt.getLong(localPositionIndex_q).toInt()
                val _id = stmt.getLong(idIndex_q).toInt()
                val _reminderUuid = stmt.getText(reminderUuidIndex_q)
                // The constructor arguments are positional, in the order id, reminder uuid,
                // original path, resized flag, hash, cloud position, local position, which differs
                // from the lookup order above.
                list.add(AttachedFile(_id, _reminderUuid, _origPath, _isResized, _resizeHash, _cloudPos, _localPos))
            }
        } finally {
            stmt.close()
        }
        return list
    }
}
