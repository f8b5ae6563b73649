/*
 * Loads trash rows together with their related records and returns one ReminderBundle per row. The
 * caller supplies the SQL, which must take one leading integer argument followed by one text
 * argument per uuid, plus a TrashReader that receives the lookup maps. The statement is stepped
 * twice. The first pass only collects each row's uuid as a key in eight maps. The loader is then
 * called once per map with the same connection, and after reset the second pass maps each row to a
 * TrashItem and joins it to its map entries. The statement is closed in every case.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import androidx.collection.ArrayMap
import app.reminder.attachment.DatesItem
import app.reminder.attachment.GroupShareItem
import app.reminder.attachment.OccasionAlarm
import app.reminder.attachment.PlaceAlarm
import app.reminder.attachment.ReminderBundle
import app.reminder.attachment.TimeAlarm
import app.reminder.attachment.TrashItem
import app.reminder.attachment.ContentsItem
import app.reminder.attachment.ReminderAttachedFile
import app.reminder.attachment.ReminderCardData
import com.samsung.android.app.reminder.model.type.Alarm
import com.samsung.android.app.reminder.model.type.Dates

/**
 * Keeps no state besides its constructor values, so it can be invoked repeatedly. The placeholder
 * count in sql must equal 1 + uuids.size.
 */
