/*
 * Fills caller-supplied maps keyed by reminder uuid with rows from the trash tables, and runs
 * other reads and writes on trashed reminders through performBlocking on the held database. Each
 * load method takes an open connection and a map whose keys are the uuids to look up. It queries
 * with one bound parameter per key and writes the results back into that same map. Maps with more
 * than 999 keys are split through recursiveFetchArrayMap, and each part goes through the same
 * method again. Single-value maps get one object per key, while list-valued maps get each matching
 * row appended to the list already stored under its key.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteStatement
import androidx.sqlite.SQLiteConnection
import androidx.room.util.performBlocking
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getColumnIndex
import androidx.room.util.appendPlaceholders
import androidx.room.util.recursiveFetchArrayMap
import androidx.room.RoomDatabase
import app.reminder.attachment.ContentsItem
import app.reminder.attachment.DatesItem
import app.reminder.attachment.GroupShareItem
import app.reminder.attachment.OccasionAlarm
import app.reminder.attachment.PlaceAlarm
import app.reminder.attachment.ReminderAttachedFile
import app.reminder.attachment.ReminderCardData
import app.reminder.attachment.TimeAlarm
import com.samsung.android.app.reminder.model.type.Alarm
import com.samsung.android.app.reminder.model.type.Dates

/**
 * Holds only the database. The load methods never use it and work on the connection they are
 * given. The methods from deleteByUuids on pass it to performBlocking.
 */
class TrashReader(database: RoomDatabase) {

    /**
     * The database that every performBlocking call below runs against. It is also reachable
     * through the `this` reference handed to the block classes.
     */
    @JvmField
    val database: RoomDatabase = database

