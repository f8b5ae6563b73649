/*
 * Looks up the alarm occasion for reminderUuid with a read-only OccasionAlarmQuery and returns its
 * concreteAlarmOccasion, or null when the query finds nothing. The connection argument is ignored.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.performBlocking
import com.samsung.android.app.reminder.model.type.AlarmOccasion

class GetAlarmOccasion(
    val dao: AlarmDao,
    val reminderUuid: String,
    ) : (Any) -> AlarmOccasion? {
    override fun invoke(c: Any): AlarmOccasion? {
        val result = performBlocking(
            this.dao.database,
            true, false,
            OccasionAlarmQuery(this.reminderUuid)
        ) as AlarmOccasion?
        return if (result != null) {
            result.concreteAlarmOccasion
        } else null
    }
}
