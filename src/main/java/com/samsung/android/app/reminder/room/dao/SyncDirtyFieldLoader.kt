/*
 * Reads the sync_dirty_field row for reminderUuid and turns it into a SyncDirtyField whose
 * per-field dirty flags are Booleans. The statement is bound, the column indexes are resolved, at
 * most one step is taken, and the statement is closed in finally.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import com.samsung.android.app.reminder.model.type.SyncDirtyField

/**
 * 读取指定提醒的同步脏字段，没有记录时返回 null。
 * */
class SyncDirtyFieldLoader(
    val reminderUuid: String
) : (Any) -> SyncDirtyField? {
    override fun invoke(connection: Any): SyncDirtyField? {
        // IN (?) with a single placeholder matches exactly like reminder_uuid = ?.
        val sql = "SELECT * FROM sync_dirty_field WHERE reminder_uuid IN (?)"
        val stmt = (connection as SQLiteConnection).prepare(sql)
        try {
            stmt.bindText(1, reminderUuid)
            // The indexes are resolved before stepping, so a missing column throws even when no
            // row matches.
            val columnIndexOrThrow = getColumnIndexOrThrow(stmt, "item_status")
            val columnIndexOrThrow2 = getColumnIndexOrThrow(stmt, "item_color")
            val columnIndexOrThrow3 = getColumnIndexOrThrow(stmt, "alarm")
            val columnIndexOrThrow4 = getColumnIndexOrThrow(stmt, "contents_title")
            val columnIndexOrThrow5 = getColumnIndexOrThrow(stmt, "contents_text")
            val columnIndexOrThrow6 = getColumnIndexOrThrow(stmt, "web_card")
            val columnIndexOrThrow7 = getColumnIndexOrThrow(stmt, "app_card")
            val columnIndexOrThrow8 = getColumnIndexOrThrow(stmt, "attached_file")
            val columnIndexOrThrow9 = getColumnIndexOrThrow(stmt, "due_date")
            val columnIndexOrThrow10 = getColumnIndexOrThrow(stmt, "favorite")
            val columnIndexOrThrow11 = getColumnIndexOrThrow(stmt, "weight")
            val columnIndexOrThrow12 = getColumnIndexOrThrow(stmt, "_id")
            val columnIndexOrThrow13 = getColumnIndexOrThrow(stmt, "reminder_uuid")

            // Only the first row is read, so if several rows share the uuid, the rest are ignored.
            val field2 = if (stmt.step()) {
                // The uuid is taken from the row rather than from reminderUuid.
                val field = SyncDirtyField(stmt.getText(columnIndexOrThrow13))
                // Any non-zero stored value counts as dirty, so 1 gives true and 0 gives false.
                field.isItemStatusDirty = stmt.getLong(columnIndexOrThrow).toInt() != 0
                field.isItemColorDirty = stmt.getLong(columnIndexOrThrow2).toInt() != 0
                field.isAlarmDirty = stmt.getLong(columnIndexOrThrow3).toInt() != 0
                field.isContentsTitleDirty = stmt.getLong(columnIndexOrThrow4).toInt() != 0
                field.isContentsTextDirty = stmt.getLong(columnIndexOrThrow5).toInt() != 0
                field.isWebCardDirty = stmt.getLong(columnIndexOrThrow6).toInt() != 0
                field.isAppCardDirty = stmt.getLong(columnIndexOrThrow7).toInt() != 0
                field.isAttachedFileDirty = stmt.getLong(columnIndexOrThrow8).toInt() != 0
                field.isDueDateDirty = stmt.getLong(columnIndexOrThrow9).toInt() != 0
                field.isFavoriteDirty = stmt.getLong(columnIndexOrThrow10).toInt() != 0
                field.isWeightDirty = stmt.getLong(columnIndexOrThrow11).toInt() != 0
                // _id is narrowed to Int and set after the flags.
                field.id = stmt.getLong(columnIndexOrThrow12).toInt()
                field
            } else {
                // No row gives null, never a SyncDirtyField with all its flags false.
                null
            }
            return field2
        } finally {
            stmt.close()
        }
    }
}
