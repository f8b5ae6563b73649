/*
 * Finds the earliest upcoming alarm time from two date queries, then collects the reminder uuids
 * scheduled at that time. Each sub-query runs through performBlocking, read-only and outside a
 * transaction, against the card data DAO's database, and the result is a Pair of time and uuid
 * list.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.performBlocking
import com.samsung.android.app.reminder.model.type.Dates

class NextStartTimeQuery(
    owner: AlarmDao,

    val alarmDao: CardDataDao,
    val time: Long,
) : (Any?) -> Any? {
    override fun invoke(connection: Any?): Any? {
        val database = alarmDao.database
        val nextDates = performBlocking(database, true, false, NextDatesQuery(time)) as Dates?
        val cardDataDone = performBlocking(database, true, false, FindNextDates(time)) as Dates?

        if (nextDates == null && cardDataDone == null) {
            // Neither query found anything, so both halves of the pair are null.
            return Pair(null, null)
        }

        // A missing side counts as Long.MAX_VALUE so the other wins: nextStartTime 1000 and
        // startTime 800 give 800.
        val minAlarm = minOf(
            nextDates?.nextStartTime ?: Long.MAX_VALUE,
            cardDataDone?.startTime ?: Long.MAX_VALUE,
        )

        // This insertion-ordered set merges both uuid lists, dropping duplicates while keeping
        // first-seen order.
        val alarmUuids = LinkedHashSet<Any?>()
        (performBlocking(
            database, true, false,
            GetReminderUuidsByNextStartTime(
                minAlarm,
            ),
        ) as List<*>?)?.let { alarmUuids.addAll(it) }

        (performBlocking(database, true, false, StartTimeUuidQuery(minAlarm)) as List<*>?)?.let {
            alarmUuids.addAll(it)
        }

        return Pair(minAlarm, alarmUuids.toList())
    }
}
