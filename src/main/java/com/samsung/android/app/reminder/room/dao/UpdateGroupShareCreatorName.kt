/*
 * Sets the creator name of every group_share row whose creator_account matches, skipping rows that
 * already carry the new name.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class UpdateGroupShareCreatorName(val newName: String?, val creatorAccount: String?) : (SQLiteConnection) -> Any {
    override fun invoke(db: SQLiteConnection): Any {
        // IS and IS NOT treat NULL as a comparable value, so a null creatorAccount matches rows
        // with no account, and a null newName skips rows whose name is already NULL.
        val statement = db.prepare("UPDATE group_share SET creator_name = ? WHERE creator_account IS ? AND creator_name IS NOT ?")
        try {
            val str = this.newName
            if (str == null) {
                statement.bindNull(1)
            } else {
                statement.bindText(1, str)
            }
            val str2 = this.creatorAccount
            if (str2 == null) {
                statement.bindNull(2)
            } else {
                statement.bindText(2, str2)
            }
            // newName is bound a second time, here as the name to skip.
            val str3 = this.newName
            if (str3 == null) {
                statement.bindNull(3)
            } else {
                statement.bindText(3, str3)
            }
            statement.step()
        } finally {
            statement.close()
        }
        return Unit
    }
}
