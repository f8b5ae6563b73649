/*
 * Inserts the captured AlarmOccasion through the dao's alarmPlaceLookup on the given connection
 * and returns the Long that insertAndReturnId yields.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import com.samsung.android.app.reminder.model.type.AlarmOccasion

class InsertAlarmOccasion(private val dao: AlarmDao, private val occasion: AlarmOccasion) : (Any) -> Long {
    override fun invoke(p: Any): Long = this.dao.alarmPlaceLookup.insertAndReturnId(p as SQLiteConnection, this.occasion)
}
