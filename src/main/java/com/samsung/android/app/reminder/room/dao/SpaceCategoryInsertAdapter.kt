/*
 * Maps a SpaceCategory onto a twenty-placeholder insert-or-replace statement for space_category.
 * Room calls createQuery for the text and bind for each entity. bind must fill each position in
 * the order of the column list.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteStatement
import com.samsung.android.app.reminder.model.type.SpaceCategory
import androidx.room.EntityInsertAdapter

// Insert-or-replace adapter for the space_category table.
class SpaceCategoryInsertAdapter : EntityInsertAdapter<SpaceCategory>() {
    override fun createQuery(): String {
        // The first placeholder is _id wrapped in nullif, so an entity id of 0 is inserted as
        // NULL. If the new row conflicts with an existing one, that row is deleted and replaced.
        return "INSERT OR REPLACE INTO `space_category` (`_id`,`space_id`,`group_id`,`type`,`name`,`color`,`visible`,`contents_update_time`,`is_owned_by_me`,`membersCount`,`status`,`extra_info`,`mod_timestamp`,`order_index`,`category_color`,`icon_index`,`pin`,`is_deleted_for_cloud`,`is_cloud_synced`,`is_dirty_for_cloud`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    }

    override fun bind(statement: SQLiteStatement, entity: SpaceCategory) {
        statement.bindLong(1, entity.id.toLong())
        val spaceId = entity.spaceId
        if (spaceId == null) statement.bindNull(2) else statement.bindText(2, spaceId)
        val groupId = entity.groupId
        if (groupId == null) statement.bindNull(3) else statement.bindText(3, groupId)
        statement.bindLong(4, entity.type.toLong())
        val name = entity.name
        if (name == null) statement.bindNull(5) else statement.bindText(5, name)
        statement.bindLong(6, entity.color.toLong())
        statement.bindLong(7, entity.visible.toLong())
        statement.bindLong(8, entity.contentsUpdateTime)
        statement.bindLong(9, entity.isOwnedByMe.toLong())
        statement.bindLong(10, entity.membersCount.toLong())
        statement.bindLong(11, entity.status.toLong())
        val extra = entity.extraInfo
        // spaceId, groupId, name and extraInfo are the nullable fields and bind NULL when absent.
        // All other values are bound as integers.
        if (extra == null) statement.bindNull(12) else statement.bindText(12, extra)
        // modifiedTime and index feed mod_timestamp and order_index, whose names differ from the
        // fields.
        statement.bindLong(13, entity.modifiedTime)
        statement.bindLong(14, entity.index)
        statement.bindLong(15, entity.categoryColor.toLong())
        statement.bindLong(16, entity.iconIndex.toLong())
        // isPin is the one Boolean and is stored as 1 or 0. The cloud state fields are bound as
        // they are.
        statement.bindLong(17, if (entity.isPin) 1L else 0L)
        statement.bindLong(18, entity.isDeletedForCloud.toLong())
        statement.bindLong(19, entity.isCloudSynced.toLong())
        statement.bindLong(20, entity.dirtyForCloud.toLong())
    }
}
