/*
 * Loads one trashed reminder by uuid from reminder_trash, together with its alarms, attached
 * files, cards, contents, dates and group-share data, and returns them as a ReminderBundle. The
 * same prepared statement is walked twice. The first pass gathers each row's uuid as a key in
 * eight ArrayMaps. The TrashReader load methods then receive those maps and the same connection.
 * After a reset, the second pass builds a TrashItem from the first row and looks up its related
 * values in the maps by uuid. The statement is closed in finally on every path.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import androidx.collection.ArrayMap
import com.samsung.android.app.reminder.model.type.AttachedFile
import com.samsung.android.app.reminder.model.type.CardData
import app.reminder.attachment.ContentsItem
import app.reminder.attachment.DatesItem
import app.reminder.attachment.GroupShareItem
import app.reminder.attachment.OccasionAlarm
import app.reminder.attachment.PlaceAlarm
import app.reminder.attachment.ReminderBundle
import app.reminder.attachment.TimeAlarm
import app.reminder.attachment.TrashItem
import app.reminder.attachment.ReminderAttachedFile
import app.reminder.attachment.ReminderCardData
import com.samsung.android.app.reminder.model.type.Alarm
import com.samsung.android.app.reminder.model.type.Dates

/**
 * uuid selects the trash rows, and relationLoader fills the related data for the keys gathered in
 * the first pass.
 */
