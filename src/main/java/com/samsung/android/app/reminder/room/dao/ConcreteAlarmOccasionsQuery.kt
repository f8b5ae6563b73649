package com.samsung.android.app.reminder.room.dao

import androidx.room.util.b_2
import com.samsung.android.app.reminder.model.type.AlarmOccasion
import db.SqlConnection
import functions.ConnectionFunction

/**
 * Reads alarm occasions in a read transaction and returns the concreteAlarmOccasion of each,
 * keeping order.
 */
class ConcreteAlarmOccasionsQuery(val alarmDao: AlarmDao) : ConnectionFunction {
    override fun invoke(db: SqlConnection): Any {
        val result = b_2.c(alarmDao.database, true, false, DaoCallable(0)) as List<AlarmOccasion>
        return result.map { it.concreteAlarmOccasion }
    }
}
