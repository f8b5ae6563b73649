/*
 * Runs a caller-supplied SELECT with one text argument bound per shared item id and maps each
 * result row to a GroupShare, returned in an ArrayList. Column positions are found by name before
 * stepping, and every row is built entirely through the GroupShare constructor with no setters.
 * The statement is closed in finally whether mapping succeeds or throws.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import com.samsung.android.app.reminder.model.type.GroupShare

/**
 * sql must carry one placeholder per entry in sharedItemIds; an empty list binds nothing.
 */
class QueryGroupSharesByIds(
    val sql: String,
    val sharedItemIds: List<String>
) : (Any) -> Any {
    override fun invoke(connection: Any): Any {
        val _connection = connection as SQLiteConnection
        val _stmt = _connection.prepare(sql)
        val _result = arrayListOf<GroupShare>()
        try {
            // Ids are bound with bindText only, since the list elements are non-null; ids [x, y]
            // land at indexes 1 and 2.
            var _argIndex = 1
            for (i in this.sharedItemIds) {
                _stmt.bindText(_argIndex, i)
                _argIndex++
            }
            // Uses the top-level getColumnIndexOrThrow(stmt, name) form, so a column missing from
            // the result throws before any row is read.
            val _columnIndexOfSharedItemId =
                getColumnIndexOrThrow(_stmt, "shared_item_id")
            val _columnIndexOfCreatorAccount =
                getColumnIndexOrThrow(_stmt, "creator_account")
            val _columnIndexOfCreatorName =
                getColumnIndexOrThrow(_stmt, "creator_name")
            val _columnIndexOfModifierAccount =
                getColumnIndexOrThrow(_stmt, "modifier_account")
            val _columnIndexOfModifierName =
                getColumnIndexOrThrow(_stmt, "modifier_name")
            val _columnIndexOfServerCreatedTime =
                getColumnIndexOrThrow(_stmt, "server_created_time")
            val _columnIndexOfServerModifiedTime =
                getColumnIndexOrThrow(_stmt, "server_modified_time")
            val _columnIndexOfId =
                getColumnIndexOrThrow(_stmt, "_id")
            val _columnIndexOfReminderUuid =
                getColumnIndexOrThrow(_stmt, "reminder_uuid")
            while (_stmt.step()) {
                val _item: GroupShare
                // The five text columns shared_item_id, creator_account, creator_name,
                // modifier_account and modifier_name are null-checked and may come back null.
                val _tmpSharedItemId: String?
                if (_stmt.isNull(_columnIndexOfSharedItemId)) {
                    _tmpSharedItemId = null
                } else {
                    _tmpSharedItemId = _stmt.getText(_columnIndexOfSharedItemId)
                }
                val _tmpCreatorAccount: String?
                if (_stmt.isNull(_columnIndexOfCreatorAccount)) {
                    _tmpCreatorAccount = null
                } else {
                    _tmpCreatorAccount = _stmt.getText(_columnIndexOfCreatorAccount)
                }
                val _tmpCreatorName: String?
                if (_stmt.isNull(_columnIndexOfCreatorName)) {
                    _tmpCreatorName = null
                } else {
                    _tmpCreatorName = _stmt.getText(_columnIndexOfCreatorName)
                }
                val _tmpModifierAccount: String?
                if (_stmt.isNull(_columnIndexOfModifierAccount)) {
                    _tmpModifierAccount = null
                } else {
                    _tmpModifierAccount = _stmt.getText(_columnIndexOfModifierAccount)
                }
                val _tmpModifierName: String?
                if (_stmt.isNull(_columnIndexOfModifierName)) {
                    _tmpModifierName = null
                } else {
                    _tmpModifierName = _stmt.getText(_columnIndexOfModifierName)
                }
                val _tmpServerCreatedTime: Long
                _tmpServerCreatedTime = _stmt.getLong(_columnIndexOfServerCreatedTime)
                val _tmpServerModifiedTime: Long
                _tmpServerModifiedTime = _stmt.getLong(_columnIndexOfServerModifiedTime)
                // _id is narrowed from Long to Int with toInt, which keeps only the low 32 bits.
                val _tmpId: Int
                _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                // reminder_uuid is read into a non-null String without an isNull check.
                val _tmpReminderUuid: String
                _tmpReminderUuid = _stmt.getText(_columnIndexOfReminderUuid)
                // The constructor order is id, shared item id and reminder uuid, then the creator
                // and modifier fields, then the two server times. This differs from the read order
                // above.
                _item =
                    GroupShare(
                        _tmpId, _tmpSharedItemId, _tmpReminderUuid, _tmpCreatorAccount,
                        _tmpCreatorName, _tmpModifierAccount, _tmpModifierName, _tmpServerCreatedTime,
                        _tmpServerModifiedTime
                    )
                _result.add(_item)
            }
        } finally {
            _stmt.close()
        }
        // An empty result set returns an empty list rather than null.
        return _result
    }
}
