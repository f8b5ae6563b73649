/*
 * On the row path, the statement is prepared, spaceId is bound, and every column index is resolved
 * once before stepping. Each row is then turned into a Reminder through its constructor plus
 * setters, and the statement is closed in finally, so it is released even if a read throws. The
 * string path never touches the database and only compares or concatenates spaceId with the input.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import com.samsung.android.app.reminder.model.type.Reminder

/**
 * kind 为 0 时读取指定空间中未删除的提醒；
 * 否则按输入字符串与 spaceId 组合出结果。
 * */
class SpaceReminderLoader(
    val spaceId: String?,
    val kind: Int
) : (Any?) -> Any? {
    /**
     * kind selects the behaviour. 0 treats connection as a SQLiteConnection and returns a List of
     * Reminder. Any other value treats connection as a String and returns a String.
     */
    override fun invoke(connection: Any?): Any? {
        return when (kind) {
            0 -> {
                connection as SQLiteConnection
                // The WHERE clause fixes is_deleted_for_cloud and is_deleted_for_gear to 0 and
                // group_type to 1, so every returned Reminder reads those fields back as 0, 0 and
                // 1.
                val sql = "SELECT * FROM reminder WHERE is_deleted_for_cloud = 0 AND is_deleted_for_gear = 0 AND group_type = 1 AND space_id=?"
                // The statement is prepared before the try, so a failure in prepare propagates
                // without any close being needed.
                val stmt = connection.prepare(sql)
                try {
                    // A null spaceId binds NULL, and because space_id = NULL is never true in SQL,
                    // the result is then an empty list.
                    if (spaceId == null) {
                        stmt.bindNull(1)
                    } else {
                        stmt.bindText(1, spaceId)
                    }
                    // Each index is looked up by name once, before the loop, so a column missing
                    // from reminder throws here before any row is read.
                    val columnIndexOrThrow = getColumnIndexOrThrow(stmt, "_id")
                    val columnIndexOrThrow2 = getColumnIndexOrThrow(stmt, "uuid")
                    val columnIndexOrThrow3 = getColumnIndexOrThrow(stmt, "cloud_uuid")
                    val columnIndexOrThrow4 = getColumnIndexOrThrow(stmt, "calendar_uuid")
                    val columnIndexOrThrow5 = getColumnIndexOrThrow(stmt, "graph_uuid")
                    val columnIndexOrThrow6 = getColumnIndexOrThrow(stmt, "event_type")
                    val columnIndexOrThrow7 = getColumnIndexOrThrow(stmt, "item_status")
                    val columnIndexOrThrow8 = getColumnIndexOrThrow(stmt, "item_color")
                    val columnIndexOrThrow10 =
                        getColumnIndexOrThrow(stmt, "title")
                    val columnIndexOrThrow11 = getColumnIndexOrThrow(stmt, "icon")
                    val columnIndexOrThrow12 =
                        getColumnIndexOrThrow(stmt, "time_created")
                    val columnIndexOrThrow13 =
                        getColumnIndexOrThrow(stmt, "last_modified_time")
                    val columnIndexOrThrow14 =
                        getColumnIndexOrThrow(stmt, "main_image_name")
                    val columnIndexOrThrow15 =
                        getColumnIndexOrThrow(stmt, "main_image_type")
                    val columnIndexOrThrow16 =
                        getColumnIndexOrThrow(stmt, "is_deleted_for_gear")
                    val columnIndexOrThrow17 =
                        getColumnIndexOrThrow(stmt, "is_gear_synced")
                    val columnIndexOrThrow18 =
                        getColumnIndexOrThrow(stmt, "is_dirty_for_gear")
                    val columnIndexOrThrow19 =
                        getColumnIndexOrThrow(stmt, "is_deleted_for_cloud")
                    val columnIndexOrThrow20 =
                        getColumnIndexOrThrow(stmt, "is_cloud_synced")
                    val columnIndexOrThrow21 =
                        getColumnIndexOrThrow(stmt, "is_dirty_for_cloud")
                    val columnIndexOrThrow22 =
                        getColumnIndexOrThrow(stmt, "is_deleted_for_graph")
                    val columnIndexOrThrow23 =
                        getColumnIndexOrThrow(stmt, "is_graph_synced")
                    val columnIndexOrThrow24 =
                        getColumnIndexOrThrow(stmt, "is_dirty_for_graph")
                    val columnIndexOrThrow25 =
                        getColumnIndexOrThrow(stmt, "cloud_synced_account")
                    val columnIndexOrThrow26 =
                        getColumnIndexOrThrow(stmt, "group_id")
                    val columnIndexOrThrow27 =
                        getColumnIndexOrThrow(stmt, "is_dirty_for_group_share")
                    val columnIndexOrThrow28 =
                        getColumnIndexOrThrow(stmt, "is_deleted_for_group_share")
                    val columnIndexOrThrow29 = getColumnIndexOrThrow(stmt, "space_id")
                    val columnIndexOrThrow30 =
                        getColumnIndexOrThrow(stmt, "group_type")
                    val columnIndexOrThrow31 =
                        getColumnIndexOrThrow(stmt, "completed_time")
                    val columnIndexOrThrow32 = getColumnIndexOrThrow(stmt, "favorite")
                    val columnIndexOrThrow33 = getColumnIndexOrThrow(stmt, "weight")
                    val columnIndexOrThrow34 =
                        getColumnIndexOrThrow(stmt, "search_title")
                    val columnIndexOrThrow35 = getColumnIndexOrThrow(stmt, "type")
                    val columnIndexOrThrow36 = getColumnIndexOrThrow(stmt, "content_uri")
                    // Rows are added in the order step returns them, and because no ORDER BY is
                    // given, this query does not fix that order.
                    val arrayList = ArrayList<Reminder>()
                    while (stmt.step()) {
                        // _id is read as a Long and narrowed to Int.
                        val tmpId = stmt.getLong(columnIndexOrThrow).toInt()
                        // uuid and cloud_uuid are read without a NULL check, unlike the nullable
                        // columns below, which are tested with isNull first.
                        val tmpUuid = stmt.getText(columnIndexOrThrow2)
                        val tmpCloudUuid = stmt.getText(columnIndexOrThrow3)
                        // calendar_uuid, graph_uuid, title, group_id and space_id are nullable:
                        // isNull is checked first, and null is passed instead of calling getText.
                        val tmpCalendarUuid =
                            if (stmt.isNull(columnIndexOrThrow4)) null
                            else stmt.getText(
                                columnIndexOrThrow4
                            )
                        val tmpGraphUuid =
                            if (stmt.isNull(columnIndexOrThrow5)) null
                            else stmt.getText(
                                columnIndexOrThrow5
                            )
                        val tmpItemStatus = stmt.getLong(columnIndexOrThrow7).toInt()
                        val tmpItemColor = stmt.getLong(columnIndexOrThrow8).toInt()
                        val tmpContents =
                            if (stmt.isNull(columnIndexOrThrow10)) null
                            else stmt.getText(
                                columnIndexOrThrow10
                            )
                        // time_created and last_modified_time stay Long without narrowing.
                        val tmpTimeCreated = stmt.getLong(columnIndexOrThrow12)
                        val tmpLastModifiedTime = stmt.getLong(columnIndexOrThrow13)
                        val tmpGroupId =
                            if (stmt.isNull(columnIndexOrThrow26)) null
                            else stmt.getText(
                                columnIndexOrThrow26
                            )
                        val tmpSpaceId =
                            if (stmt.isNull(columnIndexOrThrow29)) null
                            else stmt.getText(
                                columnIndexOrThrow29
                            )
                        // favorite is narrowed to Int and passed as the last constructor argument.
                        val tmpFavorite = stmt.getLong(columnIndexOrThrow32).toInt()
                        // The arguments follow the constructor's positional order, which differs
                        // from the column order: graph uuid comes before calendar uuid, and item
                        // color comes before title and item status. Reordering them could silently
                        // swap fields of the same type.
                        val reminder =
                            Reminder(
                                tmpId,
                                tmpUuid,
                                tmpCloudUuid,
                                tmpGraphUuid,
                                tmpCalendarUuid,
                                tmpItemColor,
                                tmpContents,
                                tmpTimeCreated,
                                tmpLastModifiedTime,
                                tmpItemStatus,
                                tmpGroupId,
                                tmpSpaceId,
                                tmpFavorite
                            )
                        // Event type, icon and all the remaining columns are set after
                        // construction instead of being passed to the constructor.
                        val tmpEventType = stmt.getLong(columnIndexOrThrow6).toInt()
                        reminder.setEventType(tmpEventType)
                        if (stmt.isNull(columnIndexOrThrow11)) {
                            reminder.iconImage = null
                        } else {
                            // icon is read as a blob, so iconImage holds raw bytes or null.
                            reminder.iconImage = stmt.getBlob(columnIndexOrThrow11)
                        }
                        // main_image_name, cloud_synced_account, search_title and content_uri each
                        // get an explicit null when the column is NULL.
                        if (stmt.isNull(columnIndexOrThrow14)) {
                            reminder.mainImageName = null
                        } else {
                            reminder.mainImageName = stmt.getText(columnIndexOrThrow14)
                        }
                        val tmpMainImageType = stmt.getLong(columnIndexOrThrow15).toInt()
                        reminder.mainImageType = tmpMainImageType
                        // Each sync flag for gear, cloud, graph and group share is copied as an
                        // Int and is not converted to Boolean.
                        val tmpIsDeletedForGear = stmt.getLong(columnIndexOrThrow16).toInt()
                        reminder.deletedForGear = tmpIsDeletedForGear
                        val tmpIsGearSynced = stmt.getLong(columnIndexOrThrow17).toInt()
                        reminder.gearSynced = tmpIsGearSynced
                        val tmpIsDirtyForGear = stmt.getLong(columnIndexOrThrow18).toInt()
                        reminder.dirtyForGear = tmpIsDirtyForGear
                        val tmpIsDeletedForCloud = stmt.getLong(columnIndexOrThrow19).toInt()
                        reminder.deletedForCloud = tmpIsDeletedForCloud
                        val tmpIsCloudSynced = stmt.getLong(columnIndexOrThrow20).toInt()
                        reminder.cloudSynced = tmpIsCloudSynced
                        val tmpIsDirtyForCloud = stmt.getLong(columnIndexOrThrow21).toInt()
                        reminder.dirtyForCloud = tmpIsDirtyForCloud
                        val tmpIsDeletedForGraph = stmt.getLong(columnIndexOrThrow22).toInt()
                        reminder.deletedForGraph = tmpIsDeletedForGraph
                        val tmpIsGraphSynced = stmt.getLong(columnIndexOrThrow23).toInt()
                        reminder.graphSynced = tmpIsGraphSynced
                        val tmpIsDirtyForGraph = stmt.getLong(columnIndexOrThrow24).toInt()
                        reminder.dirtyForGraph = tmpIsDirtyForGraph
                        if (stmt.isNull(columnIndexOrThrow25)) {
                            reminder.cloudSyncedAccount = null
                        } else {
                            reminder.cloudSyncedAccount = stmt.getText(columnIndexOrThrow25)
                        }
                        val tmpIsDirtyForGroupShare = stmt.getLong(columnIndexOrThrow27).toInt()
                        reminder.dirtyForGroupShare = tmpIsDirtyForGroupShare
                        val tmpIsDeletedForGroupShare = stmt.getLong(columnIndexOrThrow28).toInt()
                        reminder.deletedForGroupShare = tmpIsDeletedForGroupShare
                        val tmpGroupType = stmt.getLong(columnIndexOrThrow30).toInt()
                        reminder.groupType = tmpGroupType
                        // completed_time stays a Long, and weight also stays a Long and goes
                        // through setWeight.
                        val tmpCompletedTime = stmt.getLong(columnIndexOrThrow31)
                        reminder.completedTime = tmpCompletedTime
                        val tmpWeight = stmt.getLong(columnIndexOrThrow33)
                        reminder.setWeight(tmpWeight)
                        if (stmt.isNull(columnIndexOrThrow34)) {
                            reminder.searchTitle = null
                        } else {
                            reminder.searchTitle = stmt.getText(columnIndexOrThrow34)
                        }
                        val tmpType = stmt.getLong(columnIndexOrThrow35).toInt()
                        reminder.type = tmpType
                        if (stmt.isNull(columnIndexOrThrow36)) {
                            reminder.contentUri = null
                        } else {
                            reminder.contentUri = stmt.getText(columnIndexOrThrow36)
                        }
                        // Each row yields exactly one Reminder, so a space with no matching rows
                        // returns an empty list.
                        arrayList.add(reminder)
                    }
                    arrayList
                } finally {
                    // Closing in finally releases the prepared statement on both normal return and
                    // exceptions.
                    stmt.close()
                }
            }
            else -> {
                // On this path connection must be a String, or the cast throws ClassCastException.
                val input = connection as String
                // For blank input, the shorter of spaceId and input is returned, and input wins a
                // tie. spaceId "ab" with input of three spaces returns "ab", while spaceId "abc"
                // with the same input returns the spaces. spaceId must be non-null here.
                if (input.isBlank()) {
                    if (spaceId!!.length < input.length) spaceId else input
                } else {
                    // For non-blank input, spaceId comes first, so spaceId "s1" and input "x" give
                    // "s1x". A null spaceId gives "nullx" through Kotlin's nullable string
                    // concatenation.
                    spaceId + input
                }
            }
        }
    }

}
