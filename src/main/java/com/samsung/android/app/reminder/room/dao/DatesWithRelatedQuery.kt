/*
 * Runs two read-only blocking queries on the card-data DAO's database, outside any transaction,
 * and returns their results together as a pair. The argument passed to invoke is ignored.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.performBlocking
import com.samsung.android.app.reminder.model.type.Dates

class DatesWithRelatedQuery(
    alarmDao: AlarmDao,
    private val dateDao: CardDataDao, private val reminderId: Long
) :
    (Any) -> Any {
    override fun invoke(p1: Any): Any {
        val roomDb = dateDao.database
        val item =
            performBlocking(roomDb, true, false, NextDatesQuery2(reminderId)) as Dates?
        val dataList = item?.let {
            performBlocking(
                roomDb,
                true,
                false,
                DatesNextStartUuidQuery(item.nextStartTime)

            ) as List<*>?
        }
        return Pair(item, dataList)
    }
}
