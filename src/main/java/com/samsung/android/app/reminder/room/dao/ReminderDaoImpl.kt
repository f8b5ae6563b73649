/*
 * Reads reminders and their child rows from a Room database through prepared SQLite statements,
 * and runs a few bulk updates on the reminder table. Each relation loader takes a map from a
 * reminder UUID (or, for categories, a space id) to a list. It runs one IN-list query over those
 * keys and appends one model object per matching row to that key's list, so callers must insert
 * every key with an empty list first. The DAO methods build a query object, often passing this DAO
 * so it can reach the loaders, and run it through performBlocking, which chooses read-only or
 * writable access and whether to wrap a transaction.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.performBlocking
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getColumnIndex
import androidx.room.util.appendPlaceholders
import androidx.room.RoomDatabase
import androidx.room.util.recursiveFetchArrayMap
import app.parking.location.ParkingTaskLambda
import com.samsung.android.app.reminder.model.type.Alarm
import com.samsung.android.app.reminder.model.type.AlarmOccasion
import com.samsung.android.app.reminder.model.type.AlarmPlace
import com.samsung.android.app.reminder.model.type.AlarmTime
import com.samsung.android.app.reminder.model.type.AttachedFile
import com.samsung.android.app.reminder.model.type.CardData
import com.samsung.android.app.reminder.model.type.Contents
import com.samsung.android.app.reminder.model.type.ContentsForList
import com.samsung.android.app.reminder.model.type.Dates
import com.samsung.android.app.reminder.model.type.GroupShare
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.model.type.ReminderForList
import com.samsung.android.app.reminder.model.type.SpaceCategory

/**
 * Room DAO implementation for reminder operations.
 */
