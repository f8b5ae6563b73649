/*
 * Produces the next pending pre-notification together with every entry that shares its alert time.
 * It does this with two read-only, non-transactional blocking queries on the alarm adapter's
 * database.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.performBlocking
import com.samsung.android.app.reminder.model.type.AlarmPreNotify

class NextAlarmPreNotifyPair(
    private val holder: AlarmDao
) : (SQLiteConnection) -> Pair<AlarmPreNotify?, List<AlarmPreNotify>?> {
    override fun invoke(connection: SQLiteConnection): Pair<AlarmPreNotify?, List<AlarmPreNotify>?> {
        // Looks up the pre-notification for 1.5 s from now, then all entries with its alert time.
        val item = holder.alarmPlaceAdapter?.let { dao ->
            performBlocking(
                dao.database,
                true,
                false,
                AlarmPreNotifyQuery(System.currentTimeMillis() + 1500L)
            ) as AlarmPreNotify?
        }
        // The second query runs only when the first found an item, so the second value is null
        // whenever the first is null. A null alarmPlaceAdapter makes both values null.
        return Pair(
            item,
            item?.let { value ->
                holder.alarmPlaceAdapter?.let { dao ->
                    @Suppress("UNCHECKED_CAST")
                    return@let performBlocking(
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
