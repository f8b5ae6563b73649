package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

/**
 * Returns reminder uuids for all alarm events with a weekly recurrence of interval 1.
 */
class WeeklyAlarmReminderUuidsQuery : (SQLiteConnection) -> List<String> {
    /**
     * INTERVAL=1 must be followed by ';' or end the rule, so values such as INTERVAL=10 or 12
     * do not match; a rule without any INTERVAL counts as interval 1.
     */
    override fun invoke(receiver: SQLiteConnection): List<String> {
        val statement = receiver.prepare(
            "SELECT reminder_uuid FROM alarm_event WHERE rrule LIKE '%FREQ=WEEKLY%'" +
                    " AND (rrule LIKE '%INTERVAL=1;%' OR rrule LIKE '%INTERVAL=1'" +
                    " OR rrule NOT LIKE '%INTERVAL=%')"
        )
        try {
            val results = mutableListOf<String>()
            while (statement.step()) {
                val _item: String
                _item = statement.getText(0)
                results.add(_item)
            }
            return results
        } finally {
            statement.close()
        }
    }
}
