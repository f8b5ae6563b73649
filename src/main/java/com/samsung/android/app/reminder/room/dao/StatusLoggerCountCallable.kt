/*
 * Builds a StatusLoggerCountData from two blocking reads on the DAO's database: reminder status
 * counts bounded by the day values computed here, then space category counts.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.performBlocking
import androidx.room.RoomDatabase
import com.samsung.android.app.reminder.model.type.StatusLoggerCategoryCountData
import com.samsung.android.app.reminder.model.type.StatusLoggerCountData
import com.samsung.android.app.reminder.model.type.StatusLoggerReminderCountData
import app.calendar.notify.DateNotifyUtils

class StatusLoggerCountCallable(val dao: ReminderCountDao) :
    (Any) -> Any {
    override fun invoke(connection: Any): Any {
        // All time bounds are taken once, before either read, so the reminder query sees one
        // consistent value each for now, start of today, tomorrow and GMT offset.
        val startOfToday: Long = DateNotifyUtils.getStartOfToday()
        val tomorrowMillis: Long = DateNotifyUtils.getTomorrowMillis()
        val gmtOffset: Long = DateNotifyUtils.getGmtOffset()
        val currentTime: Long = System.currentTimeMillis()
        val database: RoomDatabase = dao.database
        // Both reads run through performBlocking on the DAO's database with the same flags, and each result
        // is cast to its expected count type.
        val reminderData: StatusLoggerReminderCountData =
            performBlocking(
                database,
                true,
                false,
                ReminderStatusCountQuery(
                    currentTime,
                    tomorrowMillis,
                    startOfToday,
                    gmtOffset
                )
            ) as StatusLoggerReminderCountData
        val categoryData: StatusLoggerCategoryCountData =
            performBlocking(database, true, false, GetSpaceCategoryCounts()) as StatusLoggerCategoryCountData
        // The result pairs the two reads; a failed cast above throws instead of returning partial
        // data.
        return StatusLoggerCountData(reminderData, categoryData)
    }
}
