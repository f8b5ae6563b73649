/*
 * Puts two unrelated jobs behind one function type, chosen by kind at construction. Kind 0 reads
 * the first group_share row for a reminder uuid on the given connection and returns it as a
 * GroupShare, or null. Other kinds take a Boolean, report a space id or null back to an
 * AddCategoryFragment, and return Unit.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import com.samsung.android.app.reminder.model.type.GroupShare
import com.samsung.android.app.reminder.model.type.SpaceCategory
import com.samsung.android.app.reminder.ui.list.category.setting.add.AddCategoryFragment

// kind 0 loads the group share of a reminder; any other kind forwards the selected category's space id to the fragment.
class ReminderGroupShareLookup(val payload: Any?, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> {
                val reminderUuid = payload as String
                val connection = p0 as SQLiteConnection
                // The statement is closed in finally, so it is released whether the mapping
                // succeeds or a column lookup throws.
                val statement = connection.prepare("SELECT * FROM group_share WHERE reminder_uuid = ?")
                try {
                    statement.bindText(1, reminderUuid)
                    // Column indexes are resolved by name once, before stepping; a missing column
                    // throws rather than reading the wrong field.
                    val sharedItemIdIndex = getColumnIndexOrThrow(statement, "shared_item_id")
                    val creatorAccountIndex = getColumnIndexOrThrow(statement, "creator_account")
                    val creatorNameIndex = getColumnIndexOrThrow(statement, "creator_name")
                    val modifierAccountIndex = getColumnIndexOrThrow(statement, "modifier_account")
                    val modifierNameIndex = getColumnIndexOrThrow(statement, "modifier_name")
                    val serverCreatedTimeIndex = getColumnIndexOrThrow(statement, "server_created_time")
                    val serverModifiedTimeIndex = getColumnIndexOrThrow(statement, "server_modified_time")
                    val idIndex = getColumnIndexOrThrow(statement, "_id")
                    val reminderUuidIndex = getColumnIndexOrThrow(statement, "reminder_uuid")
                    // Only the first row is read. Extra rows for the same uuid are ignored, and no
                    // row gives null.
                    val _result: GroupShare? = if (statement.step()) {
                        // Nullable text columns are checked with isNull first. reminder_uuid and
                        // both server times are read directly, and _id is narrowed from Long to
                        // Int.
                        GroupShare(statement.getLong(idIndex).toInt(), if (statement.isNull(sharedItemIdIndex)) null else statement.getText(sharedItemIdIndex), statement.getText(reminderUuidIndex), if (statement.isNull(creatorAccountIndex)) null else statement.getText(creatorAccountIndex), if (statement.isNull(creatorNameIndex)) null else statement.getText(creatorNameIndex), if (statement.isNull(modifierAccountIndex)) null else statement.getText(modifierAccountIndex), if (statement.isNull(modifierNameIndex)) null else statement.getText(modifierNameIndex), statement.getLong(serverCreatedTimeIndex), statement.getLong(serverModifiedTimeIndex))
                    } else {
                        null
                    }
                    return _result
                } finally {
                    statement.close()
                }
            }
            else -> {
                val fragment = payload as AddCategoryFragment
                // True dispatches the selected category's spaceId, or dispatches nothing when no
                // category is selected; false dispatches null.
                if (p0 as Boolean) {
                    val category = fragment.viewModel.selectedCategory.value as SpaceCategory?
                    if (category != null) fragment.dispatchResult(category.spaceId)
                } else {
                    fragment.dispatchResult(null)
                }
                return Unit
            }
        }
    }
}