internal class ReminderTrashQuery(
    private val uuid: String,
    private val relationLoader: TrashReader,
) : (Any?) -> ReminderBundle? {
    /**
     * p1 must be an SQLiteConnection. The same connection serves the main query and every
     * relationLoader call.
     */
    override operator fun invoke(p1: Any?): ReminderBundle? {
        val connection = p1 as SQLiteConnection
        val common_dao_impl_sqlstatement = connection.prepare("SELECT * FROM reminder_trash WHERE uuid = ?")
        try {
            // The single placeholder takes the uuid. It stays bound across the reset, so the
            // second pass sees the same rows as the first.
            common_dao_impl_sqlstatement.bindText(1, uuid)
            // The first eleven indexes, inserted_time through deleted_from, feed the TrashItem
            // constructor. The ones from _id onward are assigned as properties afterwards. Each
            // lookup throws if its column is missing from the result.
            val common_column_idx_inserted_time = getColumnIndexOrThrow(common_dao_impl_sqlstatement, "inserted_time")
            val common_column_idx_trash_type = getColumnIndexOrThrow(common_dao_impl_sqlstatement, "trash_type")
            val common_column_idx_related_uuid = getColumnIndexOrThrow(common_dao_impl_sqlstatement, "related_uuid")
            val common_column_idx_space_name = getColumnIndexOrThrow(common_dao_impl_sqlstatement, "space_name")
            val common_column_idx_space_type = getColumnIndexOrThrow(common_dao_impl_sqlstatement, "space_type")
            val common_column_idx_space_is_owned_by_me = getColumnIndexOrThrow(common_dao_impl_sqlstatement, "space_is_owned_by_me")
            val common_column_idx_space_members_count = getColumnIndexOrThrow(common_dao_impl_sqlstatement, "space_members_count")
            val common_column_idx_space_color = getColumnIndexOrThrow(common_dao_impl_sqlstatement, "space_color")
            val common_column_idx_space_icon_index = getColumnIndexOrThrow(common_dao_impl_sqlstatement, "space_icon_index")
            val common_column_idx_space_pin = getColumnIndexOrThrow(common_dao_impl_sqlstatement, "space_pin")
            val common_column_idx_deleted_from = getColumnIndexOrThrow(common_dao_impl_sqlstatement, "deleted_from")
            val common_column_idx__id = getColumnIndexOrThrow(common_dao_impl_sqlstatement, "_id")
            val common_column_idx_uuid = getColumnIndexOrThrow(common_dao_impl_sqlstatement, "uuid")
            val common_column_idx_cloud_uuid = getColumnIndexOrThrow(common_dao_impl_sqlstatement, "cloud_uuid")
            val common_column_idx_calendar_uuid = getColumnIndexOrThrow(common_dao_impl_sqlstatement, "calendar_uuid")
            val common_column_idx_graph_uuid = getColumnIndexOrThrow(common_dao_impl_sqlstatement, "graph_uuid")
            val common_column_idx_event_type = getColumnIndexOrThrow(common_dao_impl_sqlstatement, "event_type")
            val common_column_idx_item_status = getColumnIndexOrThrow(common_dao_impl_sqlstatement, "item_status")
            val common_column_idx_item_color = getColumnIndexOrThrow(common_dao_impl_sqlstatement, "item_color")
            val common_column_idx_title = getColumnIndexOrThrow(common_dao_impl_sqlstatement, "title")
            val common_column_idx_icon = getColumnIndexOrThrow(common_dao_impl_sqlstatement, "icon")
            val common_column_idx_time_created = getColumnIndexOrThrow(common_dao_impl_sqlstatement, "time_created")
            val common_column_idx_last_modified_time = getColumnIndexOrThrow(common_dao_impl_sqlstatement, "last_modified_time")
            val common_column_idx_main_image_name = getColumnIndexOrThrow(common_dao_impl_sqlstatement, "main_image_name")
            val common_column_idx_main_image_type = getColumnIndexOrThrow(common_dao_impl_sqlstatement, "main_image_type")
            val common_column_idx_is_deleted_for_gear = getColumnIndexOrThrow(common_dao_impl_sqlstatement, "is_deleted_for_gear")
            val common_column_idx_is_gear_synced = getColumnIndexOrThrow(common_dao_impl_sqlstatement, "is_gear_synced")
            val common_column_idx_is_dirty_for_gear = getColumnIndexOrThrow(common_dao_impl_sqlstatement, "is_dirty_for_gear")
            val common_column_idx_is_deleted_for_cloud = getColumnIndexOrThrow(common_dao_impl_sqlstatement, "is_deleted_for_cloud")
            val common_column_idx_is_cloud_synced = getColumnIndexOrThrow(common_dao_impl_sqlstatement, "is_cloud_synced")
            val common_column_idx_is_dirty_for_cloud = getColumnIndexOrThrow(common_dao_impl_sqlstatement, "is_dirty_for_cloud")
            val common_column_idx_is_deleted_for_graph = getColumnIndexOrThrow(common_dao_impl_sqlstatement, "is_deleted_for_graph")
            val common_column_idx_is_graph_synced = getColumnIndexOrThrow(common_dao_impl_sqlstatement, "is_graph_synced")
            val common_column_idx_is_dirty_for_graph = getColumnIndexOrThrow(common_dao_impl_sqlstatement, "is_dirty_for_graph")
            val common_column_idx_cloud_synced_account = getColumnIndexOrThrow(common_dao_impl_sqlstatement, "cloud_synced_account")
            val common_column_idx_group_id = getColumnIndexOrThrow(common_dao_impl_sqlstatement, "group_id")
            val common_column_idx_is_dirty_for_group_share = getColumnIndexOrThrow(common_dao_impl_sqlstatement, "is_dirty_for_group_share")
            val common_column_idx_is_deleted_for_group_share = getColumnIndexOrThrow(common_dao_impl_sqlstatement, "is_deleted_for_group_share")
            val common_column_idx_space_id = getColumnIndexOrThrow(common_dao_impl_sqlstatement, "space_id")
            val common_column_idx_group_type = getColumnIndexOrThrow(common_dao_impl_sqlstatement, "group_type")
            val common_column_idx_completed_time = getColumnIndexOrThrow(common_dao_impl_sqlstatement, "completed_time")
            val common_column_idx_favorite = getColumnIndexOrThrow(common_dao_impl_sqlstatement, "favorite")
            val common_column_idx_weight = getColumnIndexOrThrow(common_dao_impl_sqlstatement, "weight")
            val common_column_idx_search_title = getColumnIndexOrThrow(common_dao_impl_sqlstatement, "search_title")
            val common_column_idx_type = getColumnIndexOrThrow(common_dao_impl_sqlstatement, "type")
            val common_column_idx_content_uri = getColumnIndexOrThrow(common_dao_impl_sqlstatement, "content_uri")
            // Every map is keyed by uuid. Single-value relations start with a null value and list
            // relations with an empty list, so each gathered uuid has an entry before the loaders
            // run.
            val _collectiontimeAlarm = ArrayMap<String, Alarm?>()
            val _collectionplaceAlarm = ArrayMap<String, Alarm?>()
            val _collectionoccasionAlarm = ArrayMap<String, Alarm?>()
            val _collectionattachedFiles = ArrayMap<String, MutableList<ReminderAttachedFile>>()
            val _collectioncardData = ArrayMap<String, MutableList<ReminderCardData>>()
            val _collectioncontents = ArrayMap<String, MutableList<ContentsItem>>()
            val _collectiondates = ArrayMap<String, Dates?>()
            val _collectiongroupShareItem = ArrayMap<String, GroupShareItem?>()
            // The first pass only gathers keys and builds no objects. Every row matches the bound
            // uuid, so each map ends with at most that one key, for example {"u1": null} or {"u1":
            // []}.
            while (common_dao_impl_sqlstatement.step()) {
                // put overwrites an existing key, so repeated rows still leave a single null entry
                // per uuid.
                _collectiontimeAlarm.put(common_dao_impl_sqlstatement.getText(common_column_idx_uuid), null)
                _collectionplaceAlarm.put(common_dao_impl_sqlstatement.getText(common_column_idx_uuid), null)
                _collectionoccasionAlarm.put(common_dao_impl_sqlstatement.getText(common_column_idx_uuid), null)
                val key = common_dao_impl_sqlstatement.getText(common_column_idx_uuid)
                // The containsKey check keeps the list made for the first row with this uuid
                // instead of replacing it with a fresh one.
                if (!_collectionattachedFiles.containsKey(key)) {
                    _collectionattachedFiles.put(key, ArrayList())
                }
                val key_1 = common_dao_impl_sqlstatement.getText(common_column_idx_uuid)
                if (!_collectioncardData.containsKey(key_1)) {
                    _collectioncardData.put(key_1, ArrayList())
                }
                val key_2 = common_dao_impl_sqlstatement.getText(common_column_idx_uuid)
                if (!_collectioncontents.containsKey(key_2)) {
                    _collectioncontents.put(key_2, ArrayList())
                }
                _collectiondates.put(common_dao_impl_sqlstatement.getText(common_column_idx_uuid), null)
                _collectiongroupShareItem.put(common_dao_impl_sqlstatement.getText(common_column_idx_uuid), null)
            }
            // reset rewinds the statement so that step starts again at the first row. Without it,
            // the second pass would find the statement already past the last row and return null.
            common_dao_impl_sqlstatement.reset()
            // The loaders run once all keys are known and before any row is read into objects.
            // Each receives its map and the connection, and the second pass reads whatever values
            // they leave in those maps.
            relationLoader.loadTimeTrash(connection, _collectiontimeAlarm)
            relationLoader.loadPlaceTrash(connection, _collectionplaceAlarm)
            relationLoader.loadOccasionTrash(connection, _collectionoccasionAlarm)
            relationLoader.loadAttachedFileTrash(connection, _collectionattachedFiles)
            relationLoader.loadCardDataTrash(connection, _collectioncardData)
            relationLoader.loadContentsTrash(connection, _collectioncontents)
            relationLoader.loadDatesTrash(connection, _collectiondates)
            relationLoader.loadGroupShareTrash(connection, _collectiongroupShareItem)
            // Only the first row becomes a bundle. When no row matched the uuid, the result is
            // null.
            return if (common_dao_impl_sqlstatement.step()) {
                val tmpInsertedTime: Long = common_dao_impl_sqlstatement.getLong(common_column_idx_inserted_time)
                val tmpTrashType: Int = common_dao_impl_sqlstatement.getLong(common_column_idx_trash_type).toInt()
                val tmpRelatedUuid: String? =
                    if (common_dao_impl_sqlstatement.isNull(common_column_idx_related_uuid)) null else common_dao_impl_sqlstatement.getText(common_column_idx_related_uuid)
                // space_name is read as a non-null String with no isNull check.
                val tmpSpaceName: String = common_dao_impl_sqlstatement.getText(common_column_idx_space_name)
                val tmpSpaceType: Int = common_dao_impl_sqlstatement.getLong(common_column_idx_space_type).toInt()
                val tmpSpaceIsOwnedByMe: Int = common_dao_impl_sqlstatement.getLong(common_column_idx_space_is_owned_by_me).toInt()
                val tmpSpaceMembersCount: Int = common_dao_impl_sqlstatement.getLong(common_column_idx_space_members_count).toInt()
                val tmpSpaceColor: Int = common_dao_impl_sqlstatement.getLong(common_column_idx_space_color).toInt()
                val tmpSpaceIconIndex: Int = common_dao_impl_sqlstatement.getLong(common_column_idx_space_icon_index).toInt()
                // A stored 0 gives false and any other value gives true.
                val tmpSpacePin: Boolean = common_dao_impl_sqlstatement.getLong(common_column_idx_space_pin).toInt() != 0
                val tmpDeletedFrom: String? =
                    if (common_dao_impl_sqlstatement.isNull(common_column_idx_deleted_from)) null else common_dao_impl_sqlstatement.getText(common_column_idx_deleted_from)
                // The TrashItem is built from the trash-specific columns, and then the remaining
                // columns are assigned as properties. The inner run evaluates to that same
                // trashItem.
                val _tmpTrashItem: TrashItem = run {
                    val trashItem: TrashItem = TrashItem(tmpInsertedTime, tmpTrashType, tmpRelatedUuid, tmpSpaceName, tmpSpaceType, tmpSpaceIsOwnedByMe, tmpSpaceMembersCount, tmpSpaceColor, tmpSpaceIconIndex, tmpSpacePin, tmpDeletedFrom)
                    run {
                        // _id is narrowed from Long to Int with toInt.
                        trashItem.id = common_dao_impl_sqlstatement.getLong(common_column_idx__id).toInt()
                        trashItem.uuid = common_dao_impl_sqlstatement.getText(common_column_idx_uuid)
                        // cloud_uuid is read with no isNull branch, unlike calendar_uuid and
                        // graph_uuid below.
                        trashItem.cloudUuid = common_dao_impl_sqlstatement.getText(common_column_idx_cloud_uuid)
                        if (common_dao_impl_sqlstatement.isNull(common_column_idx_calendar_uuid)) {
                            trashItem.calendarUuid = null
                        } else {
                            trashItem.calendarUuid = common_dao_impl_sqlstatement.getText(common_column_idx_calendar_uuid)
                        }
                        if (common_dao_impl_sqlstatement.isNull(common_column_idx_graph_uuid)) {
                            trashItem.graphUuid = null
                        } else {
                            trashItem.graphUuid = common_dao_impl_sqlstatement.getText(common_column_idx_graph_uuid)
                        }
                        // Event type here, and weight further down, go through setter methods
                        // rather than property assignment.
                        trashItem.setEventType(common_dao_impl_sqlstatement.getLong(common_column_idx_event_type).toInt())
                        trashItem.itemStatus = common_dao_impl_sqlstatement.getLong(common_column_idx_item_status).toInt()
                        trashItem.itemColor = common_dao_impl_sqlstatement.getLong(common_column_idx_item_color).toInt()
                        if (common_dao_impl_sqlstatement.isNull(common_column_idx_title)) {
                            trashItem.title = null
                        } else {
                            trashItem.title = common_dao_impl_sqlstatement.getText(common_column_idx_title)
                        }
                        if (common_dao_impl_sqlstatement.isNull(common_column_idx_icon)) {
                            trashItem.iconImage = null
                        } else {
                            // The icon column is read as raw bytes with getBlob.
                            trashItem.iconImage = common_dao_impl_sqlstatement.getBlob(common_column_idx_icon)
                        }
                        trashItem.createdTime = common_dao_impl_sqlstatement.getLong(common_column_idx_time_created)
                        trashItem.modifiedTime = common_dao_impl_sqlstatement.getLong(common_column_idx_last_modified_time)
                        if (common_dao_impl_sqlstatement.isNull(common_column_idx_main_image_name)) {
                            trashItem.mainImageName = null
                        } else {
                            trashItem.mainImageName = common_dao_impl_sqlstatement.getText(common_column_idx_main_image_name)
                        }
                        trashItem.mainImageType = common_dao_impl_sqlstatement.getLong(common_column_idx_main_image_type).toInt()
                        // The gear, cloud and graph flags are copied as the stored Ints, not
                        // turned into Booleans.
                        trashItem.deletedForGear = common_dao_impl_sqlstatement.getLong(common_column_idx_is_deleted_for_gear).toInt()
                        trashItem.gearSynced = common_dao_impl_sqlstatement.getLong(common_column_idx_is_gear_synced).toInt()
                        trashItem.dirtyForGear = common_dao_impl_sqlstatement.getLong(common_column_idx_is_dirty_for_gear).toInt()
                        trashItem.deletedForCloud = common_dao_impl_sqlstatement.getLong(common_column_idx_is_deleted_for_cloud).toInt()
                        trashItem.cloudSynced = common_dao_impl_sqlstatement.getLong(common_column_idx_is_cloud_synced).toInt()
                        trashItem.dirtyForCloud = common_dao_impl_sqlstatement.getLong(common_column_idx_is_dirty_for_cloud).toInt()
                        trashItem.deletedForGraph = common_dao_impl_sqlstatement.getLong(common_column_idx_is_deleted_for_graph).toInt()
                        trashItem.graphSynced = common_dao_impl_sqlstatement.getLong(common_column_idx_is_graph_synced).toInt()
                        trashItem.dirtyForGraph = common_dao_impl_sqlstatement.getLong(common_column_idx_is_dirty_for_graph).toInt()
                        if (common_dao_impl_sqlstatement.isNull(common_column_idx_cloud_synced_account)) {
                            trashItem.cloudSyncedAccount = null
                        } else {
                            trashItem.cloudSyncedAccount = common_dao_impl_sqlstatement.getText(common_column_idx_cloud_synced_account)
                        }
                        if (common_dao_impl_sqlstatement.isNull(common_column_idx_group_id)) {
                            trashItem.groupId = null
                        } else {
                            trashItem.groupId = common_dao_impl_sqlstatement.getText(common_column_idx_group_id)
                        }
                        trashItem.dirtyForGroupShare = common_dao_impl_sqlstatement.getLong(common_column_idx_is_dirty_for_group_share).toInt()
                        trashItem.deletedForGroupShare = common_dao_impl_sqlstatement.getLong(common_column_idx_is_deleted_for_group_share).toInt()
                        if (common_dao_impl_sqlstatement.isNull(common_column_idx_space_id)) {
                            trashItem.spaceId = null
                        } else {
                            trashItem.spaceId = common_dao_impl_sqlstatement.getText(common_column_idx_space_id)
                        }
                        trashItem.groupType = common_dao_impl_sqlstatement.getLong(common_column_idx_group_type).toInt()
                        trashItem.completedTime = common_dao_impl_sqlstatement.getLong(common_column_idx_completed_time)
                        trashItem.favorite = common_dao_impl_sqlstatement.getLong(common_column_idx_favorite).toInt()
                        trashItem.setWeight(common_dao_impl_sqlstatement.getLong(common_column_idx_weight))
                        if (common_dao_impl_sqlstatement.isNull(common_column_idx_search_title)) {
                            trashItem.searchTitle = null
                        } else {
                            trashItem.searchTitle = common_dao_impl_sqlstatement.getText(common_column_idx_search_title)
                        }
                        trashItem.type = common_dao_impl_sqlstatement.getLong(common_column_idx_type).toInt()
                        if (common_dao_impl_sqlstatement.isNull(common_column_idx_content_uri)) {
                            trashItem.contentUri = null
                        } else {
                            trashItem.contentUri = common_dao_impl_sqlstatement.getText(common_column_idx_content_uri)
                        }
                        trashItem
                    }
                }
                // The map holds Alarm?, so each alarm is cast to its concrete class. A null value
                // stays null, while a value of another class fails the cast with
                // ClassCastException.
                val tmpTimeAlarm: TimeAlarm? = _collectiontimeAlarm.get(common_dao_impl_sqlstatement.getText(common_column_idx_uuid)) as TimeAlarm?
                val tmpPlaceAlarm: PlaceAlarm? = _collectionplaceAlarm.get(common_dao_impl_sqlstatement.getText(common_column_idx_uuid)) as PlaceAlarm?
                val tmpOccasionAlarm: OccasionAlarm? = _collectionoccasionAlarm.get(common_dao_impl_sqlstatement.getText(common_column_idx_uuid)) as OccasionAlarm?
                val tmpAttachedFiles: MutableList<ReminderAttachedFile> = _collectionattachedFiles.getValue(common_dao_impl_sqlstatement.getText(common_column_idx_uuid))
                val tmpCards: MutableList<ReminderCardData> = _collectioncardData.getValue(common_dao_impl_sqlstatement.getText(common_column_idx_uuid))
                val tmpContents: MutableList<ContentsItem> = _collectioncontents.getValue(common_dao_impl_sqlstatement.getText(common_column_idx_uuid))
                // Dates values are cast to DatesItem in the same way as the alarms.
                val tmpDatesItem: DatesItem? = _collectiondates.get(common_dao_impl_sqlstatement.getText(common_column_idx_uuid)) as DatesItem?
                val tmpGroupShareItem: GroupShareItem? = _collectiongroupShareItem.get(common_dao_impl_sqlstatement.getText(common_column_idx_uuid))
                // Arguments are positional and must follow the order of ReminderBundle's
                // constructor parameters.
                ReminderBundle(_tmpTrashItem, tmpTimeAlarm, tmpPlaceAlarm, tmpOccasionAlarm, tmpAttachedFiles, tmpCards, tmpContents, tmpDatesItem, tmpGroupShareItem)
            } else {
                null
            }
        } finally {
            // Closing in finally also covers exceptions from the column lookups, the loaders and
            // the casts.
            common_dao_impl_sqlstatement.close()
        }
    }
}
