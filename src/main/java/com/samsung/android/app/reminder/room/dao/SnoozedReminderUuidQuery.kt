/*
 * Returns the reminder_uuid of each alarm_event row with event_status 1 and a snooze_time strictly
 * between 0 and snoozeLimit, closing the statement in finally.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import java.util.ArrayList

/**
 * Queries UUIDs of reminders whose active alarm is snoozed to a time before the given limit.
 */
class SnoozedReminderUuidQuery(
    val snoozeLimit: Long,
) : Function1<Any?, Any> {

    override fun invoke(p1: Any?): Any {
        val fanOutRate = snoozeLimit
        val reader = p1 as SQLiteConnection
        val statement = reader.prepare("SELECT reminder_uuid FROM alarm_event WHERE event_status = 1 AND snooze_time > 0 AND snooze_time < ?")

        try {
            // Both bounds are exclusive: a limit of 1000 matches snooze times 1 through 999, and a
            // limit of 1 or less matches nothing.
            statement.bindLong(1, fanOutRate)
            val uuids = ArrayList<String>()

            while (statement.step()) {
                val uuid = statement.getText(0)
                uuids.add(uuid)
            }

            return uuids
        } finally {
            statement.close()
        }
    }
}