    /**
     * Puts one OccasionAlarm, built from alarm_occasion_trash, into _rawMap under each key that
     * has a matching reminder_uuid row. On the direct path, keys without a row keep their prior
     * value. Columns are read by fixed position in the SELECT list, so adding or reordering a
     * column in the SQL string means shifting every index below.
     */
    fun loadOccasionTrash(_connection: SQLiteConnection, _rawMap: androidx.collection.ArrayMap<String, Alarm?>) {
        // The live key set of the map, in the map's own order. Later put calls only replace values
        // under keys already present, so this set keeps its size while it is used.
        val _sortedKeys = _rawMap.keys
        // An empty map would produce `IN ()`, so nothing is queried and the map is left as it is.
        if (_sortedKeys.isEmpty()) {
            return
        }
        // 999 is the most bind parameters used per query. For 1500 keys, recursiveFetchArrayMap
        // hands this method a temporary map of 999 keys and then one of 501, and each nested call
        // queries directly. With false, each temporary map starts with null values and is copied
        // back into _rawMap afterwards, so on this path a key with no row ends as null.
        if (_rawMap.size > 999) {
            recursiveFetchArrayMap(_rawMap, false) { _tmpMap ->
                loadOccasionTrash(_connection, _tmpMap)
            }
            // Returns so that the full-size map is not also queried in a single statement with
            // more than 999 parameters.
            return
        }
        // This column order fixes the positions read below: occasion_key is 0 and reminder_uuid is
        // 21. For example, event_status is 12 and _id is 20.
        val _stringBuilder = StringBuilder("SELECT `occasion_key`,`occasion_type`,`occasion_event_type`,`occasion_event_repeat_type`,`occasion_event_info1`,`occasion_event_info2`,`occasion_name`,`occasion_info1`,`occasion_info2`,`occasion_info3`,`during_option_start_time`,`during_option_end_time`,`event_status`,`repeat_type`,`snooze_time`,`time_dismissed`,`notification_time`,`sound_type`,`alert_type`,`notify_type`,`_id`,`reminder_uuid` FROM `alarm_occasion_trash` WHERE `reminder_uuid` IN (")
        val _inputSize: Int = _sortedKeys.size
        // Appends one `?` per key, separated by commas. For 3 keys the SQL ends `IN (?,?,?)`.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        val iterator = _sortedKeys.iterator()
        // Bind positions start at 1, so the first key from the iterator fills the first `?` and
        // the third fills the third.
        var _argIndex = 1
        while (iterator.hasNext()) {
            val _item: String = iterator.next()
            _stmt.bindText(_argIndex, _item)
            _argIndex += 1
        }
        // Every exit from this try closes the statement in the finally block, including the early
        // return and any exception raised while reading rows.
        try {
            // Looked up by name rather than fixed at 21. A result of -1 means the column is absent
            // from the result, and then no row is read.
            val _keyIndex: Int = getColumnIndex(_stmt, "reminder_uuid")
            if (_keyIndex == -1) {
                return
            }
            // step() moves to the next result row and returns false after the last one, so each
            // matching row is handled once.
            while (_stmt.step()) {
                val _key: String = _stmt.getText(_keyIndex)
                // Rows whose key is not in the map are skipped. If two rows share a reminder_uuid,
                // both pass this check and the later put replaces the earlier OccasionAlarm, so
                // the last row stepped wins.
                if (_rawMap.containsKey(_key)) {
                    val _tmpOccasionKey: String?
                    if (_stmt.isNull(0)) {
                        _tmpOccasionKey = null
                    } else {
                        _tmpOccasionKey = _stmt.getText(0)
                    }
                    // Integer columns are read as Long and narrowed with toInt, which keeps only
                    // the low 32 bits.
                    val _tmpOccasionType: Int = _stmt.getLong(1).toInt()
                    val _tmpOccasionEventType: Int = _stmt.getLong(2).toInt()
                    val _tmpOccasionEventRepeatType: Int = _stmt.getLong(3).toInt()
                    val _tmpOccasionEventInfo1: Int = _stmt.getLong(4).toInt()
                    val _tmpOccasionEventInfo2: Int = _stmt.getLong(5).toInt()
                    val _tmpOccasionName: String?
                    if (_stmt.isNull(6)) {
                        _tmpOccasionName = null
                    } else {
                        _tmpOccasionName = _stmt.getText(6)
                    }
                    val _tmpOccasionInfo1: String?
                    if (_stmt.isNull(7)) {
                        _tmpOccasionInfo1 = null
                    } else {
                        _tmpOccasionInfo1 = _stmt.getText(7)
                    }
                    val _tmpOccasionInfo2: String?
                    if (_stmt.isNull(8)) {
                        _tmpOccasionInfo2 = null
                    } else {
                        _tmpOccasionInfo2 = _stmt.getText(8)
                    }
                    val _tmpOccasionInfo3: String?
                    if (_stmt.isNull(9)) {
                        _tmpOccasionInfo3 = null
                    } else {
                        _tmpOccasionInfo3 = _stmt.getText(9)
                    }
                    val _tmpDuringOptionStartTime: Long = _stmt.getLong(10)
                    val _tmpDuringOptionEndTime: Long = _stmt.getLong(11)
                    // The indices jump here because only the constructor's inputs are read now.
                    // Columns 12, 14 to 17 and 19 are applied after construction.
                    val _tmpRepeatType: Int = _stmt.getLong(13).toInt()
                    val _tmpAlertType: Int = _stmt.getLong(18).toInt()
                    val _tmpId: Int = _stmt.getLong(20).toInt()
                    // Position 21 is the same reminder_uuid column that _keyIndex locates, so this
                    // value equals _key.
                    val _tmpReminderUuid: String = _stmt.getText(21)
                    // Declared as Alarm. The properties set below are therefore reached through
                    // that type and fill values that the OccasionAlarm constructor does not take.
                    val _item_1: Alarm = OccasionAlarm(
                        _tmpId,
                        _tmpReminderUuid,
                        _tmpRepeatType,
                        _tmpAlertType,
                        _tmpOccasionKey,
                        _tmpOccasionType,
                        _tmpOccasionEventType,
                        _tmpOccasionEventRepeatType,
                        _tmpOccasionEventInfo1,
                        _tmpOccasionEventInfo2,
                        _tmpOccasionName,
                        _tmpOccasionInfo1,
                        _tmpOccasionInfo2,
                        _tmpOccasionInfo3,
                        _tmpDuringOptionStartTime,
                        _tmpDuringOptionEndTime
                    )
                    // Column 12 can be read after columns 13 to 21 because values of the current
                    // row can be fetched in any order until the next step().
                    _item_1.eventStatus = _stmt.getLong(12).toInt()
                    _item_1.snoozeTime = _stmt.getLong(14)
                    _item_1.dismissedTime = _stmt.getLong(15)
                    _item_1.notificationTime = _stmt.getLong(16)
                    _item_1.soundType = _stmt.getLong(17).toInt()
                    _item_1.notifyType = _stmt.getLong(19).toInt()
                    _rawMap.put(_key, _item_1)
                }
            }
        } finally {
            // Releases the prepared statement whether the loop ended, returned early or threw.
            _stmt.close()
        }
    }

