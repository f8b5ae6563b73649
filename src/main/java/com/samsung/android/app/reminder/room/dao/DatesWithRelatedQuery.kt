package com.samsung.android.app.reminder.room.dao

import androidx.room.util.b_2
import com.samsung.android.app.reminder.model.type.Dates
import functions.ConnectionFunction

class DatesWithRelatedQuery(
    alarmDao: AlarmDao,
    private val dateDao: CardDataDao, private val reminderId: Long
) :
    ConnectionFunction {
    override fun invoke(p1: Any): Any {
        val roomDb = dateDao.database
        // Both queries run through the same database handle, so they use the same read settings.
        val item =
            b_2.c(roomDb, true, false, NextDatesQuery2(reminderId)) as Dates?
        val dataList = item?.let {
            b_2.c(
                roomDb,
                true,
                false,
                NextStartTimeListQuery(item.nextStartTime)
            ) as List<*>?
        }
        // The result is null, null when no Dates row matches the reminder id.
        return Pair(item, dataList)
    }
}
