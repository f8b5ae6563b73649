/*
 * Loads the alarm places of location events with a read-only call outside a transaction. When any
 * exist and shouldUpdate is set, it copies each matching location_event row's _id into its
 * geofence_id, in a separate write transaction. The list it returns is the one read before that
 * update.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.appendPlaceholders
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import com.samsung.android.app.reminder.model.type.AlarmPlace

class AlarmPlaceGeofenceUpdater(
    private val alarmDao: AlarmDao,
    private val shouldUpdate: Boolean
) : (SQLiteConnection) -> List<AlarmPlace> {
    override fun invoke(connection: SQLiteConnection): List<AlarmPlace> {
        val db = alarmDao.database
        val places = performBlocking(
            db,
            true,
            false,
            LocationEventAlarmsQuery()
        ) as List<AlarmPlace>
        // An empty result never reaches the update, so no IN clause with zero placeholders is
        // built.
        if (places.isNotEmpty() && shouldUpdate) {
            val reminderUuids = (places.map { it.reminderUuid }).toList() as List<String>
            performBlocking(
                db,
                false,
                true,
                ExecuteSqlWithStringList2(
                    sql = buildString {
                        append("UPDATE location_event SET geofence_id = _id WHERE reminder_uuid IN (")
                        // One placeholder per place, so three places give "IN (?,?,?)"; a reminder
                        // uuid shared by several places just repeats.
                        appendPlaceholders(this, reminderUuids.size)
                        append(")")
                    },
                    args = reminderUuids
                )
            )
        }
        return places
    }
}
