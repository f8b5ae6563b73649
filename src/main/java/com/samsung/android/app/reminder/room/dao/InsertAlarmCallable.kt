/*
 * Inserts an alarm by dispatching on its runtime subtype. AlarmTime, AlarmPlace and AlarmOccasion
 * each go to their own block, run through performBlocking as a writable transaction, and the
 * numeric result is returned as a Long.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.performBlocking
import com.samsung.android.app.reminder.model.type.Alarm
import com.samsung.android.app.reminder.model.type.AlarmOccasion
import com.samsung.android.app.reminder.model.type.AlarmPlace
import com.samsung.android.app.reminder.model.type.AlarmTime

class InsertAlarmCallable(
    val database: AlarmDao,
    val alarm: Alarm,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val _tmp: Long
        _tmp = if (alarm is AlarmTime) {
            (performBlocking(database.database, false, true, AlarmTimeOrUuidQuery(database, (alarm as AlarmTime), 0)) as Number).toLong()
        } else {
            if (alarm is AlarmPlace) {
                (performBlocking(database.database, false, true, DaoCallback(database, (alarm as AlarmPlace), 0)) as Number).toLong()
            } else {
                // Any other Alarm subtype runs no query and yields -1; nothing is thrown, so the
                // caller must check for -1.
                if (alarm is AlarmOccasion) {
                    (performBlocking(database.database, false, true, InsertAlarmOccasion(database, alarm as AlarmOccasion)) as Number).toLong()
                } else {
                    -1L
                }
            }
        }
        return _tmp
    }
}
