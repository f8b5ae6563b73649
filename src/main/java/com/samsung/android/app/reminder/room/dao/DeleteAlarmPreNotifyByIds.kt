package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import com.samsung.android.app.reminder.model.type.AlarmPreNotify

/**
 * Replaces a reminder's pre-notify rows on one connection: the old rows whose ids the new list
 * does not keep are deleted, then every new row is written (a row with id 0 gets a new id).
 */
class DeleteAlarmPreNotifyByIds(
    private val dao: AlarmPreNotifyDao,
    private val newPreNotifyList: List<AlarmPreNotify>,
    private val oldPreNotifyList: List<AlarmPreNotify>
) : (SQLiteConnection) -> Unit {

    override fun invoke(connection: SQLiteConnection) {
        val keptIds = newPreNotifyList.map { it.id }.toHashSet()
        for (old in oldPreNotifyList) {
            if (old.id in keptIds) {
                continue
            }
            val statement = connection.prepare("DELETE FROM alarm_pre_notify WHERE _id = ?")
            try {
                statement.bindLong(1, old.id)
                statement.step()
            } finally {
                statement.close()
            }
        }
        for (preNotify in newPreNotifyList) {
            preNotify.id = dao.insertAdapter.insertAndReturnId(connection, preNotify)
        }
    }
}
