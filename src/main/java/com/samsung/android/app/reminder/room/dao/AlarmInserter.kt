/*
 * Inserts an alarm by choosing, from its runtime subtype, the matching insert block and running it
 * through performBlocking as a write inside a transaction on dao.database. The connection handed
 * to invoke is not used. A null alarm or any other subtype inserts nothing and yields -1.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import com.samsung.android.app.reminder.model.type.Alarm
import com.samsung.android.app.reminder.model.type.AlarmOccasion
import com.samsung.android.app.reminder.model.type.AlarmPlace
import com.samsung.android.app.reminder.model.type.AlarmTime

internal class AlarmInserter(
    val dao: AlarmDao,
    val alarm: Alarm?,
) : (SQLiteConnection) -> Long {
    /**
     * Each block's result is cast to Number and narrowed through Int, so the returned Long stays
     * within Int range.
     */
    override fun invoke(connection: SQLiteConnection): Long = when {
        alarm is AlarmTime -> (
            performBlocking(
                dao.database, false, true,
                InsertAlarmTime(dao, alarm),
            ) as Number
            ).toInt().toLong()

        alarm is AlarmPlace -> (
            performBlocking(
                dao.database, false, true,
                AlarmPlaceInsertTransaction(dao, alarm),
            ) as Number
            ).toInt().toLong()

        alarm is AlarmOccasion -> (
            performBlocking(
                dao.database, false, true,
                AlarmOccasionInsertTransaction(dao, alarm),
            ) as Number
            ).toInt().toLong()

        else -> 0L - 1L
    }
}
