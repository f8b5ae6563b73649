package com.samsung.android.app.reminder.room.dao

import androidx.room.util.b_2
import functions.ConnectionFunction

class MergeTrashQueries(
    val dao: AlarmDao,
    val reminderId: Long,
    ) :
    ConnectionFunction<Any, List<String>> {
    /**
     * Runs three uuid queries for one reminder and concatenates them; duplicates between the lists
     * are not removed.
     */
    override fun invoke(c: Any): List<String> {
        val db = dao.database
        val groupUuids =
            b_2.c(db, true, false, SnoozedReminderUuidQuery(reminderId)) as List<String>
        val regularUuids =
            b_2.c(db, true, false, ExpiredSnoozeUuidsQuery(reminderId)) as List<String>
        val mergedUuids = kotlin.collections.w.V(regularUuids, groupUuids)
        val queryUuids =
            b_2.c(db, true, false, ActivityUtils(reminderId)) as List<String>
        // The result order is the last query's uuids first, then the expired-snooze uuids, then
        // the snoozed uuids.
        return kotlin.collections.w.V(queryUuids, mergedUuids) as List<String>
    }
}