    /**
     * Follows the same flow as loadOccasionTrash for alarm_place_trash and puts one PlaceAlarm per
     * matching key. Here _id is column 21 and reminder_uuid is column 22.
     */
    fun loadPlaceTrash(_connection: SQLiteConnection, _rawMap: androidx.collection.ArrayMap<String, Alarm?>) {
        val _sortedKeys = _rawMap.keys
        if (_sortedKeys.isEmpty()) {
            return
        }
        if (_rawMap.size > 999) {
            recursiveFetchArrayMap(_rawMap, false) { _tmpMap ->
                loadPlaceTrash(_connection, _tmpMap)
            }
            return
        }
        // Positions run from transition_type at 0 to reminder_uuid at 22. Radius at 12 goes to the
        // constructor, while event_status at 13 is set afterwards.
        val _stringBuilder = StringBuilder("SELECT `transition_type`,`prev_transition_type`,`latitude`,`longitude`,`address`,`locality`,`geofence_id`,`place_of_interest`,`unified_profile_type`,`unified_profile_name`,`during_option_start_time`,`during_option_end_time`,`radius`,`event_status`,`repeat_type`,`snooze_time`,`time_dismissed`,`notification_time`,`sound_type`,`alert_type`,`notify_type`,`_id`,`reminder_uuid` FROM `alarm_place_trash` WHERE `reminder_uuid` IN (")
        val _inputSize: Int = _sortedKeys.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        val iterator = _sortedKeys.iterator()
        var _argIndex = 1
        while (iterator.hasNext()) {
            val _item: String = iterator.next()
            _stmt.bindText(_argIndex, _item)
            _argIndex += 1
        }
        try {
            val _keyIndex: Int = getColumnIndex(_stmt, "reminder_uuid")
            if (_keyIndex == -1) {
                return
            }
            while (_stmt.step()) {
                val _key: String = _stmt.getText(_keyIndex)
                if (_rawMap.containsKey(_key)) {
                    val _tmpTransitionType: Int = _stmt.getLong(0).toInt()
                    val _tmpPrevTransitionType: Int = _stmt.getLong(1).toInt()
                    // Latitude and longitude are read with getDouble, so the stored real values
                    // are not narrowed like the integer columns.
                    val _tmpLatitude: Double = _stmt.getDouble(2)
                    val _tmpLongitude: Double = _stmt.getDouble(3)
                    val _tmpAddress: String?
                    if (_stmt.isNull(4)) {
                        _tmpAddress = null
                    } else {
                        _tmpAddress = _stmt.getText(4)
                    }
                    val _tmpLocality: String?
                    if (_stmt.isNull(5)) {
                        _tmpLocality = null
                    } else {
                        _tmpLocality = _stmt.getText(5)
                    }
                    val _tmpGeofenceId: Int = _stmt.getLong(6).toInt()
                    val _tmpPlaceOfInterest: String?
                    if (_stmt.isNull(7)) {
                        _tmpPlaceOfInterest = null
                    } else {
                        _tmpPlaceOfInterest = _stmt.getText(7)
                    }
                    val _tmpUnifiedProfileType: Int = _stmt.getLong(8).toInt()
                    val _tmpUnifiedProfileName: String?
                    if (_stmt.isNull(9)) {
                        _tmpUnifiedProfileName = null
                    } else {
                        _tmpUnifiedProfileName = _stmt.getText(9)
                    }
                    val _tmpDuringOptionStartTime: Long = _stmt.getLong(10)
                    val _tmpDuringOptionEndTime: Long = _stmt.getLong(11)
                    // Radius sits between the during-option times and event_status in the SELECT,
                    // which makes it column 12 even though it is the last constructor argument.
                    val _tmpRadius: Double = _stmt.getDouble(12)
                    val _tmpRepeatType: Int = _stmt.getLong(14).toInt()
                    val _tmpAlertType: Int = _stmt.getLong(19).toInt()
                    val _tmpId: Int = _stmt.getLong(21).toInt()
                    val _tmpReminderUuid: String = _stmt.getText(22)
                    val _item_1: Alarm = PlaceAlarm(
                        _tmpId,
                        _tmpReminderUuid,
                        _tmpRepeatType,
                        _tmpAlertType,
                        _tmpTransitionType,
                        _tmpPrevTransitionType,
                        _tmpLatitude,
                        _tmpLongitude,
                        _tmpAddress,
                        _tmpLocality,
                        _tmpGeofenceId,
                        _tmpPlaceOfInterest,
                        _tmpUnifiedProfileType,
                        _tmpUnifiedProfileName,
                        _tmpDuringOptionStartTime,
                        _tmpDuringOptionEndTime,
                        _tmpRadius
                    )
                    // As with occasion rows, the values held through Alarm are applied after
                    // construction: event_status 13, snooze_time 15, time_dismissed 16,
                    // notification_time 17, sound_type 18 and notify_type 20.
                    _item_1.eventStatus = _stmt.getLong(13).toInt()
                    _item_1.snoozeTime = _stmt.getLong(15)
                    _item_1.dismissedTime = _stmt.getLong(16)
                    _item_1.notificationTime = _stmt.getLong(17)
                    _item_1.soundType = _stmt.getLong(18).toInt()
                    _item_1.notifyType = _stmt.getLong(20).toInt()
                    // With several rows for one uuid, the last row stepped stays in the map.
                    _rawMap.put(_key, _item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Follows the same single-value flow for alarm_time_trash and puts one TimeAlarm per matching
     * key. Remind time, weekdays, tpo type, rrule and extra go to the constructor. Alert time and
     * the shared alarm values are applied afterwards.
     */
    fun loadTimeTrash(_connection: SQLiteConnection, _rawMap: androidx.collection.ArrayMap<String, Alarm?>) {
        val _sortedKeys = _rawMap.keys
        if (_sortedKeys.isEmpty()) {
            return
        }
        if (_rawMap.size > 999) {
            recursiveFetchArrayMap(_rawMap, false) { _tmpMap ->
                loadTimeTrash(_connection, _tmpMap)
            }
            return
        }
        // alert_time is column 0 but is not a constructor argument, so it is read only once the
        // object exists and is applied through setAlertTime.
        val _stringBuilder = StringBuilder("SELECT `alert_time`,`remind_time`,`repeat_weekdays`,`tpo_type`,`rrule`,`extra`,`event_status`,`repeat_type`,`snooze_time`,`time_dismissed`,`notification_time`,`sound_type`,`alert_type`,`notify_type`,`_id`,`reminder_uuid` FROM `alarm_time_trash` WHERE `reminder_uuid` IN (")
        val _inputSize: Int = _sortedKeys.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        val iterator = _sortedKeys.iterator()
        var _argIndex = 1
        while (iterator.hasNext()) {
            val _item: String = iterator.next()
            _stmt.bindText(_argIndex, _item)
            _argIndex += 1
        }
        try {
            val _keyIndex: Int = getColumnIndex(_stmt, "reminder_uuid")
            if (_keyIndex == -1) {
                return
            }
            while (_stmt.step()) {
                val _key: String = _stmt.getText(_keyIndex)
                if (_rawMap.containsKey(_key)) {
                    // Reading starts at column 1 because column 0 is used later by setAlertTime.
                    val _tmpRemindTime: Long = _stmt.getLong(1)
                    val _tmpRepeatWeekdays: Int = _stmt.getLong(2).toInt()
                    val _tmpTpoType: Int = _stmt.getLong(3).toInt()
                    val _tmpRrule: String?
                    if (_stmt.isNull(4)) {
                        _tmpRrule = null
                    } else {
                        _tmpRrule = _stmt.getText(4)
                    }
                    val _tmpExtra: String?
                    if (_stmt.isNull(5)) {
                        _tmpExtra = null
                    } else {
                        _tmpExtra = _stmt.getText(5)
                    }
                    val _tmpRepeatType: Int = _stmt.getLong(7).toInt()
                    val _tmpAlertType: Int = _stmt.getLong(12).toInt()
                    val _tmpId: Int = _stmt.getLong(14).toInt()
                    val _tmpReminderUuid: String = _stmt.getText(15)
                    val _item_1 = TimeAlarm(
                        _tmpId,
                        _tmpReminderUuid,
                        _tmpRepeatType,
                        _tmpAlertType,
                        _tmpRemindTime,
                        _tmpRepeatWeekdays,
                        _tmpTpoType,
                        _tmpRrule,
                        _tmpExtra
                    )
                    _item_1.setAlertTime(_stmt.getLong(0))
                    _item_1.eventStatus = _stmt.getLong(6).toInt()
                    _item_1.snoozeTime = _stmt.getLong(8)
                    _item_1.dismissedTime = _stmt.getLong(9)
                    _item_1.notificationTime = _stmt.getLong(10)
                    _item_1.soundType = _stmt.getLong(11).toInt()
                    _item_1.notifyType = _stmt.getLong(13).toInt()
                    // With several rows for one uuid, the last row stepped replaces the earlier
                    // TimeAlarm.
                    _rawMap.put(_key, _item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * A list-valued variant. Each attached_file_trash row is appended to the list the caller
     * already stored under its reminder_uuid, so the caller must place a list, even an empty one,
     * under every key it wants filled.
     */
    fun loadAttachedFileTrash(_connection: SQLiteConnection, _rawMap: androidx.collection.ArrayMap<String, MutableList<ReminderAttachedFile>>) {
        val _sortedKeys = _rawMap.keys
        if (_sortedKeys.isEmpty()) {
            return
        }
        // With true, each temporary map holds the caller's own list objects. Rows appended by the
        // nested call land in those lists, and no values are copied back.
        if (_rawMap.size > 999) {
            recursiveFetchArrayMap(_rawMap, true) { _tmpMap ->
                loadAttachedFileTrash(_connection, _tmpMap)
            }
            return
        }
        // Positions are original_image_path 0, is_resized 1, resize_image_hash 2, cloud_position
        // 3, local_position 4, _id 5 and reminder_uuid 6.
        val _stringBuilder = StringBuilder("SELECT `original_image_path`,`is_resized`,`resize_image_hash`,`cloud_position`,`local_position`,`_id`,`reminder_uuid` FROM `attached_file_trash` WHERE `reminder_uuid` IN (")
        val _inputSize: Int = _sortedKeys.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        val iterator = _sortedKeys.iterator()
        var _argIndex = 1
        while (iterator.hasNext()) {
            val _item: String = iterator.next()
            _stmt.bindText(_argIndex, _item)
            _argIndex += 1
        }
        try {
            val _keyIndex: Int = getColumnIndex(_stmt, "reminder_uuid")
            if (_keyIndex == -1) {
                return
            }
            while (_stmt.step()) {
                val _key: String = _stmt.getText(_keyIndex)
                // Here get takes the place of the containsKey check. A null result means the row's
                // key has no list, and that row is dropped.
                val _collection: MutableList<ReminderAttachedFile>? = _rawMap.get(_key)
                if (_collection != null) {
                    val _tmpOriginalImagePath: String?
                    if (_stmt.isNull(0)) {
                        _tmpOriginalImagePath = null
                    } else {
                        _tmpOriginalImagePath = _stmt.getText(0)
                    }
                    // A stored 0 gives false and any other integer gives true, so 1 and 2 both
                    // read as true.
                    val _tmpIsResized: Boolean = _stmt.getLong(1).toInt() != 0
                    val _tmpResizeImageHash: String?
                    if (_stmt.isNull(2)) {
                        _tmpResizeImageHash = null
                    } else {
                        _tmpResizeImageHash = _stmt.getText(2)
                    }
                    val _tmpCloudPosition: Int = _stmt.getLong(3).toInt()
                    val _tmpLocalPosition: Int = _stmt.getLong(4).toInt()
                    val _tmpId: Int = _stmt.getLong(5).toInt()
                    val _tmpReminderUuid: String = _stmt.getText(6)
                    // Rows are appended in step order. Two rows for one uuid give two entries,
                    // with no de-duplication.
                    _collection.add(
                        ReminderAttachedFile(
                            _tmpId,
                            _tmpReminderUuid,
                            _tmpOriginalImagePath,
                            _tmpIsResized,
                            _tmpResizeImageHash,
                            _tmpCloudPosition,
                            _tmpLocalPosition
                        )
                    )
                }
            }
        } finally {
            // Closes the statement on every exit from the try.
            _stmt.close()
        }
    }

    /**
     * Follows the same list-valued flow for card_data_trash, appending one ReminderCardData per
     * row to the list under its reminder_uuid.
     */
    fun loadCardDataTrash(_connection: SQLiteConnection, _rawMap: androidx.collection.ArrayMap<String, MutableList<ReminderCardData>>) {
        val _sortedKeys = _rawMap.keys
        if (_sortedKeys.isEmpty()) {
            return
        }
        if (_rawMap.size > 999) {
            recursiveFetchArrayMap(_rawMap, true) { _tmpMap ->
                loadCardDataTrash(_connection, _tmpMap)
            }
            return
        }
        // Positions are app_card_type 0, data1 to data5 at 1 to 5, the two graph ids at 6 and 7,
        // is_deleted 8, _id 9 and reminder_uuid 10. findByIds also reads data4.
        val _stringBuilder = StringBuilder("SELECT `app_card_type`,`data1`,`data2`,`data3`,`data4`,`data5`,`graph_external_id`,`graph_linked_resource_id`,`is_deleted`,`_id`,`reminder_uuid` FROM `card_data_trash` WHERE `reminder_uuid` IN (")
        val _inputSize: Int = _sortedKeys.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        val iterator = _sortedKeys.iterator()
        var _argIndex = 1
        while (iterator.hasNext()) {
            val _item: String = iterator.next()
            _stmt.bindText(_argIndex, _item)
            _argIndex += 1
        }
        try {
            val _keyIndex: Int = getColumnIndex(_stmt, "reminder_uuid")
            if (_keyIndex == -1) {
                return
            }
            while (_stmt.step()) {
                val _key: String = _stmt.getText(_keyIndex)
                val _collection: MutableList<ReminderCardData>? = _rawMap.get(_key)
                if (_collection != null) {
                    val _tmpAppCardType: Int = _stmt.getLong(0).toInt()
                    val _tmpData1: String?
                    if (_stmt.isNull(1)) {
                        _tmpData1 = null
                    } else {
                        _tmpData1 = _stmt.getText(1)
                    }
                    val _tmpData2: String?
                    if (_stmt.isNull(2)) {
                        _tmpData2 = null
                    } else {
                        _tmpData2 = _stmt.getText(2)
                    }
                    val _tmpData3: String?
                    if (_stmt.isNull(3)) {
                        _tmpData3 = null
                    } else {
                        _tmpData3 = _stmt.getText(3)
                    }
                    val _tmpData4: String?
                    if (_stmt.isNull(4)) {
                        _tmpData4 = null
                    } else {
                        _tmpData4 = _stmt.getText(4)
                    }
                    val _tmpData5: String?
                    if (_stmt.isNull(5)) {
                        _tmpData5 = null
                    } else {
                        _tmpData5 = _stmt.getText(5)
                    }
                    val _tmpGraphExternalId: String?
                    if (_stmt.isNull(6)) {
                        _tmpGraphExternalId = null
                    } else {
                        _tmpGraphExternalId = _stmt.getText(6)
                    }
                    val _tmpGraphLinkedResourceId: String?
                    if (_stmt.isNull(7)) {
                        _tmpGraphLinkedResourceId = null
                    } else {
                        _tmpGraphLinkedResourceId = _stmt.getText(7)
                    }
                    // is_deleted maps 0 to false and any other value to true.
                    val _tmpIsDeleted: Boolean = _stmt.getLong(8).toInt() != 0
                    val _tmpId: Int = _stmt.getLong(9).toInt()
                    val _tmpReminderUuid: String = _stmt.getText(10)
                    // The constructor order follows the SELECT order, except that _id and
                    // reminder_uuid, which come last in the query, are passed first.
                    _collection.add(
                        ReminderCardData(
                            _tmpId,
                            _tmpReminderUuid,
                            _tmpAppCardType,
                            _tmpData1,
                            _tmpData2,
                            _tmpData3,
                            _tmpData4,
                            _tmpData5,
                            _tmpGraphExternalId,
                            _tmpGraphLinkedResourceId,
                            _tmpIsDeleted
                        )
                    )
                }
            }
        } finally {
            // Closes the statement on every exit from the try.
            _stmt.close()
        }
    }

    /**
     * Follows the same list-valued flow for contents_trash, appending one ContentsItem per row to
     * the list under its reminder_uuid.
     */
    fun loadContentsTrash(_connection: SQLiteConnection, _rawMap: androidx.collection.ArrayMap<String, MutableList<ContentsItem>>) {
        val _sortedKeys = _rawMap.keys
        if (_sortedKeys.isEmpty()) {
            return
        }
        if (_rawMap.size > 999) {
            recursiveFetchArrayMap(_rawMap, true) { _tmpMap ->
                loadContentsTrash(_connection, _tmpMap)
            }
            return
        }
        // Positions are contentsType 0, contentsTypeV2 1, text 2, isChecked 3, graph_uuid 4, the
        // three graph flags at 5 to 7, extra_info 8, _id 9 and reminder_uuid 10.
        val _stringBuilder = StringBuilder("SELECT `contentsType`,`contentsTypeV2`,`text`,`isChecked`,`graph_uuid`,`is_deleted_for_graph`,`is_graph_synced`,`is_dirty_for_graph`,`extra_info`,`_id`,`reminder_uuid` FROM `contents_trash` WHERE `reminder_uuid` IN (")
        val _inputSize: Int = _sortedKeys.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        val iterator = _sortedKeys.iterator()
        var _argIndex = 1
        while (iterator.hasNext()) {
            val _item: String = iterator.next()
            _stmt.bindText(_argIndex, _item)
            _argIndex += 1
        }
        try {
            val _keyIndex: Int = getColumnIndex(_stmt, "reminder_uuid")
            if (_keyIndex == -1) {
                return
            }
            while (_stmt.step()) {
                val _key: String = _stmt.getText(_keyIndex)
                val _collection: MutableList<ContentsItem>? = _rawMap.get(_key)
                if (_collection != null) {
                    val _tmpContentsType: Int = _stmt.getLong(0).toInt()
                    val _tmpContentsTypeV2: Int = _stmt.getLong(1).toInt()
                    val _tmpText: String?
                    if (_stmt.isNull(2)) {
                        _tmpText = null
                    } else {
                        _tmpText = _stmt.getText(2)
                    }
                    // isChecked becomes a Boolean, where any nonzero value is true. The graph
                    // flags at 5 to 7 stay Int, so values other than 0 and 1 pass through
                    // unchanged.
                    val _tmpIsChecked: Boolean = _stmt.getLong(3).toInt() != 0
                    val _tmpGraphUuid: String?
                    if (_stmt.isNull(4)) {
                        _tmpGraphUuid = null
                    } else {
                        _tmpGraphUuid = _stmt.getText(4)
                    }
                    val _tmpIsDeletedForGraph: Int = _stmt.getLong(5).toInt()
                    val _tmpIsGraphSynced: Int = _stmt.getLong(6).toInt()
                    val _tmpIsDirtyForGraph: Int = _stmt.getLong(7).toInt()
                    val _tmpExtraInfo: String?
                    if (_stmt.isNull(8)) {
                        _tmpExtraInfo = null
                    } else {
                        _tmpExtraInfo = _stmt.getText(8)
                    }
                    val _tmpId: Int = _stmt.getLong(9).toInt()
                    val _tmpReminderUuid: String = _stmt.getText(10)
                    // The argument order differs from the SELECT: extra_info, column 8, is passed
                    // before graph_uuid, column 4.
                    _collection.add(
                        ContentsItem(
                            _tmpId,
                            _tmpReminderUuid,
                            _tmpContentsType,
                            _tmpContentsTypeV2,
                            _tmpText,
                            _tmpIsChecked,
                            _tmpExtraInfo,
                            _tmpGraphUuid,
                            _tmpIsDeletedForGraph,
                            _tmpIsGraphSynced,
                            _tmpIsDirtyForGraph
                        )
                    )
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Follows the single-value flow for dates_trash and puts one DatesItem per matching key. Time
     * and recurrence columns go to the constructor, and snooze, dismissal, notification, status
     * and notify values are set afterwards.
     */
    fun loadDatesTrash(_connection: SQLiteConnection, _rawMap: androidx.collection.ArrayMap<String, Dates?>) {
        val _sortedKeys = _rawMap.keys
        if (_sortedKeys.isEmpty()) {
            return
        }
        if (_rawMap.size > 999) {
            recursiveFetchArrayMap(_rawMap, false) { _tmpMap ->
                loadDatesTrash(_connection, _tmpMap)
            }
            return
        }
        // Positions are start_time 0 to next_end_time 4, rrule 5, snooze_time 6 to
        // notification_time 8, event_status 9, notify_type 10, extra 11, _id 12 and reminder_uuid
        // 13.
        val _stringBuilder = StringBuilder("SELECT `start_time`,`end_time`,`all_day`,`next_start_time`,`next_end_time`,`rrule`,`snooze_time`,`time_dismissed`,`notification_time`,`event_status`,`notify_type`,`extra`,`_id`,`reminder_uuid` FROM `dates_trash` WHERE `reminder_uuid` IN (")
        val _inputSize: Int = _sortedKeys.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        val iterator = _sortedKeys.iterator()
        var _argIndex = 1
        while (iterator.hasNext()) {
            val _item: String = iterator.next()
            _stmt.bindText(_argIndex, _item)
            _argIndex += 1
        }
        try {
            val _keyIndex: Int = getColumnIndex(_stmt, "reminder_uuid")
            if (_keyIndex == -1) {
                return
            }
            while (_stmt.step()) {
                val _key: String = _stmt.getText(_keyIndex)
                if (_rawMap.containsKey(_key)) {
                    val _tmpStartTime: Long = _stmt.getLong(0)
                    val _tmpEndTime: Long = _stmt.getLong(1)
                    // For all_day, 0 gives false and any other value gives true.
                    val _tmpIsAllDay: Boolean = _stmt.getLong(2).toInt() != 0
                    val _tmpNextStartTime: Long = _stmt.getLong(3)
                    val _tmpNextEndTime: Long = _stmt.getLong(4)
                    val _tmpRrule: String?
                    if (_stmt.isNull(5)) {
                        _tmpRrule = null
                    } else {
                        _tmpRrule = _stmt.getText(5)
                    }
                    // extra is column 11 but is read ahead of columns 6 to 10 because the
                    // constructor needs it.
                    val _tmpExtra: String?
                    if (_stmt.isNull(11)) {
                        _tmpExtra = null
                    } else {
                        _tmpExtra = _stmt.getText(11)
                    }
                    val _tmpId: Int = _stmt.getLong(12).toInt()
                    val _tmpReminderUuid: String = _stmt.getText(13)
                    // Typed as Dates, so the values set below are reached through that type.
                    val _item_1: Dates = DatesItem(
                        _tmpId,
                        _tmpReminderUuid,
                        _tmpStartTime,
                        _tmpEndTime,
                        _tmpIsAllDay,
                        _tmpNextStartTime,
                        _tmpNextEndTime,
                        _tmpRrule,
                        _tmpExtra
                    )
                    _item_1.snoozeTime = _stmt.getLong(6)
                    _item_1.dismissedTime = _stmt.getLong(7)
                    _item_1.notificationTime = _stmt.getLong(8)
                    _item_1.eventStatus = _stmt.getLong(9).toInt()
                    _item_1.notifyType = _stmt.getLong(10).toInt()
                    // With several rows for one uuid, the last row stepped stays in the map.
                    _rawMap.put(_key, _item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Follows the single-value flow for group_share_trash and puts one GroupShareItem per matching
     * key. Every value goes through the constructor, so nothing is set afterwards.
     */
    fun loadGroupShareTrash(_connection: SQLiteConnection, _rawMap: androidx.collection.ArrayMap<String, GroupShareItem?>) {
        val _sortedKeys = _rawMap.keys
        if (_sortedKeys.isEmpty()) {
            return
        }
        if (_rawMap.size > 999) {
            recursiveFetchArrayMap(_rawMap, false) { _tmpMap ->
                loadGroupShareTrash(_connection, _tmpMap)
            }
            return
        }
        // Positions are shared_item_id 0, creator account and name at 1 and 2, modifier account
        // and name at 3 and 4, server times at 5 and 6, _id 7 and reminder_uuid 8.
        val _stringBuilder = StringBuilder("SELECT `shared_item_id`,`creator_account`,`creator_name`,`modifier_account`,`modifier_name`,`server_created_time`,`server_modified_time`,`_id`,`reminder_uuid` FROM `group_share_trash` WHERE `reminder_uuid` IN (")
        val _inputSize: Int = _sortedKeys.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        val iterator = _sortedKeys.iterator()
        var _argIndex = 1
        while (iterator.hasNext()) {
            val _item: String = iterator.next()
            _stmt.bindText(_argIndex, _item)
            _argIndex += 1
        }
        try {
            val _keyIndex: Int = getColumnIndex(_stmt, "reminder_uuid")
            if (_keyIndex == -1) {
                return
            }
            while (_stmt.step()) {
                val _key: String = _stmt.getText(_keyIndex)
                if (_rawMap.containsKey(_key)) {
                    val _tmpSharedItemId: String?
                    if (_stmt.isNull(0)) {
                        _tmpSharedItemId = null
                    } else {
                        _tmpSharedItemId = _stmt.getText(0)
                    }
                    val _tmpCreatorAccount: String?
                    if (_stmt.isNull(1)) {
                        _tmpCreatorAccount = null
                    } else {
                        _tmpCreatorAccount = _stmt.getText(1)
                    }
                    val _tmpCreatorName: String?
                    if (_stmt.isNull(2)) {
                        _tmpCreatorName = null
                    } else {
                        _tmpCreatorName = _stmt.getText(2)
                    }
                    val _tmpModifiedAccount: String?
                    if (_stmt.isNull(3)) {
                        _tmpModifiedAccount = null
                    } else {
                        _tmpModifiedAccount = _stmt.getText(3)
                    }
                    val _tmpModifiedName: String?
                    if (_stmt.isNull(4)) {
                        _tmpModifiedName = null
                    } else {
                        _tmpModifiedName = _stmt.getText(4)
                    }
                    val _tmpServerCreatedTime: Long = _stmt.getLong(5)
                    val _tmpServerModifiedTime: Long = _stmt.getLong(6)
                    val _tmpId: Int = _stmt.getLong(7).toInt()
                    val _tmpReminderUuid: String = _stmt.getText(8)
                    // shared_item_id is passed after _id and before reminder_uuid, unlike its
                    // place in the SELECT. With several rows for one uuid, the last one stays.
                    _rawMap.put(
                        _key,
                        GroupShareItem(
                            _tmpId,
                            _tmpSharedItemId,
                            _tmpReminderUuid,
                            _tmpCreatorAccount,
                            _tmpCreatorName,
                            _tmpModifiedAccount,
                            _tmpModifiedName,
                            _tmpServerCreatedTime,
                            _tmpServerModifiedTime
                        )
                    )
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Runs ReminderTrashDeleter, given this reader and the uuid list, through performBlocking with
     * (false, true): a writable connection inside one transaction. A failure inside the block
     * rolls back its changes.
     */
    fun deleteByUuids(uuidList: MutableList<String>) {
        val _block = ReminderTrashDeleter(this, uuidList)
        performBlocking(database, false, true, _block)
    }

    /**
     * The image file names kept in the trash for the given trashed reminders: attached images
     * (attached_file_trash) and card thumbnails (card_data_trash data4), queried in chunks of 999.
     */
    @Suppress("UNCHECKED_CAST")
    fun findByIds(reminderUuidList: List<String>): List<String> {
        // Names from both tables and all chunks go into this one list. A name stored in several
        // rows appears once per row.
        val names = ArrayList<String>()
        // chunked(999) keeps each query within 999 bound parameters. For example, 2000 uuids give
        // chunks of 999, 999 and 2. An empty list gives no chunk and an empty result.
        for (chunk in reminderUuidList.chunked(999)) {
            // The IS NOT NULL filter keeps null paths out, so every element added from this query
            // is a string.
            val attachedSql = StringBuilder("SELECT original_image_path FROM attached_file_trash WHERE original_image_path IS NOT NULL AND reminder_uuid IN (")
                .also { appendPlaceholders(it, chunk.size) }.append(")").toString()
            // Runs read-only without a transaction. The untyped result is cast to List<String>,
            // and the UNCHECKED_CAST suppression covers that cast.
            names.addAll(performBlocking(database, true, false, BindAndQueryStringList(attachedSql, chunk)) as List<String>)
            // The second query reuses the same chunk and placeholder count but reads data4 from
            // card_data_trash.
            val cardSql = StringBuilder("SELECT data4 FROM card_data_trash WHERE data4 IS NOT NULL AND reminder_uuid IN (")
                .also { appendPlaceholders(it, chunk.size) }.append(")").toString()
            names.addAll(performBlocking(database, true, false, BindAndQueryStringList(cardSql, chunk)) as List<String>)
        }
        return names
    }

    /**
     * Runs TrashByUuidChunksQuery in a write transaction and returns its result cast to
     * MutableList<*>. The element type is not fixed here, so callers must cast further.
     */
    fun findTrashedReminders(reminderUuidList: MutableList<String>): MutableList<*> {
        val _block = TrashByUuidChunksQuery(this, reminderUuidList)
        return performBlocking(database, false, true, _block) as MutableList<*>
    }

    /**
     * Keeps only the uuids whose reminder row has all four is_deleted_for_* flags at 0. Uuids with
     * no reminder row are dropped. Runs read-only without a transaction.
     */
    @Suppress("UNCHECKED_CAST")
    fun filterActiveUuids(reminderUuidList: MutableList<String>): MutableList<String> {
        // SqlInClauseBuilder builds the statement from the list, the prefix and the closing
        // parenthesis. StringListQuery receives the same list, so the list must not change between
        // the two calls, or the number of `?` marks and bound values would differ.
        val _sql: String = SqlInClauseBuilder.buildInClause(
            reminderUuidList,
            StringBuilder("SELECT uuid FROM reminder WHERE is_deleted_for_cloud = 0 AND is_deleted_for_gear = 0 AND is_deleted_for_graph = 0 AND is_deleted_for_group_share = 0 AND uuid IN ("),
            ")",
            "toString(...)"
        )
        val _block = StringListQuery(_sql, reminderUuidList)
        return performBlocking(database, true, false, _block) as MutableList<String>
    }

    /**
     * Runs SpaceCategoryTrashInserter with this reader, the uuids and isDirty inside one write
     * transaction. Whatever it writes is decided inside that class.
     */
    fun markTrashByUuids(uuidList: MutableList<String>, isDirty: Boolean) {
        val _block = SpaceCategoryTrashInserter(this, uuidList, isDirty)
        performBlocking(database, false, true, _block)
    }

    /**
     * Runs ReminderTrashInsertAction inside one write transaction. All arguments are passed
     * through unchanged, and trashId, expiredDate, deletedFrom and isDirtyForCloud are not checked
     * here.
     */
    fun insertTrashItems(uuidList: MutableList<String>, trashId: Int, expiredDate: Long, deletedFrom: String, isDirtyForCloud: Boolean) {
        val _block = ReminderTrashInsertAction(this, uuidList, trashId, expiredDate, deletedFrom, isDirtyForCloud)
        performBlocking(database, false, true, _block)
    }

    /**
     * Moves item_status from 0 to 1 in reminder_trash for the given uuids, inside a write
     * transaction. Rows with any other status are left alone, so a second call with the same list
     * changes nothing more.
     */
    fun markTrashedItems(reminderUuidList: MutableList<String>) {
        val _sql: String = SqlInClauseBuilder.buildInClause(
            reminderUuidList,
            StringBuilder("UPDATE reminder_trash SET item_status = 1 WHERE item_status = 0 AND uuid IN ("),
            ")",
            "toString(...)"
        )
        // StringListStatement gets the same list that set the placeholder count, so the bound
        // values line up one to one with the `?` marks.
        val _block = StringListStatement(_sql, reminderUuidList)
        performBlocking(database, false, true, _block)
    }
}
