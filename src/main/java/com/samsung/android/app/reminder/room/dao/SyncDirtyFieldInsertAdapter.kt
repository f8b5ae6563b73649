package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteStatement
import androidx.room.EntityInsertAdapter
import com.samsung.android.app.reminder.model.type.SyncDirtyField

/**
 * Maps a SyncDirtyField onto the sync_dirty_field table; each flag is stored as 0 or 1.
 */
class SyncDirtyFieldInsertAdapter : EntityInsertAdapter<SyncDirtyField>() {
    /**
     * nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new rowid; INSERT OR REPLACE
     * overwrites a row with the same key.
     */
    override fun createQuery(): String = "INSERT OR REPLACE INTO `sync_dirty_field` (`item_status`,`item_color`,`alarm`,`contents_title`,`contents_text`,`web_card`,`app_card`,`attached_file`,`due_date`,`favorite`,`weight`,`_id`,`reminder_uuid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?)"

    override fun bind(statement: SQLiteStatement, value: SyncDirtyField) {
        statement.bindLong(1, if (value.isItemStatusDirty) 1L else 0L)
        statement.bindLong(2, if (value.isItemColorDirty) 1L else 0L)
        statement.bindLong(3, if (value.isAlarmDirty) 1L else 0L)
        statement.bindLong(4, if (value.isContentsTitleDirty) 1L else 0L)
        statement.bindLong(5, if (value.isContentsTextDirty) 1L else 0L)
        statement.bindLong(6, if (value.isWebCardDirty) 1L else 0L)
        statement.bindLong(7, if (value.isAppCardDirty) 1L else 0L)
        statement.bindLong(8, if (value.isAttachedFileDirty) 1L else 0L)
        statement.bindLong(9, if (value.isDueDateDirty) 1L else 0L)
        statement.bindLong(10, if (value.isFavoriteDirty) 1L else 0L)
        statement.bindLong(11, if (value.isWeightDirty) 1L else 0L)
        statement.bindLong(12, value.id.toLong())
        statement.bindText(13, value.reminderUuid)
    }
}
