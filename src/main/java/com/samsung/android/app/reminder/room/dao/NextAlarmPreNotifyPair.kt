package com.samsung.android.app.reminder.room.dao

import com.samsung.android.app.reminder.model.type.AlarmPreNotify
import db.SqlConnection
import functions.ConnectionFunction

/**
 * Returns the next pre-notification and every pre-notification sharing its alert time.
 */
class NextAlarmPreNotifyPair(
    private val holder: AlarmDao
) : ConnectionFunction {
    override fun invoke(connection: SqlConnection): Pair<AlarmPreNotify?, List<AlarmPreNotify>?> {
        // Looks up the pre-notification for 1.5 s from now, then all entries with its alert time.
        val item = holder.alarmPlaceAdapter?.let { dao ->
            androidx.room.util.b_2.c(
                dao.database,
                true,
                false,
                AlarmPreNotifyQuery(System.currentTimeMillis() + 1500L)
            ) as AlarmPreNotify?
        }
        return Pair(
            item,
            item?.let { value ->
                holder.alarmPlaceAdapter?.let { dao ->
                    @Suppress("UNCHECKED_CAST")
                    return@let androidx.room.util.b_2.c(
                        dao.database,
                        true,
                        false,
                        AlarmPreNotifyUuidQuery(value.alertTime)
                    ) as List<AlarmPreNotify>?
                }
            }
        )
    }
}
