/*
 * Runs DaoCallable(0) as a blocking Room read and returns the concreteAlarmOccasion of each
 * resulting AlarmOccasion, keeping the same order.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.performBlocking
import com.samsung.android.app.reminder.model.type.AlarmOccasion

class ConcreteAlarmOccasionsQuery(val alarmDao: AlarmDao) : (SQLiteConnection) -> Any {
    override fun invoke(db: SQLiteConnection): Any {
        val result = performBlocking(alarmDao.database, true, false, DaoCallable(0)) as List<AlarmOccasion>
        return result.map { it.concreteAlarmOccasion }
    }
}
