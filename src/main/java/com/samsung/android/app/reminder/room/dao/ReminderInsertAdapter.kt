/*
 * Inserts or replaces a Reminder in the reminder table. Room calls createQuery for the SQL and
 * bind for each entity, so the 35 placeholders must keep the same order as the column list.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteStatement
import androidx.room.EntityInsertAdapter
import com.samsung.android.app.reminder.model.type.Reminder

class ReminderInsertAdapter : EntityInsertAdapter<Reminder>() {

    override fun createQuery(): String {
        // nullif(?, 0) turns an id of 0 into NULL, while an id of 42 is stored as 42. OR REPLACE
        // deletes any row that conflicts on a unique or primary key and then inserts the new one.
        return "INSERT OR REPLACE INTO `reminder` (`_id`,`uuid`,`cloud_uuid`,`calendar_uuid`,`graph_uuid`,`event_type`,`item_status`,`item_color`,`title`,`icon`,`time_created`,`last_modified_time`,`main_image_name`,`main_image_type`,`is_deleted_for_gear`,`is_gear_synced`,`is_dirty_for_gear`,`is_deleted_for_cloud`,`is_cloud_synced`,`is_dirty_for_cloud`,`is_deleted_for_graph`,`is_graph_synced`,`is_dirty_for_graph`,`cloud_synced_account`,`group_id`,`is_dirty_for_group_share`,`is_deleted_for_group_share`,`space_id`,`group_type`,`completed_time`,`favorite`,`weight`,`search_title`,`type`,`content_uri`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    }

    override fun bind(statement: SQLiteStatement, entity: Reminder) {
        statement.bindLong(1, entity.id.toLong())
        // uuid and cloudUuid are bound with no null check, unlike the optional text columns below,
        // each of which becomes SQL NULL when its value is null.
        statement.bindText(2, entity.uuid)
        statement.bindText(3, entity.cloudUuid)
        val calendarUuid = entity.calendarUuid
        if (calendarUuid == null) {
            statement.bindNull(4)
        } else {
            statement.bindText(4, calendarUuid)
        }
        val graphUuid = entity.graphUuid
        if (graphUuid == null) {
            statement.bindNull(5)
        } else {
            statement.bindText(5, graphUuid)
        }
        statement.bindLong(6, entity.eventType.toLong())
        statement.bindLong(7, entity.itemStatus.toLong())
        statement.bindLong(8, entity.itemColor.toLong())
        val title = entity.title
        if (title == null) {
            statement.bindNull(9)
        } else {
            statement.bindText(9, title)
        }
        val iconImage = entity.iconImage
        if (iconImage == null) {
            statement.bindNull(10)
        } else {
            // The icon is stored as a blob, and a null icon becomes SQL NULL.
            statement.bindBlob(10, iconImage)
        }
        statement.bindLong(11, entity.createdTime)
        statement.bindLong(12, entity.modifiedTime)
        val mainImageName = entity.mainImageName
        if (mainImageName == null) {
            statement.bindNull(13)
        } else {
            statement.bindText(13, mainImageName)
        }
        statement.bindLong(14, entity.mainImageType.toLong())
        // Each of these gear, cloud and graph flags is an integer value widened to long. They fill
        // positions 15 to 23 in the order of the column list.
        statement.bindLong(15, entity.deletedForGear.toLong())
        statement.bindLong(16, entity.gearSynced.toLong())
        statement.bindLong(17, entity.dirtyForGear.toLong())
        statement.bindLong(18, entity.deletedForCloud.toLong())
        statement.bindLong(19, entity.cloudSynced.toLong())
        statement.bindLong(20, entity.dirtyForCloud.toLong())
        statement.bindLong(21, entity.deletedForGraph.toLong())
        statement.bindLong(22, entity.graphSynced.toLong())
        statement.bindLong(23, entity.dirtyForGraph.toLong())
        val cloudSyncedAccount = entity.cloudSyncedAccount
        if (cloudSyncedAccount == null) {
            statement.bindNull(24)
        } else {
            statement.bindText(24, cloudSyncedAccount)
        }
        val groupId = entity.groupId
        if (groupId == null) {
            statement.bindNull(25)
        } else {
            statement.bindText(25, groupId)
        }
        statement.bindLong(26, entity.dirtyForGroupShare.toLong())
        statement.bindLong(27, entity.deletedForGroupShare.toLong())
        val spaceId = entity.spaceId
        if (spaceId == null) {
            statement.bindNull(28)
        } else {
            statement.bindText(28, spaceId)
        }
        statement.bindLong(29, entity.groupType.toLong())
        // completedTime is bound as it is, so a zero value is stored as 0 and not as NULL.
        statement.bindLong(30, entity.completedTime)
        statement.bindLong(31, entity.favorite.toLong())
        statement.bindLong(32, entity.weight.toLong())
        val searchTitle = entity.searchTitle
        if (searchTitle == null) {
            statement.bindNull(33)
        } else {
            statement.bindText(33, searchTitle)
        }
        statement.bindLong(34, entity.type.toLong())
        val contentUri = entity.contentUri
        if (contentUri == null) {
            statement.bindNull(35)
        } else {
            statement.bindText(35, contentUri)
        }
    }
}
