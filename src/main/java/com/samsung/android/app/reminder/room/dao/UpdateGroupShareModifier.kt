/*
 * Sets modifier_name to the given name on every group_share row whose modifier_account matches,
 * skipping rows that already hold that name.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

internal class UpdateGroupShareModifier(
    private val modifierName: String?,
    private val modifierAccount: String?
) : (SQLiteConnection) -> Unit {

    override fun invoke(connection: SQLiteConnection) {
        // IS and IS NOT treat NULL as a value, so a null account matches rows with a null
        // modifier_account. Likewise, a null name skips rows whose name is already null.
        val statement = connection.prepare("UPDATE group_share SET modifier_name = ? WHERE modifier_account IS ? AND modifier_name IS NOT ?")

        try {
            if (modifierName == null) {
                statement.bindNull(1)
            } else {
                statement.bindText(1, modifierName)
            }

            if (modifierAccount == null) {
                statement.bindNull(2)
            } else {
                statement.bindText(2, modifierAccount)
            }

            // The third placeholder repeats the name bound at the first, so rerunning with the
            // same values changes no rows.
            if (modifierName == null) {
                statement.bindNull(3)
            } else {
                statement.bindText(3, modifierName)
            }

            statement.step()
        } finally {
            statement.close()
        }
    }
}
