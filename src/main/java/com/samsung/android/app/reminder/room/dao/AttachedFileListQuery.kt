/*
 * Reads every row of attached_file into a list of AttachedFile objects on the connection it is
 * given. Column positions are looked up by name once before the loop, and each row is then
 * converted field by field. The prepared statement is closed in the finally block whether the read
 * succeeds or throws.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import com.samsung.android.app.reminder.model.type.AttachedFile

class AttachedFileListQuery :
    (Any?) -> List<AttachedFile> {
    /**
     * The argument must be an SQLiteConnection; any other type fails at the cast with a
     * ClassCastException.
     */
    override fun invoke(db: Any?): List<AttachedFile> {
        val db = db as SQLiteConnection
        val _stmt = db.prepare("SELECT * FROM attached_file")
        try {
            // getColumnIndexOrThrow throws if the named column is absent from the result set, so
            // the table must carry all seven columns.
            val _columnIndexOfOriginalImagePath: Int = getColumnIndexOrThrow(_stmt, "original_image_path")
            val _columnIndexOfIsResized: Int = getColumnIndexOrThrow(_stmt, "is_resized")
            val _columnIndexOfResizeImageHash: Int = getColumnIndexOrThrow(_stmt, "resize_image_hash")
            val _columnIndexOfCloudPosition: Int = getColumnIndexOrThrow(_stmt, "cloud_position")
            val _columnIndexOfLocalPosition: Int = getColumnIndexOrThrow(_stmt, "local_position")
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
            val _columnIndexOfReminderUuid: Int = getColumnIndexOrThrow(_stmt, "reminder_uuid")
            // An empty table never enters the loop and returns an empty list, not null.
            val _result: MutableList<AttachedFile> = mutableListOf<AttachedFile>()
            while (_stmt.step()) {
                val _item: AttachedFile
                val _tmpOriginalImagePath: String?
                if (_stmt.isNull(_columnIndexOfOriginalImagePath)) {
                    _tmpOriginalImagePath = null
                } else {
                    _tmpOriginalImagePath = _stmt.getText(_columnIndexOfOriginalImagePath)
                }
                val _tmpIsResized: Boolean
                val _tmp: Int
                // is_resized is stored as an integer: any nonzero value, for example 2, maps to
                // true, and only 0 maps to false.
                _tmp = _stmt.getLong(_columnIndexOfIsResized).toInt()
                _tmpIsResized = _tmp != 0
                val _tmpResizeImageHash: String?
                if (_stmt.isNull(_columnIndexOfResizeImageHash)) {
                    _tmpResizeImageHash = null
                } else {
                    _tmpResizeImageHash = _stmt.getText(_columnIndexOfResizeImageHash)
                }
                val _tmpCloudPosition: Int
                _tmpCloudPosition = _stmt.getLong(_columnIndexOfCloudPosition).toInt()
                val _tmpLocalPosition: Int
                _tmpLocalPosition = _stmt.getLong(_columnIndexOfLocalPosition).toInt()
                val _tmpId: Int
                _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                val _tmpReminderUuid: String
                _tmpReminderUuid = _stmt.getText(_columnIndexOfReminderUuid)
                // The constructor order differs from the lookup order: id and reminder UUID come
                // first, then path, resize flag, hash, cloud position and local position.
                _item = AttachedFile(_tmpId, _tmpReminderUuid, _tmpOriginalImagePath, _tmpIsResized, _tmpResizeImageHash, _tmpCloudPosition, _tmpLocalPosition)
                _result.add(_item)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }
}
