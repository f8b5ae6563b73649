/*
 * Reads trashed reminder rows from the given SQL and turns each row into a ReminderBundle that
 * also holds that reminder's related alarms, files, card data, contents, dates and group share.
 * The statement is stepped through twice. The first pass collects every reminder uuid as a key in
 * eight maps. Then the statement is reset and the TrashReader fills those maps from the same
 * connection. The second pass builds a TrashItem per row and looks up its related data by uuid. So
 * each listener load must finish before the second pass begins.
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

class ItemsWithRelationsQuery(val sql: String, val ids: List<Int>, val listener: TrashReader): (SQLiteConnection) -> List<ReminderBundle> {
   override fun invoke(conn: SQLiteConnection): List<ReminderBundle> {
      return conn.prepare(sql).use { st ->
         st.bindLong(1, 0)
         ids.forEachIndexed { ind, item -> st.bindLong(ind + 2, item.toLong()) }
         // All column indexes are resolved by name once, before any step. getColumnIndexOrThrow
         // throws if the result set lacks any of these columns.
         val execColInd = getColumnIndexOrThrow(st, "inserted_time")
         val typeInd = getColumnIndexOrThrow(st, "trash_type")
         val uuidInd = getColumnIndexOrThrow(st, "related_uuid")
         val nameInd = getColumnIndexOrThrow(st, "space_name")
         val spaceTypeInd = getColumnIndexOrThrow(st, "space_type")
         val ownedInd = getColumnIndexOrThrow(st, "space_is_owned_by_me")
         val memCountInd = getColumnIndexOrThrow(st, "space_members_count")
         val colorInd = getColumnIndexOrThrow(st, "space_color")
         val iconIndexInd = getColumnIndexOrThrow(st, "space_icon_index")
         val pinInd = getColumnIndexOrThrow(st, "space_pin")
         val fromInd = getColumnIndexOrThrow(st, "deleted_from")
         val idInd = getColumnIndexOrThrow(st, "_id")
         val reminderUuidInd = getColumnIndexOrThrow(st, "uuid")
         val cloudUuidInd = getColumnIndexOrThrow(st, "cloud_uuid")
         val calendarUuidInd = getColumnIndexOrThrow(st, "calendar_uuid")
         val graphUuidInd = getColumnIndexOrThrow(st, "graph_uuid")
         val eventTypeInd = getColumnIndexOrThrow(st, "event_type")
         val statusInd = getColumnIndexOrThrow(st, "item_status")
         val reminderColorInd = getColumnIndexOrThrow(st, "item_color")
         val titleInd = getColumnIndexOrThrow(st, "title")
         val iconImageInd = getColumnIndexOrThrow(st, "icon")
         val createdTimeInd = getColumnIndexOrThrow(st, "time_created")
         val modifiedTimeInd = getColumnIndexOrThrow(st, "last_modified_time")
         val mainImageNameInd = getColumnIndexOrThrow(st, "main_image_name")
         val mainImageTypeInd = getColumnIndexOrThrow(st, "main_image_type")
         val deletedForGearInd = getColumnIndexOrThrow(st, "is_deleted_for_gear")
         val gearSyncedInd = getColumnIndexOrThrow(st, "is_gear_synced")
         val dirtyForGearInd = getColumnIndexOrThrow(st, "is_dirty_for_gear")
         val deletedForCloudInd = getColumnIndexOrThrow(st, "is_deleted_for_cloud")
         val cloudSyncedInd = getColumnIndexOrThrow(st, "is_cloud_synced")
         val dirtyForCloudInd = getColumnIndexOrThrow(st, "is_dirty_for_cloud")
         val deletedForGraphInd = getColumnIndexOrThrow(st, "is_deleted_for_graph")
         val graphSyncedInd = getColumnIndexOrThrow(st, "is_graph_synced")
         val dirtyForGraphInd = getColumnIndexOrThrow(st, "is_dirty_for_graph")
         val cloudSyncedAccountInd = getColumnIndexOrThrow(st, "cloud_synced_account")
         val groupIdInd = getColumnIndexOrThrow(st, "group_id")
         val dirtyForGroupInd = getColumnIndexOrThrow(st, "is_dirty_for_group_share")
         val deletedForGroupInd = getColumnIndexOrThrow(st, "is_deleted_for_group_share")
         val spaceIdInd = getColumnIndexOrThrow(st, "space_id")
         val groupTypeInd = getColumnIndexOrThrow(st, "group_type")
         val completedTimeInd = getColumnIndexOrThrow(st, "completed_time")
         val favoriteInd = getColumnIndexOrThrow(st, "favorite")
         val weightInd = getColumnIndexOrThrow(st, "weight")
         val searchTitleInd = getColumnIndexOrThrow(st, "search_title")
         val reminderTypeInd = getColumnIndexOrThrow(st, "type")
         val uriInd = getColumnIndexOrThrow(st, "content_uri")
         
         // Every map is keyed by the reminder's uuid column. The three alarm maps, datesMap and
         // gropuShareMap start with null values, which the listener's loaders may replace.
         val timeMap = ArrayMap<String, Alarm?>(0)
         val placeMap = ArrayMap<String, Alarm?>(0)
         val occasionMap = ArrayMap<String, Alarm?>(0)
         val contentMap = ArrayMap<String, MutableList<ReminderAttachedFile>>(0)
         val cardDataMap = ArrayMap<String, MutableList<ReminderCardData>>(0)
         val attachemntMap = ArrayMap<String, MutableList<ContentsItem>>(0)
         val datesMap = ArrayMap<String, Dates?>(0)
         val gropuShareMap = ArrayMap<String, GroupShareItem?>(0)
         // First pass: registers each uuid. Putting null again is harmless for a duplicate uuid.
         // The list maps check containsKey first, so a uuid seen twice keeps one list instead of
         // getting a fresh empty one.
         while (st.step()) {
            timeMap.put(st.getText(reminderUuidInd), null)
            placeMap.put(st.getText(reminderUuidInd), null)
            occasionMap.put(st.getText(reminderUuidInd), null)
            if (!contentMap.containsKey(st.getText(reminderUuidInd)))
               contentMap.put(st.getText(reminderUuidInd), ArrayList())
            if (!cardDataMap.containsKey(st.getText(reminderUuidInd)))
               cardDataMap.put(st.getText(reminderUuidInd), ArrayList())
            if (!attachemntMap.containsKey(st.getText(reminderUuidInd)))
               attachemntMap.put(st.getText(reminderUuidInd), ArrayList())
            datesMap.put(st.getText(reminderUuidInd), null)
            gropuShareMap.put(st.getText(reminderUuidInd), null)
         }
         // Rewinds the statement so the second loop reads the same rows again with the same bound
         // parameters.
         st.reset()
         // Each loader is called only after the first pass, so it receives every uuid key the
         // query produced. If no rows matched, it receives an empty map.
         listener.loadTimeTrash(conn, timeMap)
         listener.loadPlaceTrash(conn, placeMap)
         listener.loadOccasionTrash(conn, occasionMap)
         listener.loadAttachedFileTrash(conn, contentMap)
         listener.loadCardDataTrash(conn, cardDataMap)
         listener.loadContentsTrash(conn, attachemntMap)
         listener.loadDatesTrash(conn, datesMap)
         listener.loadGroupShareTrash(conn, gropuShareMap)
         
         val res = ArrayList<ReminderBundle>()
         // Second pass: adds one bundle per row, in row order. Rows that share a uuid get separate
         // bundles that point to the same related lists and values.
         while (st.step()) {
            val exec = st.getLong(execColInd)
            val type = st.getLong(typeInd).toInt()
            // related_uuid and deleted_from are null-checked, but space_name is read as text
            // without a null check.
            val uuid = if (st.isNull(uuidInd)) null else st.getText(uuidInd)
            val name = st.getText(nameInd)
            val spaceType = st.getLong(spaceTypeInd).toInt()
            val owned = st.getLong(ownedInd).toInt()
            val memberCount = st.getLong(memCountInd).toInt()
            val color = st.getLong(colorInd).toInt()
            val iconIndex = st.getLong(iconIndexInd).toInt()
            // Any nonzero value counts as pinned; for example, 2 gives true and 0 gives false.
            val pin = st.getLong(pinInd).toInt() != 0
            val from = if (st.isNull(fromInd)) null else st.getText(fromInd)
            
            // The trash columns go through the constructor. Every remaining reminder column is
            // then assigned onto the item one property at a time.
            val trashItem = TrashItem(exec, type, uuid, name, spaceType, owned, memberCount, color, iconIndex, pin, from)
            // toInt() keeps only the low 32 bits, so a stored value above Int.MAX_VALUE wraps to a
            // negative number.
            trashItem.id = st.getLong(idInd).toInt()
            trashItem.uuid = st.getText(reminderUuidInd)
            trashItem.cloudUuid = st.getText(cloudUuidInd)
            trashItem.calendarUuid = if (st.isNull(calendarUuidInd)) null else st.getText(calendarUuidInd)
            trashItem.graphUuid = if (st.isNull(graphUuidInd)) null else st.getText(graphUuidInd)
            trashItem.setEventType(st.getLong(eventTypeInd).toInt())
            trashItem.itemStatus = st.getLong(statusInd).toInt()
            trashItem.itemColor = st.getLong(reminderColorInd).toInt()
            trashItem.title = if (st.isNull(titleInd)) null else st.getText(titleInd)
            trashItem.iconImage = if (st.isNull(iconImageInd)) null else st.getBlob(iconImageInd)
            trashItem.createdTime = st.getLong(createdTimeInd)
            trashItem.modifiedTime = st.getLong(modifiedTimeInd)
            trashItem.mainImageName = if (st.isNull(mainImageNameInd)) null else st.getText(mainImageNameInd)
            trashItem.mainImageType = st.getLong(mainImageTypeInd).toInt()
            trashItem.deletedForGear = st.getLong(deletedForGearInd).toInt()
            trashItem.gearSynced = st.getLong(gearSyncedInd).toInt()
            trashItem.dirtyForGear = st.getLong(dirtyForGearInd).toInt()
            trashItem.deletedForCloud = st.getLong(deletedForCloudInd).toInt()
            trashItem.cloudSynced = st.getLong(cloudSyncedInd).toInt()
            trashItem.dirtyForCloud = st.getLong(dirtyForCloudInd).toInt()
            trashItem.deletedForGraph = st.getLong(deletedForGraphInd).toInt()
            trashItem.graphSynced = st.getLong(graphSyncedInd).toInt()
            trashItem.dirtyForGraph = st.getLong(dirtyForGraphInd).toInt()
            trashItem.cloudSyncedAccount = if (st.isNull(cloudSyncedAccountInd)) null else st.getText(cloudSyncedAccountInd)
            trashItem.groupId = if (st.isNull(groupIdInd)) null else st.getText(groupIdInd)
            trashItem.dirtyForGroupShare = st.getLong(dirtyForGroupInd).toInt()
            trashItem.deletedForGroupShare = st.getLong(deletedForGroupInd).toInt()
            trashItem.spaceId = if (st.isNull(spaceIdInd)) null else st.getText(spaceIdInd)
            trashItem.groupType = st.getLong(groupTypeInd).toInt()
            trashItem.completedTime = st.getLong(completedTimeInd)
            trashItem.favorite = st.getLong(favoriteInd).toInt()
            trashItem.setWeight(st.getLong(weightInd))
            trashItem.searchTitle = if (st.isNull(searchTitleInd)) null else st.getText(searchTitleInd)
            trashItem.type = st.getLong(reminderTypeInd).toInt()
            trashItem.contentUri = if (st.isNull(uriInd)) null else st.getText(uriInd)
            
            // Each alarm map value is cast to its concrete type. A null stays null, but a loader
            // storing a different Alarm subclass would cause a ClassCastException here.
            val alarms = timeMap[st.getText(reminderUuidInd)] as TimeAlarm?
            val places = placeMap[st.getText(reminderUuidInd)] as PlaceAlarm?
            val occasions = occasionMap[st.getText(reminderUuidInd)] as OccasionAlarm?
            val contents = contentMap.getValue(st.getText(reminderUuidInd))
            val cardData = cardDataMap.getValue(st.getText(reminderUuidInd))
            val attachments = attachemntMap.getValue(st.getText(reminderUuidInd))
            // The Dates value is narrowed to DatesItem?, which throws if the loader stored some
            // other Dates type.
            val dates = datesMap[st.getText(reminderUuidInd)] as DatesItem?
            val groupShare = gropuShareMap[st.getText(reminderUuidInd)]

            // The arguments are positional, in the order trash item, time, place, occasion,
            // attached files, card data, contents, dates, group share.
            res.add(ReminderBundle(trashItem, alarms, places, occasions, contents, cardData, attachments, dates, groupShare))

         }
         // Returns the bundles in row order, or an empty list when the query matched nothing.
         res
        }
   }

}