class TrashItemQuery(
    val sql: String,
    val uuids: List<String>,
    val relationLoader: TrashReader
) : (Any?) -> Any? {

    override fun invoke(db: Any?): Any? {
        // Any argument that is not a SQLiteConnection fails this cast before anything is prepared.
        // The same connection is later handed to every loader call.
        val connection = (db as SQLiteConnection)
        val statement = connection.prepare(sql)
        try {
            var argIndex = 1
            // The first placeholder always gets 0, whatever the uuid list holds. The uuids then
            // fill positions 2, 3 and so on in list order, so uuids [a, b] bind 1→0, 2→a, 3→b.
            statement.bindLong(argIndex, 0)
            argIndex++
            for (uuid in uuids) {
                statement.bindText(argIndex, uuid)
                argIndex++
            }
            // Each lookup throws if the result lacks the column, so the SQL must select the trash
            // fields plus every reminder column named here.
            val insertedTimeIndex = getColumnIndexOrThrow(statement, "inserted_time")
            val trashTypeIndex = getColumnIndexOrThrow(statement, "trash_type")
            val relatedUuidIndex = getColumnIndexOrThrow(statement, "related_uuid")
            val spaceNameIndex = getColumnIndexOrThrow(statement, "space_name")
            val spaceTypeIndex = getColumnIndexOrThrow(statement, "space_type")
            val spaceIsOwnedByMeIndex = getColumnIndexOrThrow(statement, "space_is_owned_by_me")
            val spaceMembersCountIndex = getColumnIndexOrThrow(statement, "space_members_count")
            val spaceColorIndex = getColumnIndexOrThrow(statement, "space_color")
            val spaceIconIndex = getColumnIndexOrThrow(statement, "space_icon_index")
            val spacePinIndex = getColumnIndexOrThrow(statement, "space_pin")
            val deletedFromIndex = getColumnIndexOrThrow(statement, "deleted_from")
            val idIndex = getColumnIndexOrThrow(statement, "_id")
            val uuidIndex = getColumnIndexOrThrow(statement, "uuid")
            val cloudUuidIndex = getColumnIndexOrThrow(statement, "cloud_uuid")
            val calendarUuidIndex = getColumnIndexOrThrow(statement, "calendar_uuid")
            val graphUuidIndex = getColumnIndexOrThrow(statement, "graph_uuid")
            val eventTypeIndex = getColumnIndexOrThrow(statement, "event_type")
            val itemStatusIndex = getColumnIndexOrThrow(statement, "item_status")
            val itemColorIndex = getColumnIndexOrThrow(statement, "item_color")
            val titleIndex = getColumnIndexOrThrow(statement, "title")
            val iconIndex = getColumnIndexOrThrow(statement, "icon")
            val timeCreatedIndex = getColumnIndexOrThrow(statement, "time_created")
            val lastModifiedTimeIndex = getColumnIndexOrThrow(statement, "last_modified_time")
            val mainImageNameIndex = getColumnIndexOrThrow(statement, "main_image_name")
            val mainImageTypeIndex = getColumnIndexOrThrow(statement, "main_image_type")
            val isDeletedForGearIndex = getColumnIndexOrThrow(statement, "is_deleted_for_gear")
            val isGearSyncedIndex = getColumnIndexOrThrow(statement, "is_gear_synced")
            val isDirtyForGearIndex = getColumnIndexOrThrow(statement, "is_dirty_for_gear")
            val isDeletedForCloudIndex = getColumnIndexOrThrow(statement, "is_deleted_for_cloud")
            val isCloudSyncedIndex = getColumnIndexOrThrow(statement, "is_cloud_synced")
            val isDirtyForCloudIndex = getColumnIndexOrThrow(statement, "is_dirty_for_cloud")
            val isDeletedForGraphIndex = getColumnIndexOrThrow(statement, "is_deleted_for_graph")
            val isGraphSyncedIndex = getColumnIndexOrThrow(statement, "is_graph_synced")
            val isDirtyForGraphIndex = getColumnIndexOrThrow(statement, "is_dirty_for_graph")
            val cloudSyncedAccountIndex = getColumnIndexOrThrow(statement, "cloud_synced_account")
            val groupIdIndex = getColumnIndexOrThrow(statement, "group_id")
            val isDirtyForGroupShareIndex = getColumnIndexOrThrow(statement, "is_dirty_for_group_share")
            val isDeletedForGroupShareIndex = getColumnIndexOrThrow(statement, "is_deleted_for_group_share")
            val spaceIdIndex = getColumnIndexOrThrow(statement, "space_id")
            val groupTypeIndex = getColumnIndexOrThrow(statement, "group_type")
            val completedTimeIndex = getColumnIndexOrThrow(statement, "completed_time")
            val favoriteIndex = getColumnIndexOrThrow(statement, "favorite")
            val weightIndex = getColumnIndexOrThrow(statement, "weight")
            val searchTitleIndex = getColumnIndexOrThrow(statement, "search_title")
            val typeIndex = getColumnIndexOrThrow(statement, "type")
            val contentUriIndex = getColumnIndexOrThrow(statement, "content_uri")
            // Every map is keyed by reminder uuid. The single-value maps start each key at null
            // and the list maps start each key with an empty list before being passed to the
            // loader calls. Capacity 0 only sets the initial size; the maps grow as keys are
            // added.
            val _collectionTimeAlarm = ArrayMap<String, Alarm?>(0)
            val _collectionPlaceAlarm = ArrayMap<String, Alarm?>(0)
            val _collectionOccasionAlarm = ArrayMap<String, Alarm?>(0)
            val _collectionContents = ArrayMap<String, MutableList<ReminderAttachedFile>>(0)
            val _collectionCardData = ArrayMap<String, MutableList<ReminderCardData>>(0)
            val _collectionAttachedFile = ArrayMap<String, MutableList<ContentsItem>>(0)
            val _collectionDates = ArrayMap<String, Dates?>(0)
            val _collectionGroupShare = ArrayMap<String, GroupShareItem?>(0)
            // First pass: collect the uuids so that the related rows can be loaded before the items are built
            while (statement.step()) {
                // The uuid is read again for each map. A repeated uuid just puts null again in the
                // value maps, so each key appears once per map however many rows share it.
                val timeAlarmKey = statement.getText(uuidIndex)
                _collectionTimeAlarm.put(timeAlarmKey, null)
                val placeAlarmKey = statement.getText(uuidIndex)
                _collectionPlaceAlarm.put(placeAlarmKey, null)
                val occasionAlarmKey = statement.getText(uuidIndex)
                _collectionOccasionAlarm.put(occasionAlarmKey, null)
                val contentsKey = statement.getText(uuidIndex)
                // A list map keeps the existing list for a repeated uuid, so rows that share a
                // uuid end up with the same list object in their bundles.
                if (_collectionContents.containsKey(contentsKey).not()) {
                    _collectionContents.put(contentsKey, ArrayList())
                }
                val cardDataKey = statement.getText(uuidIndex)
                if (_collectionCardData.containsKey(cardDataKey).not()) {
                    _collectionCardData.put(cardDataKey, ArrayList())
                }
                val attachedFileKey = statement.getText(uuidIndex)
                if (_collectionAttachedFile.containsKey(attachedFileKey).not()) {
                    _collectionAttachedFile.put(attachedFileKey, ArrayList())
                }
                val datesKey = statement.getText(uuidIndex)
                _collectionDates.put(datesKey, null)
                val groupShareKey = statement.getText(uuidIndex)
                _collectionGroupShare.put(groupShareKey, null)
            }
            // reset() rewinds the statement so the second loop steps through the same rows again.
            // Bound values survive a reset, so nothing is rebound. Without this call the second
            // loop would find no rows left.
            statement.reset()
            // The loaders run only after the first pass has ended, so every key they may fill is
            // already present. A key a loader leaves untouched yields null or an empty list in
            // that row's bundle.
            relationLoader.loadTimeTrash(connection, _collectionTimeAlarm)
            relationLoader.loadPlaceTrash(connection, _collectionPlaceAlarm)
            relationLoader.loadOccasionTrash(connection, _collectionOccasionAlarm)
            relationLoader.loadAttachedFileTrash(connection, _collectionContents)
            relationLoader.loadCardDataTrash(connection, _collectionCardData)
            relationLoader.loadContentsTrash(connection, _collectionAttachedFile)
            relationLoader.loadDatesTrash(connection, _collectionDates)
            relationLoader.loadGroupShareTrash(connection, _collectionGroupShare)
            // Filled only in the second pass, so its size equals the number of rows the query
            // returns, and an empty result gives an empty list.
            val _result = mutableListOf<ReminderBundle>()
            while (statement.step()) {
                val trashItem: TrashItem
                // The trash-specific columns go through the TrashItem constructor; the reminder
                // columns shared with other mappings are assigned afterwards as properties.
                val _tmpInsertedTime = statement.getLong(insertedTimeIndex)
                // trash_type and the space counts, colour, icon and pin values are narrowed with
                // toInt(), which keeps only the low 32 bits of each stored integer.
                val _tmpTrashType = statement.getLong(trashTypeIndex).toInt()
                val _tmpRelatedUuid: String?
                if (statement.isNull(relatedUuidIndex)) {
                    _tmpRelatedUuid = null
                } else {
                    _tmpRelatedUuid = statement.getText(relatedUuidIndex)
                }
                // space_name is read without an isNull check, unlike related_uuid and
                // deleted_from.
                val _tmpSpaceName = statement.getText(spaceNameIndex)
                val _tmpSpaceType = statement.getLong(spaceTypeIndex).toInt()
                val _tmpSpaceIsOwnedByMe = statement.getLong(spaceIsOwnedByMeIndex).toInt()
                val _tmpSpaceMembersCount = statement.getLong(spaceMembersCountIndex).toInt()
                val _tmpSpaceColor = statement.getLong(spaceColorIndex).toInt()
                val _tmpSpaceIconIndex = statement.getLong(spaceIconIndex).toInt()
                val _tmpSpacePin = statement.getLong(spacePinIndex).toInt()
                // space_pin becomes a Boolean: 0 maps to false, and any other value, such as 1 or
                // -1, maps to true.
                val tmpSpacePin = (_tmpSpacePin != 0)
                val _tmpDeletedFrom: String?
                if (statement.isNull(deletedFromIndex)) {
                    _tmpDeletedFrom = null
                } else {
                    _tmpDeletedFrom = statement.getText(deletedFromIndex)
                }
                // The argument order matches the order of the reads above, from inserted_time
                // first to deleted_from last.
                trashItem = TrashItem(_tmpInsertedTime, _tmpTrashType, _tmpRelatedUuid, _tmpSpaceName, _tmpSpaceType, _tmpSpaceIsOwnedByMe, _tmpSpaceMembersCount, _tmpSpaceColor, _tmpSpaceIconIndex, tmpSpacePin, _tmpDeletedFrom)
                // From here each reminder column is copied onto trashItem: integer flags are
                // narrowed with toInt(), nullable text and the icon blob are checked with isNull,
                // and the time values and weight keep their full Long.
                val _tmpId = statement.getLong(idIndex).toInt()
                trashItem.id = _tmpId
                val _tmpUuid = statement.getText(uuidIndex)
                trashItem.uuid = _tmpUuid
                val _tmpCloudUuid = statement.getText(cloudUuidIndex)
                trashItem.cloudUuid = _tmpCloudUuid
                val _tmpCalendarUuid: String?
                if (statement.isNull(calendarUuidIndex)) {
                    _tmpCalendarUuid = null
                } else {
                    _tmpCalendarUuid = statement.getText(calendarUuidIndex)
                }
                trashItem.calendarUuid = _tmpCalendarUuid
                val _tmpGraphUuid: String?
                if (statement.isNull(graphUuidIndex)) {
                    _tmpGraphUuid = null
                } else {
                    _tmpGraphUuid = statement.getText(graphUuidIndex)
                }
                trashItem.graphUuid = _tmpGraphUuid
                val _tmpEventType = statement.getLong(eventTypeIndex).toInt()
                trashItem.eventType = _tmpEventType
                val _tmpItemStatus = statement.getLong(itemStatusIndex).toInt()
                trashItem.itemStatus = _tmpItemStatus
                val _tmpItemColor = statement.getLong(itemColorIndex).toInt()
                trashItem.itemColor = _tmpItemColor
                val _tmpTitle: String?
                if (statement.isNull(titleIndex)) {
                    _tmpTitle = null
                } else {
                    _tmpTitle = statement.getText(titleIndex)
                }
                trashItem.title = _tmpTitle
                val _tmpIconImage: ByteArray?
                if (statement.isNull(iconIndex)) {
                    _tmpIconImage = null
                } else {
                    _tmpIconImage = statement.getBlob(iconIndex)
                }
                trashItem.iconImage = _tmpIconImage
                val _tmpCreatedTime = statement.getLong(timeCreatedIndex)
                trashItem.createdTime = _tmpCreatedTime
                val _tmpModifiedTime = statement.getLong(lastModifiedTimeIndex)
                trashItem.modifiedTime = _tmpModifiedTime
                val _tmpMainImageName: String?
                if (statement.isNull(mainImageNameIndex)) {
                    _tmpMainImageName = null
                } else {
                    _tmpMainImageName = statement.getText(mainImageNameIndex)
                }
                trashItem.mainImageName = _tmpMainImageName
                val _tmpMainImageType = statement.getLong(mainImageTypeIndex).toInt()
                trashItem.mainImageType = _tmpMainImageType
                val _tmpIsDeletedForGear = statement.getLong(isDeletedForGearIndex).toInt()
                trashItem.deletedForGear = _tmpIsDeletedForGear
                val _tmpIsGearSynced = statement.getLong(isGearSyncedIndex).toInt()
                trashItem.gearSynced = _tmpIsGearSynced
                val _tmpIsDirtyForGear = statement.getLong(isDirtyForGearIndex).toInt()
                trashItem.dirtyForGear = _tmpIsDirtyForGear
                val _tmpIsDeletedForCloud = statement.getLong(isDeletedForCloudIndex).toInt()
                trashItem.deletedForCloud = _tmpIsDeletedForCloud
                val _tmpIsCloudSynced = statement.getLong(isCloudSyncedIndex).toInt()
                trashItem.cloudSynced = _tmpIsCloudSynced
                val _tmpIsDirtyForCloud = statement.getLong(isDirtyForCloudIndex).toInt()
                trashItem.dirtyForCloud = _tmpIsDirtyForCloud
                val _tmpIsDeletedForGraph = statement.getLong(isDeletedForGraphIndex).toInt()
                trashItem.deletedForGraph = _tmpIsDeletedForGraph
                val _tmpIsGraphSynced = statement.getLong(isGraphSyncedIndex).toInt()
                trashItem.graphSynced = _tmpIsGraphSynced
                val _tmpIsDirtyForGraph = statement.getLong(isDirtyForGraphIndex).toInt()
                trashItem.dirtyForGraph = _tmpIsDirtyForGraph
                val _tmpCloudSyncedAccount: String?
                if (statement.isNull(cloudSyncedAccountIndex)) {
                    _tmpCloudSyncedAccount = null
                } else {
                    _tmpCloudSyncedAccount = statement.getText(cloudSyncedAccountIndex)
                }
                trashItem.cloudSyncedAccount = _tmpCloudSyncedAccount
                val _tmpGroupId: String?
                if (statement.isNull(groupIdIndex)) {
                    _tmpGroupId = null
                } else {
                    _tmpGroupId = statement.getText(groupIdIndex)
                }
                trashItem.groupId = _tmpGroupId
                val _tmpIsDirtyForGroupShare = statement.getLong(isDirtyForGroupShareIndex).toInt()
                trashItem.dirtyForGroupShare = _tmpIsDirtyForGroupShare
                val _tmpIsDeletedForGroupShare = statement.getLong(isDeletedForGroupShareIndex).toInt()
                trashItem.deletedForGroupShare = _tmpIsDeletedForGroupShare
                val _tmpSpaceId: String?
                if (statement.isNull(spaceIdIndex)) {
                    _tmpSpaceId = null
                } else {
                    _tmpSpaceId = statement.getText(spaceIdIndex)
                }
                trashItem.spaceId = _tmpSpaceId
                val _tmpGroupType = statement.getLong(groupTypeIndex).toInt()
                trashItem.groupType = _tmpGroupType
                val _tmpCompletedTime = statement.getLong(completedTimeIndex)
                trashItem.completedTime = _tmpCompletedTime
                val _tmpFavorite = statement.getLong(favoriteIndex).toInt()
                trashItem.favorite = _tmpFavorite
                val _tmpWeight = statement.getLong(weightIndex)
                trashItem.weight = _tmpWeight
                val _tmpSearchTitle: String?
                if (statement.isNull(searchTitleIndex)) {
                    _tmpSearchTitle = null
                } else {
                    _tmpSearchTitle = statement.getText(searchTitleIndex)
                }
                trashItem.searchTitle = _tmpSearchTitle
                val _tmpType = statement.getLong(typeIndex).toInt()
                trashItem.type = _tmpType
                val _tmpContentUri: String?
                if (statement.isNull(contentUriIndex)) {
                    _tmpContentUri = null
                } else {
                    _tmpContentUri = statement.getText(contentUriIndex)
                }
                trashItem.contentUri = _tmpContentUri
                // The lookup uses the same row's uuid that keyed the maps in the first pass. A
                // missing or null entry gives null, and the cast requires any stored value to be a
                // TimeAlarm; a different Alarm type throws ClassCastException here. The place and
                // occasion casts below follow the same rule.
                val _tmpTimeAlarm = _collectionTimeAlarm.get(statement.getText(uuidIndex)) as TimeAlarm?
                val _tmpPlaceAlarm = _collectionPlaceAlarm.get(statement.getText(uuidIndex)) as PlaceAlarm?
                val _tmpOccasionAlarm = _collectionOccasionAlarm.get(statement.getText(uuidIndex)) as OccasionAlarm?
                val _tmpContents = _collectionContents.getValue(statement.getText(uuidIndex))
                // getValue throws NoSuchElementException for a missing key. Every uuid was given
                // an empty list in the first pass, so the three list lookups always find a list
                // unless a loader removed the key.
                val _tmpCardData = _collectionCardData.getValue(statement.getText(uuidIndex))
                val _tmpAttachedFile = _collectionAttachedFile.getValue(statement.getText(uuidIndex))
                // Follows the same nullable-cast rule as the alarms: a missing or null entry gives
                // null, and any stored value that is not a DatesItem throws.
                val _tmpDates = _collectionDates.get(statement.getText(uuidIndex)) as DatesItem?
                val _tmpGroupShare = _collectionGroupShare.get(statement.getText(uuidIndex))
                // The bundle holds the map values themselves, so bundles from rows with the same
                // uuid share the same alarm, dates, group share and list objects.
                val bundle = ReminderBundle(trashItem, _tmpTimeAlarm, _tmpPlaceAlarm, _tmpOccasionAlarm, _tmpContents, _tmpCardData, _tmpAttachedFile, _tmpDates, _tmpGroupShare)
                _result.add(bundle)
            }
            // The declared return type is Any?, so callers cast this back to a list of
            // ReminderBundle.
            return _result
        } finally {
            // Closes the statement after both passes, and also when a bind, a lookup, a loader
            // call or a cast throws.
            statement.close()
        }
    }
}
