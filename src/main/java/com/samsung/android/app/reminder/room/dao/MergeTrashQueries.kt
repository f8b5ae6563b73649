/*
 * Runs three read-only uuid queries for reminderId and joins their results into one list.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.performBlocking

class MergeTrashQueries(
    val dao: AlarmDao,
    val reminderId: Long,
    ) :
    (Any) -> List<String> {
    override fun invoke(c: Any): List<String> {
        val db = dao.database
        val groupUuids =
            performBlocking(db, true, false, SnoozedReminderUuidQuery(reminderId)) as List<String>
        val regularUuids =
            performBlocking(db, true, false, ExpiredSnoozeUuidsQuery(reminderId)) as List<String>
        val mergedUuids = (regularUuids + groupUuids)
        val queryUuids =
            performBlocking(db, true, false, SnoozedOccasionUuidQuery(reminderId)
) as List<String>
        // Results are ordered SnoozedOccasionUuidQuery first, then ExpiredSnoozeUuidsQuery, then
        // SnoozedReminderUuidQuery, and duplicates are kept, so [a], [b] and [a] give [a, b, a].
        return (queryUuids + mergedUuids) as List<String>
    }
}
