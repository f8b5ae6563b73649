package com.samsung.android.app.reminder.room.dao

import re.l_2

/**
 * Sets notify_type on every alarm_event row of one reminder.
 */
internal class UpdateAlarmNotifyTypeQuery(
    private val notifyType: Int,
    private val reminderUuid: String?,
) : l_2 {
    override operator fun invoke(p1: Any?) {
        val connection = p1 as F1.b_2
        val common_dao_impl_sqlstatement = connection.w0("UPDATE alarm_event SET notify_type = ? WHERE reminder_uuid = ?")
        try {
            common_dao_impl_sqlstatement.f(1, notifyType.toLong())
            // A null uuid binds NULL, and "= NULL" matches no row in SQL, so nothing is updated.
            if (reminderUuid == null) {
                common_dao_impl_sqlstatement.h(2)
            } else {
                common_dao_impl_sqlstatement.x(2, reminderUuid)
            }
            common_dao_impl_sqlstatement.u0()
        } finally {
            common_dao_impl_sqlstatement.close()
        }
    }
}
