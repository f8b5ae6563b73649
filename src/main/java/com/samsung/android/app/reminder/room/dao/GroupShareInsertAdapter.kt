/*
 * Tells Room how to write a GroupShare row: createQuery supplies the INSERT OR REPLACE statement,
 * and bind fills its nine placeholders from one entity. An insert that clashes with an existing
 * row's unique key therefore replaces that row instead of failing.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.samsung.android.app.reminder.model.type.GroupShare

class GroupShareInsertAdapter : EntityInsertAdapter<GroupShare>() {

    override fun createQuery(): String {
        return "INSERT OR REPLACE INTO `group_share` " +
            "(`shared_item_id`,`creator_account`,`creator_name`,`modifier_account`," +
            "`modifier_name`,`server_created_time`,`server_modified_time`,`_id`,`reminder_uuid`) " +
            "VALUES (?,?,?,?,?,?,?,nullif(?, 0),?)"
    }

    override fun bind(statement: SQLiteStatement, value: GroupShare) {
        // Each of the five nullable text fields binds NULL when it is absent and binds its text
        // otherwise.
        value.sharedItemId.takeIf { it != null }?.let {
            statement.bindText(1, it)
        } ?: statement.bindNull(1)

        value.creatorAccount.takeIf { it != null }?.let {
            statement.bindText(2, it)
        } ?: statement.bindNull(2)

        value.creatorName.takeIf { it != null }?.let {
            statement.bindText(3, it)
        } ?: statement.bindNull(3)

        value.modifierAccount.takeIf { it != null }?.let {
            statement.bindText(4, it)
        } ?: statement.bindNull(4)

        value.modifierName.takeIf { it != null }?.let {
            statement.bindText(5, it)
        } ?: statement.bindNull(5)

        statement.bindLong(6, value.serverCreatedTime)
        statement.bindLong(7, value.serverModifiedTime)
        statement.bindLong(8, value.id.toLong())
        // reminderUuid is bound with bindText directly, with no null branch like the text fields
        // above.
        statement.bindText(9, value.reminderUuid)
    }
}
