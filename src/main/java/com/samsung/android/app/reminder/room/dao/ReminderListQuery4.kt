/*
 * Turns the rows of a caller-supplied reminder query into ReminderForList objects. Each object
 * carries its related alarm times, location alarms, occasion events, dates, contents, card data,
 * attached files, space categories and group shares. The statement is stepped twice. The first
 * pass only records each row's uuid, and its non-null space_id, as keys in per-relation ArrayMaps.
 * reset then rewinds the statement, and ReminderDaoImpl's loaders receive the same connection and
 * those maps. The second pass builds each Reminder and looks up its lists by key, keeping the
 * query's row order with one result per row.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.collection.ArrayMap
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.samsung.android.app.reminder.model.type.AlarmTime
import com.samsung.android.app.reminder.model.type.AttachedFile
import com.samsung.android.app.reminder.model.type.CardData
import com.samsung.android.app.reminder.model.type.ContentsForList
import com.samsung.android.app.reminder.model.type.Dates
import com.samsung.android.app.reminder.model.type.GroupShare
import com.samsung.android.app.reminder.model.type.Alarm
import com.samsung.android.app.reminder.model.type.AlarmOccasion
import com.samsung.android.app.reminder.model.type.AlarmPlace
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.model.type.ReminderForList
import com.samsung.android.app.reminder.model.type.SpaceCategory

    /**
     * sql must return every column named below. ReminderDaoImpl__this supplies the relation
     * loaders run between the two passes.
     */
    class ReminderListQuery4(val sql: String, val sapIds: List<Int?>?, val ReminderDaoImpl__this: ReminderDaoImpl) : (SQLiteConnection) -> Any {
        override fun invoke(__connection: SQLiteConnection): Any {
            val _sql: String = sql
            val _stmt: SQLiteStatement = __connection.prepare(_sql)
            // The list is filled only in the second pass. A query with no rows returns it empty.
            val _result: MutableList<ReminderForList?> = ArrayList()
            try {
                var _argIndex: Int = 1
                // A null sapIds binds NULL to placeholder 1 only. Otherwise element k binds to
                // placeholder k, null elements as NULL and the rest as Long. An empty list binds
                // nothing.
                if (sapIds == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    val _item: List<Int?> = sapIds
                    for (idx: Int? in _item) {
                        if (idx == null) {
                            _stmt.bindNull(_argIndex)
                        } else {
                            _stmt.bindLong(_argIndex, idx.toLong())
                        }
                        _argIndex++
                    }
                }
                // Indexes are resolved by name once, before stepping. getColumnIndexOrThrow throws
                // if the query lacks any of these columns, including those that only feed setters.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
                val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
                val _columnIndexOfCloudUuid: Int = getColumnIndexOrThrow(_stmt, "cloud_uuid")
                val _columnIndexOfCalendarUuid: Int = getColumnIndexOrThrow(_stmt, "calendar_uuid")
                val _columnIndexOfGraphUuid: Int = getColumnIndexOrThrow(_stmt, "graph_uuid")
                val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "event_type")
                val _columnIndexOfItemStatus: Int = getColumnIndexOrThrow(_stmt, "item_status")
                val _columnIndexOfItemColor: Int = getColumnIndexOrThrow(_stmt, "item_color")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfIconImage: Int = getColumnIndexOrThrow(_stmt, "icon")
                val _columnIndexOfTimeCreated: Int = getColumnIndexOrThrow(_stmt, "time_created")
                val _columnIndexOfLastModifiedTime: Int = getColumnIndexOrThrow(_stmt, "last_modified_time")
                val _columnIndexOfMainImageName: Int = getColumnIndexOrThrow(_stmt, "main_image_name")
                val _columnIndexOfMainImageType: Int = getColumnIndexOrThrow(_stmt, "main_image_type")
                val _columnIndexOfDeletedForGear: Int = getColumnIndexOrThrow(_stmt, "is_deleted_for_gear")
                val _columnIndexOfGearSynced: Int = getColumnIndexOrThrow(_stmt, "is_gear_synced")
                val _columnIndexOfDirtyForGear: Int = getColumnIndexOrThrow(_stmt, "is_dirty_for_gear")
                val _columnIndexOfDeletedForCloud: Int = getColumnIndexOrThrow(_stmt, "is_deleted_for_cloud")
                val _columnIndexOfCloudSynced: Int = getColumnIndexOrThrow(_stmt, "is_cloud_synced")
                val _columnIndexOfDirtyForCloud: Int = getColumnIndexOrThrow(_stmt, "is_dirty_for_cloud")
                val _columnIndexOfDeletedForGraph: Int = getColumnIndexOrThrow(_stmt, "is_deleted_for_graph")
                val _columnIndexOfGraphSynced: Int = getColumnIndexOrThrow(_stmt, "is_graph_synced")
                val _columnIndexOfDirtyForGraph: Int = getColumnIndexOrThrow(_stmt, "is_dirty_for_graph")
                val _columnIndexOfCloudSyncedAccount: Int = getColumnIndexOrThrow(_stmt, "cloud_synced_account")
                val _columnIndexOfGroupId: Int = getColumnIndexOrThrow(_stmt, "group_id")
                val _columnIndexOfDirtyForGroupShare: Int = getColumnIndexOrThrow(_stmt, "is_dirty_for_group_share")
                val _columnIndexOfDeletedForGroupShare: Int = getColumnIndexOrThrow(_stmt, "is_deleted_for_group_share")
                val _columnIndexOfSpaceId: Int = getColumnIndexOrThrow(_stmt, "space_id")
                val _columnIndexOfGroupType: Int = getColumnIndexOrThrow(_stmt, "group_type")
                val _columnIndexOfCompletedTime: Int = getColumnIndexOrThrow(_stmt, "completed_time")
                val _columnIndexOfFavorite: Int = getColumnIndexOrThrow(_stmt, "favorite")
                val _columnIndexOfWeight: Int = getColumnIndexOrThrow(_stmt, "weight")
                val _columnIndexOfSearchTitle: Int = getColumnIndexOrThrow(_stmt, "search_title")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfContentUri: Int = getColumnIndexOrThrow(_stmt, "content_uri")
                // Each map goes from a reminder uuid to that reminder's related rows. The
                // exception is _spaceCategoryMap, which is keyed by space_id.
                val _alarmTimeMap: ArrayMap<String, ArrayList<AlarmTime>> = ArrayMap()
                val _locationAlarmMap: ArrayMap<String, ArrayList<Alarm>> = ArrayMap()
                val _occasionEventMap: ArrayMap<String, ArrayList<Alarm>> = ArrayMap()
                val _dateMap: ArrayMap<String, ArrayList<Dates>> = ArrayMap()
                val _contentsMap: ArrayMap<String, ArrayList<ContentsForList>> = ArrayMap()
                val _cardDataMap: ArrayMap<String, ArrayList<CardData>> = ArrayMap()
                val _attachedFileMap: ArrayMap<String, ArrayList<AttachedFile>> = ArrayMap()
                val _spaceCategoryMap: ArrayMap<String, ArrayList<SpaceCategory>> = ArrayMap()
                val _groupReminderMap: ArrayMap<String, ArrayList<GroupShare>> = ArrayMap()
                // First pass: only keys are collected here, and no Reminder is built yet.
                while (_stmt.step()) {
                    // Each key gets a fresh empty list once. A uuid that appears again on a later
                    // row keeps the existing list, so duplicate rows end up sharing one list
                    // instance.
                    val _tmpKey: String = _stmt.getText(_columnIndexOfUuid)
                    if (!_alarmTimeMap.containsKey(_tmpKey)) {
                        _alarmTimeMap.put(_tmpKey, ArrayList<AlarmTime>())
                    }
                    val _tmpKey_1: String = _stmt.getText(_columnIndexOfUuid)
                    if (!_locationAlarmMap.containsKey(_tmpKey_1)) {
                        _locationAlarmMap.put(_tmpKey_1, ArrayList<Alarm>())
                    }
                    val _tmpKey_2: String = _stmt.getText(_columnIndexOfUuid)
                    if (!_occasionEventMap.containsKey(_tmpKey_2)) {
                        _occasionEventMap.put(_tmpKey_2, ArrayList<Alarm>())
                    }
                    val _tmpKey_3: String = _stmt.getText(_columnIndexOfUuid)
                    if (!_dateMap.containsKey(_tmpKey_3)) {
                        _dateMap.put(_tmpKey_3, ArrayList<Dates>())
                    }
                    val _tmpKey_4: String = _stmt.getText(_columnIndexOfUuid)
                    if (!_contentsMap.containsKey(_tmpKey_4)) {
                        _contentsMap.put(_tmpKey_4, ArrayList<ContentsForList>())
                    }
                    val _tmpKey_5: String = _stmt.getText(_columnIndexOfUuid)
                    if (!_cardDataMap.containsKey(_tmpKey_5)) {
                        _cardDataMap.put(_tmpKey_5, ArrayList<CardData>())
                    }
                    val _tmpKey_6: String = _stmt.getText(_columnIndexOfUuid)
                    if (!_attachedFileMap.containsKey(_tmpKey_6)) {
                        _attachedFileMap.put(_tmpKey_6, ArrayList<AttachedFile>())
                    }
                    // A row with a NULL space_id adds no key, so this map holds only distinct
                    // non-null space ids. Example: rows A and B with space s1 and row C with NULL
                    // leave a single key, s1.
                    val _tmpKey_7: String?
                    if (_stmt.isNull(_columnIndexOfSpaceId)) _tmpKey_7 = null else _tmpKey_7 = _stmt.getText(_columnIndexOfSpaceId)
                    if (_tmpKey_7 != null) {
                        if (!_spaceCategoryMap.containsKey(_tmpKey_7)) {
                            _spaceCategoryMap.put(_tmpKey_7, ArrayList<SpaceCategory>())
                        }
                    }
                    val _tmpKey_8: String = _stmt.getText(_columnIndexOfUuid)
                    if (!_groupReminderMap.containsKey(_tmpKey_8)) {
                        _groupReminderMap.put(_tmpKey_8, ArrayList<GroupShare>())
                    }
                }
                // reset rewinds the statement so the second loop runs the query again with the
                // arguments already bound. The loaders run in between on the same __connection
                // while this statement stays open.
                _stmt.reset()
                // Every loader gets the connection and its map before any ReminderForList is
                // built. The second pass then reads whatever each loader left in those lists.
                ReminderDaoImpl__this.loadAlarmTimes(__connection, _alarmTimeMap)
                ReminderDaoImpl__this.loadLocationAlarms(__connection, _locationAlarmMap)
                ReminderDaoImpl__this.loadOccasionEvents(__connection, _occasionEventMap)
                ReminderDaoImpl__this.loadDates(__connection, _dateMap)
                ReminderDaoImpl__this.loadContentsForList(__connection, _contentsMap)
                ReminderDaoImpl__this.loadCardData(__connection, _cardDataMap)
                ReminderDaoImpl__this.loadAttachedFiles(__connection, _attachedFileMap)
                ReminderDaoImpl__this.loadSpaceCategories(__connection, _spaceCategoryMap)
                ReminderDaoImpl__this.loadGroupShares(__connection, _groupReminderMap)
                // Second pass: one Reminder and one ReminderForList per row, in query order.
                while (_stmt.step()) {
                    // Integer columns come back as Long and are narrowed with toInt. time_created,
                    // last_modified_time, completed_time and weight stay Long.
                    val _tmpId: Int = _stmt.getLong(_columnIndexOfId).toInt()
                    val _tmpUuid: String = _stmt.getText(_columnIndexOfUuid)
                    // uuid and cloud_uuid are read without an isNull check. calendar_uuid,
                    // graph_uuid, title, group_id and space_id map SQL NULL to null.
                    val _tmpCloudUuid: String = _stmt.getText(_columnIndexOfCloudUuid)
                    val _tmpCalendarUuid: String?
                    if (_stmt.isNull(_columnIndexOfCalendarUuid)) _tmpCalendarUuid = null else _tmpCalendarUuid = _stmt.getText(_columnIndexOfCalendarUuid)
                    val _tmpGraphUuid: String?
                    if (_stmt.isNull(_columnIndexOfGraphUuid)) _tmpGraphUuid = null else _tmpGraphUuid = _stmt.getText(_columnIndexOfGraphUuid)
                    val _tmpItemStatus: Int = _stmt.getLong(_columnIndexOfItemStatus).toInt()
                    val _tmpItemColor: Int = _stmt.getLong(_columnIndexOfItemColor).toInt()
                    val _tmpTitle: String?
                    if (_stmt.isNull(_columnIndexOfTitle)) _tmpTitle = null else _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    val _tmpTimeCreated: Long = _stmt.getLong(_columnIndexOfTimeCreated)
                    val _tmpLastModifiedTime: Long = _stmt.getLong(_columnIndexOfLastModifiedTime)
                    val _tmpGroupId: String?
                    if (_stmt.isNull(_columnIndexOfGroupId)) _tmpGroupId = null else _tmpGroupId = _stmt.getText(_columnIndexOfGroupId)
                    val _tmpSpaceId: String?
                    if (_stmt.isNull(_columnIndexOfSpaceId)) _tmpSpaceId = null else _tmpSpaceId = _stmt.getText(_columnIndexOfSpaceId)
                    val _tmpFavorite: Int = _stmt.getLong(_columnIndexOfFavorite).toInt()
                    // The constructor takes thirteen core fields, and graph_uuid is passed before
                    // calendar_uuid. The remaining columns are applied through the setters below.
                    val _tmpReminder: Reminder = Reminder(_tmpId, _tmpUuid, _tmpCloudUuid, _tmpGraphUuid, _tmpCalendarUuid, _tmpItemColor, _tmpTitle, _tmpTimeCreated, _tmpLastModifiedTime, _tmpItemStatus, _tmpGroupId, _tmpSpaceId, _tmpFavorite)
                    val _tmpEventType: Int = _stmt.getLong(_columnIndexOfEventType).toInt()
                    _tmpReminder.setEventType(_tmpEventType)
                    // icon is read as a blob. A NULL column leaves the icon image null rather than
                    // an empty array.
                    val _tmpIconImage: ByteArray?
                    if (_stmt.isNull(_columnIndexOfIconImage)) _tmpIconImage = null else _tmpIconImage = _stmt.getBlob(_columnIndexOfIconImage)
                    _tmpReminder.setIconImage(_tmpIconImage)
                    val _tmpMainImageName: String?
                    if (_stmt.isNull(_columnIndexOfMainImageName)) _tmpMainImageName = null else _tmpMainImageName = _stmt.getText(_columnIndexOfMainImageName)
                    _tmpReminder.setMainImageName(_tmpMainImageName)
                    val _tmpMainImageType: Int = _stmt.getLong(_columnIndexOfMainImageType).toInt()
                    _tmpReminder.setMainImageType(_tmpMainImageType)
                    // The gear, cloud, graph and group-share deleted, synced and dirty flags are
                    // copied as ints without change.
                    val _tmpDeletedForGear: Int = _stmt.getLong(_columnIndexOfDeletedForGear).toInt()
                    _tmpReminder.setDeletedForGear(_tmpDeletedForGear)
                    val _tmpGearSynced: Int = _stmt.getLong(_columnIndexOfGearSynced).toInt()
                    _tmpReminder.setGearSynced(_tmpGearSynced)
                    val _tmpDirtyForGear: Int = _stmt.getLong(_columnIndexOfDirtyForGear).toInt()
                    _tmpReminder.setDirtyForGear(_tmpDirtyForGear)
                    val _tmpDeletedForCloud: Int = _stmt.getLong(_columnIndexOfDeletedForCloud).toInt()
                    _tmpReminder.setDeletedForCloud(_tmpDeletedForCloud)
                    val _tmpCloudSynced: Int = _stmt.getLong(_columnIndexOfCloudSynced).toInt()
                    _tmpReminder.setCloudSynced(_tmpCloudSynced)
                    val _tmpDirtyForCloud: Int = _stmt.getLong(_columnIndexOfDirtyForCloud).toInt()
                    _tmpReminder.setDirtyForCloud(_tmpDirtyForCloud)
                    val _tmpDeletedForGraph: Int = _stmt.getLong(_columnIndexOfDeletedForGraph).toInt()
                    _tmpReminder.setDeletedForGraph(_tmpDeletedForGraph)
                    val _tmpGraphSynced: Int = _stmt.getLong(_columnIndexOfGraphSynced).toInt()
                    _tmpReminder.setGraphSynced(_tmpGraphSynced)
                    val _tmpDirtyForGraph: Int = _stmt.getLong(_columnIndexOfDirtyForGraph).toInt()
                    _tmpReminder.setDirtyForGraph(_tmpDirtyForGraph)
                    val _tmpCloudSyncedAccount: String?
                    if (_stmt.isNull(_columnIndexOfCloudSyncedAccount)) _tmpCloudSyncedAccount = null else _tmpCloudSyncedAccount = _stmt.getText(_columnIndexOfCloudSyncedAccount)
                    _tmpReminder.setCloudSyncedAccount(_tmpCloudSyncedAccount)
                    val _tmpDirtyForGroupShare: Int = _stmt.getLong(_columnIndexOfDirtyForGroupShare).toInt()
                    _tmpReminder.setDirtyForGroupShare(_tmpDirtyForGroupShare)
                    val _tmpDeletedForGroupShare: Int = _stmt.getLong(_columnIndexOfDeletedForGroupShare).toInt()
                    _tmpReminder.setDeletedForGroupShare(_tmpDeletedForGroupShare)
                    val _tmpGroupType: Int = _stmt.getLong(_columnIndexOfGroupType).toInt()
                    _tmpReminder.setGroupType(_tmpGroupType)
                    val _tmpCompletedTime: Long = _stmt.getLong(_columnIndexOfCompletedTime)
                    _tmpReminder.setCompletedTime(_tmpCompletedTime)
                    val _tmpWeight: Long = _stmt.getLong(_columnIndexOfWeight)
                    _tmpReminder.setWeight(_tmpWeight)
                    val _tmpSearchTitle: String?
                    if (_stmt.isNull(_columnIndexOfSearchTitle)) _tmpSearchTitle = null else _tmpSearchTitle = _stmt.getText(_columnIndexOfSearchTitle)
                    _tmpReminder.setSearchTitle(_tmpSearchTitle)
                    val _tmpType: Int = _stmt.getLong(_columnIndexOfType).toInt()
                    _tmpReminder.setType(_tmpType)
                    val _tmpContentUri: String?
                    if (_stmt.isNull(_columnIndexOfContentUri)) _tmpContentUri = null else _tmpContentUri = _stmt.getText(_columnIndexOfContentUri)
                    _tmpReminder.setContentUri(_tmpContentUri)
                    // getValue finds the key as long as the second pass returns the uuids seen in
                    // the first pass. It would throw NoSuchElementException for a uuid absent from
                    // the map.
                    val _tmpAlarmTimeList: ArrayList<AlarmTime>?
                    val uuid_1: String = _stmt.getText(_columnIndexOfUuid)
                    _tmpAlarmTimeList = _alarmTimeMap.getValue(uuid_1)
                    val _tmpLocationAlarmList: ArrayList<Alarm>?
                    val uuid_2: String = _stmt.getText(_columnIndexOfUuid)
                    _tmpLocationAlarmList = _locationAlarmMap.getValue(uuid_2)
                    val _tmpOccasionEventList: ArrayList<Alarm>?
                    val uuid_3: String = _stmt.getText(_columnIndexOfUuid)
                    _tmpOccasionEventList = _occasionEventMap.getValue(uuid_3)
                    val _tmpDateList: ArrayList<Dates>?
                    val uuid_4: String = _stmt.getText(_columnIndexOfUuid)
                    _tmpDateList = _dateMap.getValue(uuid_4)
                    val _tmpContentsList: ArrayList<ContentsForList>?
                    val uuid_5: String = _stmt.getText(_columnIndexOfUuid)
                    _tmpContentsList = _contentsMap.getValue(uuid_5)
                    val _tmpCardDataList: ArrayList<CardData>?
                    val uuid_6: String = _stmt.getText(_columnIndexOfUuid)
                    _tmpCardDataList = _cardDataMap.getValue(uuid_6)
                    val _tmpAttachedFileList: ArrayList<AttachedFile>?
                    val uuid_7: String = _stmt.getText(_columnIndexOfUuid)
                    _tmpAttachedFileList = _attachedFileMap.getValue(uuid_7)
                    // Space categories are looked up by space_id, not by uuid, so reminders in the
                    // same space get the same list.
                    val _tmpSpaceCategoryList: ArrayList<SpaceCategory>?
                    val spaceId_1: String?
                    if (_stmt.isNull(_columnIndexOfSpaceId)) spaceId_1 = null else spaceId_1 = _stmt.getText(_columnIndexOfSpaceId)
                    // Without a space_id the item gets its own new empty list. In the A, B, C
                    // example, A and B receive the same s1 list object and C receives an empty
                    // one.
                    if (spaceId_1 != null) {
                        _tmpSpaceCategoryList = _spaceCategoryMap.getValue(spaceId_1)
                    } else {
                        _tmpSpaceCategoryList = ArrayList()
                    }
                    val _tmpGroupShareList: ArrayList<GroupShare>?
                    val uuid_8: String = _stmt.getText(_columnIndexOfUuid)
                    _tmpGroupShareList = _groupReminderMap.getValue(uuid_8)
                    // The Alarm lists are passed through casts to the List<AlarmPlace?> and
                    // List<AlarmOccasion?> parameter types the constructor takes.
                    val _item: ReminderForList = ReminderForList(_tmpReminder, _tmpAlarmTimeList, _tmpLocationAlarmList as List<AlarmPlace?>?, _tmpOccasionEventList as List<AlarmOccasion?>?,
 _tmpDateList, _tmpContentsList, _tmpCardDataList, _tmpAttachedFileList, _tmpSpaceCategoryList, _tmpGroupShareList)
                    _result.add(_item)
                }
            } finally {
                // The statement is closed in finally whether a pass, a loader or a lookup throws.
                // _result is returned only when both passes complete.
                _stmt.close()
            }
            // Returned as Any to fit the function type. Every entry added is a non-null
            // ReminderForList.
            return _result
        }
    }
