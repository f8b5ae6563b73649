/*
 * Sets notify_type on every alarm_event row whose reminder_uuid equals the given value, in a
 * single step on the connection passed in.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

internal class UpdateAlarmNotifyTypeQuery(
    private val notifyType: Int,
    private val reminderUuid: String?,
) : (Any?) -> Unit {
    override operator fun invoke(p1: Any?) {
        val connection = p1 as SQLiteConnection
        val common_dao_impl_sqlstatement = connection.prepare("UPDATE alarm_event SET notify_type = ? WHERE reminder_uuid = ?")
        try {
            common_dao_impl_sqlstatement.bindLong(1, notifyType.toLong())
            // A null uuid binds NULL, and because reminder_uuid = NULL is never true in SQL, no
            // row changes.
            if (reminderUuid == null) {
                common_dao_impl_sqlstatement.bindNull(2)
            } else {
                common_dao_impl_sqlstatement.bindText(2, reminderUuid)
            }
            common_dao_impl_sqlstatement.step()
        } finally {
            common_dao_impl_sqlstatement.close()
        }
    }
}
