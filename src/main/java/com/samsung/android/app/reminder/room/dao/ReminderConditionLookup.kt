/*
 * Looks up one reminder's condition in a fixed order: alarm time first, then place, then occasion.
 * It returns the first result that is not null.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import com.samsung.android.app.reminder.model.type.AlarmPlace
import com.samsung.android.app.reminder.model.type.AlarmTime

/**
 * Gets the condition (time, place or occasion) of a specific reminder uuid.
 */
class ReminderConditionLookup(
    val dao: AlarmDao,
    val reminderUuid: String
) : (SQLiteConnection) -> Any? {
    override fun invoke(c: SQLiteConnection): Any? {
        val time: AlarmTime? = dao.getTimeByReminderUuid(reminderUuid)
        if (time != null) {
            return time
        }
        // The place is queried only when no time was found.
        val place: AlarmPlace? = dao.getPlaceByReminderUuid(reminderUuid)
        if (place != null) {
            return place
        }
        // Returns null when the reminder has none of the three conditions.
        return dao.getOccasionByReminderUuid(reminderUuid)
    }
}
