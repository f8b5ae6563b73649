/*
 * Chooses its behaviour by kind. Kind 0 treats the captured value as a group id, reads the first
 * space_category row with that group_id and is_deleted_for_cloud = 0 on the given connection, and
 * maps it into a SpaceCategory, or returns null when none matches. Any other kind writes the Int
 * argument into the captured Bundle under CreateReminderOccasion and returns Unit.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import android.os.Bundle
import com.samsung.android.app.reminder.model.type.SpaceCategory

class SpaceCategoryQueryOrOccasionSave(private val capturedArg: Any?, private val kind: Int) : (Any) -> Any? {
    override fun invoke(p: Any): Any? {
        when (this.kind) {
            0 -> {
                // The captured value may be null, so it is cast to a nullable String.
                val groupId = this.capturedArg as String?
                val stmt = (p as SQLiteConnection).prepare("SELECT * FROM space_category WHERE group_id = ? AND is_deleted_for_cloud = 0")
                // try is used as an expression: the SpaceCategory or null from the branch below
                // becomes the result, and finally closes the statement without changing that
                // value.
                return try {
                    // A null group id is bound as NULL, and group_id = NULL is never true in SQL,
                    // so no row matches and the result is null.
                    if (groupId == null) {
                        stmt.bindNull(1)
                    } else {
                        stmt.bindText(1, groupId)
                    }

                    // Column indices are resolved once by name because SELECT * fixes no order; a
                    // missing column throws here, before any row is read.
                    val idCol = getColumnIndexOrThrow(stmt, "_id")
                    val spaceIdCol = getColumnIndexOrThrow(stmt, "space_id")
                    val groupIdCol = getColumnIndexOrThrow(stmt, "group_id")
                    val typeCol = getColumnIndexOrThrow(stmt, "type")
                    val nameCol = getColumnIndexOrThrow(stmt, "name")
                    val colorCol = getColumnIndexOrThrow(stmt, "color")
                    val visibleCol = getColumnIndexOrThrow(stmt, "visible")
                    val contentsUpdateTimeCol = getColumnIndexOrThrow(stmt, "contents_update_time")
                    val isOwnedByMeCol = getColumnIndexOrThrow(stmt, "is_owned_by_me")
                    val membersCountCol = getColumnIndexOrThrow(stmt, "membersCount")
                    val statusCol = getColumnIndexOrThrow(stmt, "status")
                    val extraInfoCol = getColumnIndexOrThrow(stmt, "extra_info")
                    val modTimestampCol = getColumnIndexOrThrow(stmt, "mod_timestamp")
                    val orderIndexCol = getColumnIndexOrThrow(stmt, "order_index")
                    val categoryColorCol = getColumnIndexOrThrow(stmt, "category_color")
                    val iconIndexCol = getColumnIndexOrThrow(stmt, "icon_index")
                    val pinCol = getColumnIndexOrThrow(stmt, "pin")
                    val isDeletedForCloudCol = getColumnIndexOrThrow(stmt, "is_deleted_for_cloud")
                    val isCloudSyncedCol = getColumnIndexOrThrow(stmt, "is_cloud_synced")
                    val isDirtyForCloudCol = getColumnIndexOrThrow(stmt, "is_dirty_for_cloud")

                    // Only the first row is read; with no ORDER BY, which row comes first is not
                    // fixed when several categories share the group id.
                    if (stmt.step()) {
                        val id = stmt.getLong(idCol).toInt()
                        // space_id, group_id, name and extra_info may be NULL and are checked with
                        // isNull; the numeric columns are read directly.
                        val spaceId = if (stmt.isNull(spaceIdCol)) null else stmt.getText(spaceIdCol)
                        val grpId = if (stmt.isNull(groupIdCol)) null else stmt.getText(groupIdCol)
                        val type = stmt.getLong(typeCol).toInt()
                        val name = if (stmt.isNull(nameCol)) null else stmt.getText(nameCol)
                        val color = stmt.getLong(colorCol).toInt()
                        val visible = stmt.getLong(visibleCol).toInt()
                        val contentsUpdateTime = stmt.getLong(contentsUpdateTimeCol)
                        val isOwnedByMe = stmt.getLong(isOwnedByMeCol).toInt()
                        val membersCount = stmt.getLong(membersCountCol).toInt()
                        val status = stmt.getLong(statusCol).toInt()
                        val extraInfo = if (stmt.isNull(extraInfoCol)) null else stmt.getText(extraInfoCol)
                        val modTimestamp = stmt.getLong(modTimestampCol)
                        val orderIndex = stmt.getLong(orderIndexCol)
                        val categoryColor = stmt.getLong(categoryColorCol).toInt()
                        val iconIndex = stmt.getLong(iconIndexCol).toInt()
                        // pin becomes true for any nonzero value, while the three cloud flags are
                        // kept as raw Ints.
                        val pin = stmt.getLong(pinCol).toInt() != 0
                        val isDeletedForCloud = stmt.getLong(isDeletedForCloudCol).toInt()
                        val isCloudSynced = stmt.getLong(isCloudSyncedCol).toInt()
                        val isDirtyForCloud = stmt.getLong(isDirtyForCloudCol).toInt()

                        // Arguments are passed by position in the same order as the lookups above,
                        // so reordering either side changes which value lands in which field.
                        SpaceCategory(
                            id, spaceId, grpId, type, name, color,
                            visible, contentsUpdateTime, isOwnedByMe, membersCount,
                            status, extraInfo, modTimestamp, orderIndex,
                            categoryColor, iconIndex, pin, isDeletedForCloud,
                            isCloudSynced, isDirtyForCloud
                        )
                    } else {
                        null
                    }
                } finally {
                    stmt.close()
                }
            }
            else -> {
                (this.capturedArg as Bundle).putInt("CreateReminderOccasion", p as Int)
                return Unit
            }
        }
    }
}