class ReminderDaoImpl(
    val db: RoomDatabase
) : ReminderDaoBase() {

    val converter = ReminderInsertAdapter()

    // =====================================================================
    // Relation loaders: fill the given map (reminder UUID -> list) from the
    // child tables. Maps with more than 999 keys are fetched in chunks to
    // stay below SQLite's bound-variable limit.
    // =====================================================================

    /** Loads location-based alarms (AlarmPlace) from location_event table */
    fun loadLocationAlarms(connection: SQLiteConnection, map: androidx.collection.ArrayMap<String, ArrayList<Alarm>>) {
        // The map's key set is both the list of values bound to the IN clause and the lookup used
        // later to route each row to its list.
        val key = map.keys
        // With no keys there is nothing to bind, so no statement is prepared and the map is left
        // untouched.
        if (key.isEmpty()) return
        // The 999 cut-off equals the count of placeholders one statement is allowed here; at 1000
        // keys or more the work goes to Room's chunking helper instead of the inline query below.
        if (map.size > 999) {
            // The true flag tells the helper that each map value is a collection; each chunk is
            // handed to the loader object built here with this DAO and the same connection.
            recursiveFetchArrayMap(map, true) { ReminderRelationLoader(this, connection).invoke(it) }
            return
        }
        val sb = StringBuilder()
        // Column order in this SELECT fixes every ordinal read below, so adding, removing or
        // reordering a column means renumbering all getLong, getText and isNull calls, including
        // _id at 21 and reminder_uuid at 22.
        sb.append("SELECT `transition_type`,`prev_transition_type`,`latitude`,`longitude`,`address`,`locality`,`geofence_id`,`place_of_interest`,`unified_profile_type`,`unified_profile_name`,`during_option_start_time`,`during_option_end_time`,`radius`,`event_status`,`repeat_type`,`snooze_time`,`time_dismissed`,`notification_time`,`sound_type`,`alert_type`,`notify_type`,`_id`,`reminder_uuid` FROM `location_event` WHERE `reminder_uuid` IN (")
        // appendPlaceholders writes one "?" per key, comma-separated; for three keys the clause
        // becomes IN (?,?,?).
        appendPlaceholders(sb, key.size)
        sb.append(")")
        val statement = connection.prepare(sb.toString())
        // SQLite bind indices start at 1, and keys are bound in the map's own iteration order,
        // matching the placeholders one to one.
        var idx = 1
        for (uuid in key) {
            statement.bindText(idx, uuid as String)
            idx++
        }
        // The try starts after binding, and the finally closes the statement on every exit from
        // the try, including the early return when the UUID column is absent and any exception
        // thrown while reading rows.
        try {
            // getColumnIndex returns -1 when the name is not in the result; then the method
            // returns with nothing added rather than reading a wrong column.
            val uuidIdx = getColumnIndex(statement, "reminder_uuid")
            if (uuidIdx == -1) return
            while (statement.step()) {
                val uuid = statement.getText(uuidIdx)
                // A row whose UUID is not a key of the map is skipped silently, and rows for the
                // same UUID accumulate in the order SQLite returns them.
                val list = map.get(uuid)
                if (list != null) {
                    // Integer columns are read as Long and narrowed with toInt, so stored values
                    // outside the Int range wrap instead of failing.
                    val transitionType = statement.getLong(0).toInt()
                    val prevTransitionType = statement.getLong(1).toInt()
                    val latitude = statement.getDouble(2)
                    val longitude = statement.getDouble(3)
                    // Text columns that may be NULL are checked with isNull first and become
                    // Kotlin null; the other columns are read directly without that check.
                    val address = if (statement.isNull(4)) null else statement.getText(4)
                    val locality = if (statement.isNull(5)) null else statement.getText(5)
                    val geofenceId = statement.getLong(6).toInt()
                    val placeOfInterest = if (statement.isNull(7)) null else statement.getText(7)
                    val unifiedProfileType = statement.getLong(8).toInt()
                    val unifiedProfileName = if (statement.isNull(9)) null else statement.getText(9)
                    val duringOptionStartTime = statement.getLong(10)
                    val duringOptionEndTime = statement.getLong(11)
                    val radius = statement.getDouble(12)
                    // The first four constructor arguments come from columns out of SELECT order:
                    // _id at 21, reminder_uuid at 22, repeat_type at 14 and alert_type at 19.
                    val alarm = AlarmPlace(
                        statement.getLong(21).toInt(),
                        statement.getText(22),
                        statement.getLong(14).toInt(),
                        statement.getLong(19).toInt(),
                        transitionType,
                        prevTransitionType,
                        latitude,
                        longitude,
                        address,
                        locality,
                        geofenceId,
                        placeOfInterest,
                        unifiedProfileType,
                        unifiedProfileName,
                        duringOptionStartTime,
                        duringOptionEndTime,
                        radius)
                    // Event status, snooze, dismissal, notification time, sound and notify type
                    // are not constructor parameters, so they are assigned on the built object
                    // before it is added.
                    alarm.eventStatus = statement.getLong(13).toInt()
                    alarm.snoozeTime = statement.getLong(15)
                    alarm.dismissedTime = statement.getLong(16)
                    alarm.notificationTime = statement.getLong(17)
                    alarm.soundType = statement.getLong(18).toInt()
                    alarm.notifyType = statement.getLong(20).toInt()
                    list.add(alarm)
                }
            }
        } finally {
            statement.close()
        }
    }

    /** Loads occasion-based alarms (AlarmOccasion) from occasion_event table */
    fun loadOccasionEvents(connection: SQLiteConnection, map: androidx.collection.ArrayMap<String, ArrayList<Alarm>>) {
        val key = map.keys
        if (key.isEmpty()) return
        if (map.size > 999) {
            // Same chunking path as the location loader, but each chunk is given to a
            // RelatedMapLoader built with this DAO and the connection.
            recursiveFetchArrayMap(map, true) { RelatedMapLoader(this, connection).invoke(it) }
            return
        }
        val sb = StringBuilder()
        // Here _id sits at 20 and reminder_uuid at 21; the constructor call below depends on those
        // two positions and on repeat_type at 13 and alert_type at 18.
        sb.append("SELECT `occasion_key`,`occasion_type`,`occasion_event_type`,`occasion_event_repeat_type`,`occasion_event_info1`,`occasion_event_info2`,`occasion_name`,`occasion_info1`,`occasion_info2`,`occasion_info3`,`during_option_start_time`,`during_option_end_time`,`event_status`,`repeat_type`,`snooze_time`,`time_dismissed`,`notification_time`,`sound_type`,`alert_type`,`notify_type`,`_id`,`reminder_uuid` FROM `occasion_event` WHERE `reminder_uuid` IN (")
        appendPlaceholders(sb, key.size)
        sb.append(")")
        val statement = connection.prepare(sb.toString())
        var idx = 1
        for (uuid in key) {
            statement.bindText(idx, uuid as String)
            idx++
        }
        try {
            val uuidIdx = getColumnIndex(statement, "reminder_uuid")
            if (uuidIdx == -1) return
            while (statement.step()) {
                val uuid = statement.getText(uuidIdx)
                val list = map.get(uuid)
                if (list != null) {
                    val occasionKey = if (statement.isNull(0)) null else statement.getText(0)
                    val occasionType = statement.getLong(1).toInt()
                    val occasionEventType = statement.getLong(2).toInt()
                    val occasionEventRepeatType = statement.getLong(3).toInt()
                    val occasionEventInfo1 = statement.getLong(4).toInt()
                    val occasionEventInfo2 = statement.getLong(5).toInt()
                    val occasionName = if (statement.isNull(6)) null else statement.getText(6)
                    val occasionInfo1 = if (statement.isNull(7)) null else statement.getText(7)
                    val occasionInfo2 = if (statement.isNull(8)) null else statement.getText(8)
                    val occasionInfo3 = if (statement.isNull(9)) null else statement.getText(9)
                    val duringOptionStartTime = statement.getLong(10)
                    val duringOptionEndTime = statement.getLong(11)
                    val alarm = AlarmOccasion(
                        statement.getLong(20).toInt(),
                        statement.getText(21),
                        statement.getLong(13).toInt(),
                        statement.getLong(18).toInt(),
                        occasionKey,
                        occasionType,
                        occasionEventType,
                        occasionEventRepeatType,
                        occasionEventInfo1,
                        occasionEventInfo2,
                        occasionName,
                        occasionInfo1,
                        occasionInfo2,
                        occasionInfo3,
                        duringOptionStartTime,
                        duringOptionEndTime)
                    // Columns 12 and 14 to 17 plus 19 are set after construction, in the same way
                    // as for place alarms.
                    alarm.eventStatus = statement.getLong(12).toInt()
                    alarm.snoozeTime = statement.getLong(14)
                    alarm.dismissedTime = statement.getLong(15)
                    alarm.notificationTime = statement.getLong(16)
                    alarm.soundType = statement.getLong(17).toInt()
                    alarm.notifyType = statement.getLong(19).toInt()
                    list.add(alarm)
                }
            }
        } finally {
            statement.close()
        }
    }

    /** Load AttachedFiles relation → map */
    fun loadAttachedFiles(connection: SQLiteConnection, map: androidx.collection.ArrayMap<String, ArrayList<AttachedFile>>) {
        val key = map.keys
        if (key.isEmpty()) return
        if (map.size > 999) {
            // For large maps each chunk goes to a RelatedMapLoader3 built from this DAO and the
            // connection.
            recursiveFetchArrayMap(map, true) { RelatedMapLoader3(this, connection).invoke(it) }
            return
        }
        val sb = StringBuilder()
        sb.append("SELECT `original_image_path`,`is_resized`,`resize_image_hash`,`cloud_position`,`local_position`,`_id`,`reminder_uuid` FROM `attached_file` WHERE `reminder_uuid` IN (")
        appendPlaceholders(sb, key.size)
        sb.append(")")
        val statement = connection.prepare(sb.toString())
        var idx = 1
        for (uuid in key) {
            statement.bindText(idx, uuid as String)
            idx++
        }
        try {
            val uuidIdx = getColumnIndex(statement, "reminder_uuid")
            if (uuidIdx == -1) return
            while (statement.step()) {
                val uuid = statement.getText(uuidIdx)
                val list = map.get(uuid)
                if (list != null) {
                    val originalImagePath = if (statement.isNull(0)) null else statement.getText(0)
                    // Boolean columns are stored as integers; any nonzero value reads as true, so
                    // 0 gives false and 1 or 2 both give true.
                    val isResized = statement.getLong(1).toInt() != 0
                    val resizeImageHash = if (statement.isNull(2)) null else statement.getText(2)
                    val imageX = statement.getLong(3).toInt()
                    val imageY = statement.getLong(4).toInt()
                    // The _id column at ordinal 5 is read into syncStatus, which becomes the first
                    // argument to AttachedFile.
                    val syncStatus = statement.getLong(5).toInt()
                    // The owning UUID is taken from the row itself at ordinal 6 rather than from
                    // the map key, although both hold the same value for a matched row.
                    val reminderUuid = statement.getText(6)
                    list.add(AttachedFile(syncStatus, reminderUuid, originalImagePath, isResized, resizeImageHash, imageX, imageY))
                }
            }
        } finally {
            statement.close()
        }
    }

    /** Load ContentsForList relation → map */
    fun loadContentsForList(connection: SQLiteConnection, map: androidx.collection.ArrayMap<String, ArrayList<ContentsForList>>) {
        val key = map.keys
        if (key.isEmpty()) return
        if (map.size > 999) {
            // Unlike the three loaders above, the loader object is passed to the helper directly
            // instead of being wrapped in a lambda.
            recursiveFetchArrayMap(map, true, RelationMapLoader3(this, connection))
            return
        }
        val sb = StringBuilder()
        // This table name is quoted in mixed case, and its first two columns keep camel-case
        // names, unlike the snake_case child tables.
        sb.append("SELECT `contentsType`,`contentsTypeV2`,`text`,`isChecked`,`graph_uuid`,`is_deleted_for_graph`,`is_graph_synced`,`is_dirty_for_graph`,`extra_info`,`_id`,`reminder_uuid` FROM `ContentsForList` WHERE `reminder_uuid` IN (")
        appendPlaceholders(sb, key.size)
        sb.append(")")
        val statement = connection.prepare(sb.toString())
        var idx = 1
        for (uuid in key) {
            statement.bindText(idx, uuid as String)
            idx++
        }
        try {
            val uuidIdx = getColumnIndex(statement, "reminder_uuid")
            if (uuidIdx == -1) return
            while (statement.step()) {
                val uuid = statement.getText(uuidIdx)
                val list = map.get(uuid)
                if (list != null) {
                    val contentsType = statement.getLong(0).toInt()
                    val contentsTypeV2 = statement.getLong(1).toInt()
                    val text = if (statement.isNull(2)) null else statement.getText(2)
                    val isChecked = statement.getLong(3).toInt() != 0
                    val graphUuid = if (statement.isNull(4)) null else statement.getText(4)
                    // The three graph sync flags stay as Int rather than Boolean, so values other
                    // than 0 and 1 pass through unchanged.
                    val isDeletedForGraph = statement.getLong(5).toInt()
                    val isGraphSynced = statement.getLong(6).toInt()
                    val isDirtyForGraph = statement.getLong(7).toInt()
                    val extraInfo = if (statement.isNull(8)) null else statement.getText(8)
                    val syncStatus = statement.getLong(9).toInt()
                    val reminderUuid = statement.getText(10)
                    // Each row builds a Contents first and then wraps it in a ContentsForList,
                    // which is the type the map's lists hold.
                    val contents = Contents(syncStatus, reminderUuid, contentsType, contentsTypeV2, text, isChecked, extraInfo, graphUuid, isDeletedForGraph, isGraphSynced, isDirtyForGraph)
                    list.add(ContentsForList(contents))
                }
            }
        } finally {
            statement.close()
        }
    }

    /** Load CardData relation → map */
    fun loadCardData(connection: SQLiteConnection, map: androidx.collection.ArrayMap<String, ArrayList<CardData>>) {
        val key = map.keys
        if (key.isEmpty()) return
        if (map.size > 999) {
            // Chunks over the 999 limit are handled by a LoadRelationSecond built from this DAO
            // and the connection.
            recursiveFetchArrayMap(map, true, LoadRelationSecond(this, connection))
            return
        }
        val sb = StringBuilder()
        sb.append("SELECT `app_card_type`,`data1`,`data2`,`data3`,`data4`,`data5`,`graph_external_id`,`graph_linked_resource_id`,`is_deleted`,`_id`,`reminder_uuid` FROM `card_data` WHERE `reminder_uuid` IN (")
        appendPlaceholders(sb, key.size)
        sb.append(")")
        val statement = connection.prepare(sb.toString())
        var idx = 1
        for (uuid in key) {
            statement.bindText(idx, uuid as String)
            idx++
        }
        try {
            val uuidIdx = getColumnIndex(statement, "reminder_uuid")
            if (uuidIdx == -1) return
            while (statement.step()) {
                val uuid = statement.getText(uuidIdx)
                val list = map.get(uuid)
                if (list != null) {
                    val appCardType = statement.getLong(0).toInt()
                    val data1 = if (statement.isNull(1)) null else statement.getText(1)
                    val data2 = if (statement.isNull(2)) null else statement.getText(2)
                    val data3 = if (statement.isNull(3)) null else statement.getText(3)
                    val data4 = if (statement.isNull(4)) null else statement.getText(4)
                    val data5 = if (statement.isNull(5)) null else statement.getText(5)
                    val graphExternalId = if (statement.isNull(6)) null else statement.getText(6)
                    val graphLinkedResourceId = if (statement.isNull(7)) null else statement.getText(7)
                    // is_deleted becomes a Boolean by the nonzero test; for example 0 gives false
                    // and 1 gives true.
                    val isDeleted = statement.getLong(8).toInt() != 0
                    val syncStatus = statement.getLong(9).toInt()
                    val reminderUuid = statement.getText(10)
                    // As with attached files, _id at ordinal 9 is read into syncStatus and passed
                    // as the first CardData argument.
                    list.add(CardData(syncStatus, reminderUuid, appCardType, data1, data2, data3, data4, data5, graphExternalId, graphLinkedResourceId, isDeleted))
                }
            }
        } finally {
            statement.close()
        }
    }

    /** Load Dates relation → map */
    fun loadDates(connection: SQLiteConnection, map: androidx.collection.ArrayMap<String, ArrayList<Dates>>) {
        val key = map.keys
        if (key.isEmpty()) return
        if (map.size > 999) {
            // Chunks are handled by a RelationLoader built with this DAO and the connection.
            recursiveFetchArrayMap(map, true) { RelationLoader(this, connection).invoke(it) }
            return
        }
        val sb = StringBuilder()
        sb.append("SELECT `start_time`,`end_time`,`all_day`,`next_start_time`,`next_end_time`,`rrule`,`snooze_time`,`time_dismissed`,`notification_time`,`event_status`,`notify_type`,`extra`,`_id`,`reminder_uuid` FROM `dates` WHERE `reminder_uuid` IN (")
        appendPlaceholders(sb, key.size)
        sb.append(")")
        val statement = connection.prepare(sb.toString())
        var idx = 1
        for (uuid in key) {
            statement.bindText(idx, uuid as String)
            idx++
        }
        try {
            val uuidIdx = getColumnIndex(statement, "reminder_uuid")
            if (uuidIdx == -1) return
            while (statement.step()) {
                val uuid = statement.getText(uuidIdx)
                val list = map.get(uuid)
                if (list != null) {
                    val startTime = statement.getLong(0)
                    val endTime = statement.getLong(1)
                    val allDay = statement.getLong(2).toInt() != 0
                    val nextStartTime = statement.getLong(3)
                    val nextEndTime = statement.getLong(4)
                    val rrule = if (statement.isNull(5)) null else statement.getText(5)
                    // extra is read out of order at 11 because it is a constructor argument, while
                    // columns 6 to 10 are only assigned afterwards.
                    val extra = if (statement.isNull(11)) null else statement.getText(11)
                    val syncStatus = statement.getLong(12).toInt()
                    val reminderUuid = statement.getText(13)
                    // all_day becomes a Boolean by the nonzero test, and rrule and extra may be
                    // null when their columns are NULL.
                    val date = Dates(syncStatus, reminderUuid, startTime, endTime, allDay, nextStartTime, nextEndTime, rrule, extra)
                    // Snooze, dismissal, notification time, event status and notify type come from
                    // ordinals 6 to 10 and are set after the object exists.
                    date.snoozeTime = statement.getLong(6)
                    date.dismissedTime = statement.getLong(7)
                    date.notificationTime = statement.getLong(8)
                    date.eventStatus = statement.getLong(9).toInt()
                    date.notifyType = statement.getLong(10).toInt()
                    list.add(date)
                }
            }
        } finally {
            statement.close()
        }
    }

    /** Load AlarmTime relation → map */
    fun loadAlarmTimes(connection: SQLiteConnection, map: androidx.collection.ArrayMap<String, ArrayList<AlarmTime>>) {
        val key = map.keys
        if (key.isEmpty()) return
        if (map.size > 999) {
            // The third argument to ParkingTaskLambda is 2; which relation that selects is decided
            // inside that class, not here.
            recursiveFetchArrayMap(map, true) { ParkingTaskLambda(this, connection, 2).invoke(it) }
            return
        }
        val sb = StringBuilder()
        sb.append("SELECT `alert_time`,`remind_time`,`repeat_weekdays`,`tpo_type`,`rrule`,`extra`,`event_status`,`repeat_type`,`snooze_time`,`time_dismissed`,`notification_time`,`sound_type`,`alert_type`,`notify_type`,`_id`,`reminder_uuid` FROM `alarm_event` WHERE `reminder_uuid` IN (")
        appendPlaceholders(sb, key.size)
        sb.append(")")
        val statement = connection.prepare(sb.toString())
        var idx = 1
        for (uuid in key) {
            statement.bindText(idx, uuid as String)
            idx++
        }
        try {
            val uuidIdx = getColumnIndex(statement, "reminder_uuid")
            if (uuidIdx == -1) return
            while (statement.step()) {
                val uuid = statement.getText(uuidIdx)
                val list = map.get(uuid)
                if (list != null) {
                    // alert_time at ordinal 0 is skipped here; it is not a constructor argument
                    // and is assigned once the AlarmTime exists.
                    val remindTime = statement.getLong(1)
                    val repeatWeekdays = statement.getLong(2).toInt()
                    val tpoType = statement.getLong(3).toInt()
                    val rrule = if (statement.isNull(4)) null else statement.getText(4)
                    val extra = if (statement.isNull(5)) null else statement.getText(5)
                    val repeatType = statement.getLong(7).toInt()
                    val alertType = statement.getLong(12).toInt()
                    val id = statement.getLong(14).toInt()
                    val reminderUuid = statement.getText(15)
                    // The constructor takes _id at 14, reminder_uuid at 15, repeat_type at 7 and
                    // alert_type at 12 ahead of the schedule fields.
                    val alarmTime = AlarmTime(id, reminderUuid, repeatType, alertType, remindTime, repeatWeekdays, tpoType, rrule, extra)
                    alarmTime.alertTime = statement.getLong(0)
                    alarmTime.eventStatus = statement.getLong(6).toInt()
                    alarmTime.snoozeTime = statement.getLong(8)
                    alarmTime.dismissedTime = statement.getLong(9)
                    alarmTime.notificationTime = statement.getLong(10)
                    // sound_type at 11 is narrowed to Int like the other type codes, while the
                    // time columns stay Long.
                    alarmTime.soundType = statement.getLong(11).toInt()
                    alarmTime.notifyType = statement.getLong(13).toInt()
                    list.add(alarmTime)
                }
            }
        } finally {
            statement.close()
        }
    }

    /** Load GroupShare relation → map */
    fun loadGroupShares(connection: SQLiteConnection, map: androidx.collection.ArrayMap<String, ArrayList<GroupShare>>) {
        val key = map.keys
        if (key.isEmpty()) return
        if (map.size > 999) {
            // Chunks are handled by a LoadRelationMap built with this DAO and the connection.
            recursiveFetchArrayMap(map, true) { LoadRelationMap(this, connection).invoke(it) }
            return
        }
        val sb = StringBuilder()
        sb.append("SELECT `shared_item_id`,`creator_account`,`creator_name`,`modifier_account`,`modifier_name`,`server_created_time`,`server_modified_time`,`_id`,`reminder_uuid` FROM `group_share` WHERE `reminder_uuid` IN (")
        appendPlaceholders(sb, key.size)
        sb.append(")")
        val statement = connection.prepare(sb.toString())
        var idx = 1
        for (uuid in key) {
            statement.bindText(idx, uuid as String)
            idx++
        }
        try {
            val uuidIdx = getColumnIndex(statement, "reminder_uuid")
            if (uuidIdx == -1) return
            while (statement.step()) {
                val uuid = statement.getText(uuidIdx)
                val list = map.get(uuid)
                if (list != null) {
                    val sharedItemId = if (statement.isNull(0)) null else statement.getText(0)
                    val creatorAccount = if (statement.isNull(1)) null else statement.getText(1)
                    val creatorName = if (statement.isNull(2)) null else statement.getText(2)
                    val modifierAccount = if (statement.isNull(3)) null else statement.getText(3)
                    val modifierName = if (statement.isNull(4)) null else statement.getText(4)
                    // Server created and modified times stay Long, and every account and name
                    // column may be null.
                    val serverCreatedTime = statement.getLong(5)
                    val serverModifiedTime = statement.getLong(6)
                    val syncStatus = statement.getLong(7).toInt()
                    val reminderUuid = statement.getText(8)
                    // The row's _id at ordinal 7 is passed first as syncStatus, then
                    // shared_item_id ahead of the reminder UUID, which is a different order from
                    // the SELECT list.
                    list.add(GroupShare(syncStatus, sharedItemId, reminderUuid, creatorAccount, creatorName, modifierAccount, modifierName, serverCreatedTime, serverModifiedTime))
                }
            }
        } finally {
            statement.close()
        }
    }

    /** Load SpaceCategory relation → map (keyed by space id) */
    fun loadSpaceCategories(connection: SQLiteConnection, map: androidx.collection.ArrayMap<String, ArrayList<SpaceCategory>>) {
        val key = map.keys
        if (key.isEmpty()) return
        if (map.size > 999) {
            // Chunks are handled by a LoadRelationFirst built with this DAO and the connection.
            recursiveFetchArrayMap(map, true, LoadRelationFirst(this, connection))
            return
        }
        val sb = StringBuilder()
        // Unlike the other loaders this one filters on space_id, so the map keys must be space
        // ids, and _id is the first column rather than one of the last.
        sb.append("SELECT `_id`,`space_id`,`group_id`,`type`,`name`,`color`,`visible`,`contents_update_time`,`is_owned_by_me`,`membersCount`,`status`,`extra_info`,`mod_timestamp`,`order_index`,`category_color`,`icon_index`,`pin`,`is_deleted_for_cloud`,`is_cloud_synced`,`is_dirty_for_cloud` FROM `space_category` WHERE `space_id` IN (")
        appendPlaceholders(sb, key.size)
        sb.append(")")
        val statement = connection.prepare(sb.toString())
        var idx = 1
        for (spaceId in key) {
            statement.bindText(idx, spaceId as String)
            idx++
        }
        try {
            // The key column is looked up by name and the result is then used both to route rows
            // and, at ordinal 1, as a constructor argument.
            val spaceIdIdx = getColumnIndex(statement, "space_id")
            if (spaceIdIdx == -1) return
            while (statement.step()) {
                // Rows with a NULL space_id cannot match any key and are skipped before the map
                // lookup.
                val spaceId = if (statement.isNull(spaceIdIdx)) null else statement.getText(spaceIdIdx)
                if (spaceId != null) {
                    val list = map.get(spaceId)
                    if (list != null) {
                        val id = statement.getLong(0).toInt()
                        val categorySpaceId = if (statement.isNull(1)) null else statement.getText(1)
                        val groupId = if (statement.isNull(2)) null else statement.getText(2)
                        val type = statement.getLong(3).toInt()
                        val name = if (statement.isNull(4)) null else statement.getText(4)
                        val color = statement.getLong(5).toInt()
                        val visible = statement.getLong(6).toInt()
                        val contentsUpdateTime = statement.getLong(7)
                        val isOwnedByMe = statement.getLong(8).toInt()
                        val membersCount = statement.getLong(9).toInt()
                        val status = statement.getLong(10).toInt()
                        val extraInfo = if (statement.isNull(11)) null else statement.getText(11)
                        val modTimestamp = statement.getLong(12)
                        val orderIndex = statement.getLong(13)
                        val categoryColor = statement.getLong(14).toInt()
                        val iconIndex = statement.getLong(15).toInt()
                        // pin becomes a Boolean by the nonzero test, while the three cloud flags
                        // that follow stay Int.
                        val isPinned = statement.getLong(16).toInt() != 0
                        val isDeletedForCloud = statement.getLong(17).toInt()
                        val isCloudSynced = statement.getLong(18).toInt()
                        val isDirtyForCloud = statement.getLong(19).toInt()
                        list.add(SpaceCategory(id, categorySpaceId, groupId, type, name, color, visible, contentsUpdateTime, isOwnedByMe, membersCount, status, extraInfo, modTimestamp, orderIndex, categoryColor, iconIndex, isPinned, isDeletedForCloud, isCloudSynced, isDirtyForCloud))
                    }
                }
            }
        } finally {
            statement.close()
        }
    }

    // =====================================================================
    // DAO methods
    // =====================================================================

    override fun getRowsByUuids(reminderUuidList: List<String>): List<Reminder> {
        // performBlocking's flags are read-only then in-transaction; here the access is writable
        // and runs inside a transaction, and the untyped result is cast to the list type.
        return performBlocking(db,
            false,
            true,
            ReminderListByUuidQuery(this, reminderUuidList)
        ) as List<Reminder>
    }

    override fun getReminderByUuid(reminderUuid: String): Reminder? {
        // A single read-only lookup with no transaction; this query object receives only the UUID,
        // not the DAO.
        return performBlocking(db,
            true,
            false,
            ReminderByUuidQuery(reminderUuid)
        ) as Reminder?
    }

    override fun getReminderByCloudUuid(reminderUuid: String): Reminder? {
        // The lookup takes a writable transaction, and the query object receives this DAO along
        // with the UUID.
        return performBlocking(db,
            false,
            true,
            ReminderByUuidQuery2(this, reminderUuid)
        ) as Reminder?
    }

    override fun getRemindersByUuids(reminderUuidList: List<String>): List<ReminderForList> {
        val sb = StringBuilder()
        // The IN list gets one placeholder per UUID in the list, so its size fixes how many values
        // the query object must bind.
        sb.append("SELECT * FROM reminder WHERE uuid IN (")
        appendPlaceholders(sb, reminderUuidList.size)
        // Only reminders whose four deletion flags are all 0 are returned; a reminder flagged for
        // any target is left out.
        sb.append(") AND is_deleted_for_cloud = 0 AND is_deleted_for_gear = 0 AND is_deleted_for_graph = 0 AND is_deleted_for_group_share = 0")
        val sql = sb.toString()
        // Runs read-only inside a transaction; the query object gets the finished SQL, an empty
        // list, 0, the UUID list and this DAO.
        return performBlocking(db,
            true,
            true,
            ReminderListQuery3(sql, emptyList(), 0, reminderUuidList, this)
        ) as List<ReminderForList>
    }

    override fun getAlarmsByUuids(uuidList: List<String>): List<Reminder> {
        // Writable transaction; the query object receives this DAO and the UUID list.
        return performBlocking(db,
            false,
            true,
            ReminderListQuery2(this, uuidList)
        ) as List<Reminder>
    }

    override fun getNotifyTimesByUuids(reminderUuidList: List<String>): List<AlarmTime> {
        // The result is cast to a list of AlarmTime, and the work runs in a writable transaction.
        return performBlocking(db,
            false,
            true,
            SpaceIdsByReminderUuids(this, reminderUuidList)
        ) as List<AlarmTime>
    }

    override fun deleteByUuid(uuid: String) {
        // Runs in a writable transaction; nothing is returned to the caller.
        performBlocking(db,
            false,
            true,
            MarkReminderDirtyForGear(uuid))
    }

    override fun updateLastModifiedTime(uuids: List<String>, timestamp: Long) {
        val sb = StringBuilder()
        // The timestamp placeholder comes before the IN list, so it binds at index 1 and the UUIDs
        // start at 2; for three UUIDs the statement has four placeholders.
        sb.append("UPDATE reminder SET last_modified_time = ?, is_dirty_for_gear = 1, is_dirty_for_cloud = 1, is_dirty_for_graph = 1, is_dirty_for_group_share = 1 WHERE uuid IN (")
        // The update also sets all four dirty flags to 1, marking each matched reminder for every
        // sync target.
        appendPlaceholders(sb, uuids.size)
        sb.append(")")
        val sql = sb.toString()
        performBlocking(db,
            false,
            true,
            ExecuteSqlWithLongAndStrings(sql, timestamp, uuids)
        )
    }

    fun markDeletedForGear(uuids: List<String>, lastModifiedTime: Long): Int {
        val sb = StringBuilder()
        // Sets is_deleted_for_group_share to 2 and clears its dirty flag, while setting both gear
        // flags to 1 and stamping the time bound at index 1.
        sb.append("UPDATE reminder SET is_deleted_for_group_share = 2, is_dirty_for_group_share = 0, is_deleted_for_gear = 1, is_dirty_for_gear = 1, last_modified_time = ? WHERE uuid IN (")
        appendPlaceholders(sb, uuids.size)
        // Only rows already synced to gear with group_type 1 are changed; other UUIDs in the list
        // are left as they are.
        sb.append(") AND is_gear_synced = 1 AND group_type = 1")
        val sql = sb.toString()
        // The block's result is read as a Number and narrowed to Int, giving the value it reports,
        // which the name suggests is the count of rows changed.
        return (performBlocking(db,
            false, true,
            ReminderUpdateByUuids(sql, lastModifiedTime, uuids)
        ) as Number).toInt()
    }
}
