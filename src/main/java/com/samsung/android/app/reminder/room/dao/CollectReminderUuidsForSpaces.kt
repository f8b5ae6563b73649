/*
 * Gathers reminder uuids from two read-only queries and merges them. The first query selects uuids
 * of reminders with group_type 1 whose space_id is not among the ids that SpaceIdMapper2 produces
 * from spaceList. The second list holds the uuids of the reminders that
 * QueryReminderByGroupType(0) returns, after ReminderSpaceUuidRemover has been applied with
 * spaceList. The invoke argument is never read.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.appendPlaceholders
import androidx.room.util.performBlocking
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.sdk.mobileservice.social.share.Space
import java.util.stream.Collectors

class CollectReminderUuidsForSpaces(private val database: SpaceCategoryStore, private val spaceList: List<Any>) : (Any) -> List<Any?> {
    override fun invoke(p: Any): List<Any?> {
        val spaceIds = spaceList.stream().map(SpaceIdMapper2()::invoke).collect(Collectors.toList())
        val roomDb = this.database.database

        // One placeholder per space id inside the NOT IN clause
        val selectionSql = StringBuilder("SELECT uuid FROM reminder WHERE group_type = 1 AND space_id NOT IN (").also { appendPlaceholders(it, if (spaceIds == null) 1 else spaceIds.size) }.append(")").toString()

        // Runs as a read-only call with no transaction; the result is cast to a MutableList so the
        // second group of uuids can be appended to it in place.
        val uuidsFromQuery = performBlocking(roomDb, true, false, QueryStringsByIdList(selectionSql, spaceIds as List<String>)) as MutableList<Any?>

        val reminders = performBlocking(roomDb, true, false, QueryReminderByGroupType(0)) as List<Reminder>?
        if (reminders != null && reminders.size > 0) {
            val remindersUuid = reminders.stream().map(ReminderUuidMapper2()::invoke).collect(Collectors.toList())

            // Each reminder is passed to ReminderSpaceUuidRemover along with spaceList, read as
            // Space objects, and the mutable uuid list, before that list is merged.
            reminders.forEach(ReminderSpaceUuidRemover(spaceList as List<Space>, remindersUuid as MutableList<String?>))

            uuidsFromQuery.addAll(remindersUuid)
        }

        // Stream.distinct keeps the first occurrence of each uuid in encounter order, so [a, b, a,
        // c] becomes [a, b, c].
        return uuidsFromQuery.stream().distinct().collect(Collectors.toList())
    }
}
