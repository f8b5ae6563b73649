/*
 * Runs three snooze queries, each read-only against the alarm database and each given its own
 * current-time reading. It returns the earliest result, or null when all three queries come back
 * empty.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.performBlocking
import com.samsung.android.app.reminder.model.type.Alarm

class EarliestAlarmFinder(
    val repository: AlarmDao,
) : (SQLiteConnection) -> Alarm? {

    override operator fun invoke(connection: SQLiteConnection): Alarm? {
        // The alarm with the smallest snooze time among the ones found wins
        val objects = arrayOf<Alarm?>(
            performBlocking(repository.database, true, false, AlarmEventSnoozeQuery(System.currentTimeMillis())),
            performBlocking(repository.database, true, false, NextSnoozedLocationAlarmQuery(System.currentTimeMillis())) as Alarm?,
            performBlocking(repository.database, true, false, NextSnoozedAlarmQuery(System.currentTimeMillis())) as Alarm?,
        )
        // On a tie, minByOrNull keeps the first match, so the event snooze result is chosen over
        // the location result, and that one over the plain snoozed result.
        return objects.filterNotNull().minByOrNull { it.snoozeTime }
    }
}
