package com.samsung.android.app.reminder.room.dao

import com.samsung.android.app.reminder.model.type.AlarmOccasion
import db.SqlConnection
import functions.ConnectionFunction

/**
 * Inserts one alarm occasion through the DAO's insert adapter and returns the new row id.
 */
class InsertAlarmOccasion(private val dao: AlarmOccasionDao, private val occasion: AlarmOccasion) : ConnectionFunction {
    override fun invoke(p: Any): Long = this.dao.alarmOccasionInsertAdapter.insertAndReturnId(p as SqlConnection, this.occasion)
}
