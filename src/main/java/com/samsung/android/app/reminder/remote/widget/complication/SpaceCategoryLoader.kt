/*
 * A single function object with two behaviours chosen by mode. Mode 0 sets the receiver's
 * semantics content description to spaceId and returns Unit. Any other mode runs a query on a
 * SQLiteConnection and maps the first matching space_category row to a SpaceCategory, or returns
 * null when no row matches. The caller must pass the argument type its mode expects, since the
 * argument is cast without a check.
 */
package com.samsung.android.app.reminder.remote.widget.complication

import androidx.glance.semantics.contentDescription
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.samsung.android.app.reminder.model.type.SpaceCategory

class SpaceCategoryLoader(
    private val spaceId: String?,
    private val mode: Int,
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (mode) {
            // spaceId must be non-null in this mode, because the !! throws otherwise.
            0 -> {
                // Applies the text as semantics content of the receiver
                (arg as androidx.glance.semantics.SemanticsPropertyReceiver).contentDescription = spaceId!!
                return Unit
            }
            else -> {
                // Any mode other than 0 is treated as a database load, and the argument must be a
                // SQLiteConnection.
                val stmt = (arg as SQLiteConnection).prepare(
                    "SELECT * FROM space_category WHERE space_id = ?"
                )
                try {
                    // In SQL, space_id = NULL is never true, so a null spaceId matches no row and
                    // the method returns null.
                    if (spaceId == null) {
                        stmt.bindNull(1)
                    } else {
                        stmt.bindText(1, spaceId)
                    }
                    // Each lookup throws if its column is missing from the result, before any row
                    // is read, so all twenty listed columns must exist.
                    val idOrd = getColumnIndexOrThrow(stmt, "_id")
                    val spaceIdOrd = getColumnIndexOrThrow(stmt, "space_id")
                    val groupIdOrd = getColumnIndexOrThrow(stmt, "group_id")
                    val typeOrd = getColumnIndexOrThrow(stmt, "type")
                    val nameOrd = getColumnIndexOrThrow(stmt, "name")
                    val colorOrd = getColumnIndexOrThrow(stmt, "color")
                    val visibleOrd = getColumnIndexOrThrow(stmt, "visible")
                    val contentsUpdateTimeOrd = getColumnIndexOrThrow(stmt, "contents_update_time")
                    val isOwnedByMeOrd = getColumnIndexOrThrow(stmt, "is_owned_by_me")
                    val membersCountOrd = getColumnIndexOrThrow(stmt, "membersCount")
                    val statusOrd = getColumnIndexOrThrow(stmt, "status")
                    val extraInfoOrd = getColumnIndexOrThrow(stmt, "extra_info")
                    val modTimestampOrd = getColumnIndexOrThrow(stmt, "mod_timestamp")
                    val orderIndexOrd = getColumnIndexOrThrow(stmt, "order_index")
                    val categoryColorOrd = getColumnIndexOrThrow(stmt, "category_color")
                    val iconIndexOrd = getColumnIndexOrThrow(stmt, "icon_index")
                    val pinOrd = getColumnIndexOrThrow(stmt, "pin")
                    val isDeletedForCloudOrd = getColumnIndexOrThrow(stmt, "is_deleted_for_cloud")
                    val isCloudSyncedOrd = getColumnIndexOrThrow(stmt, "is_cloud_synced")
                    val isDirtyForCloudOrd = getColumnIndexOrThrow(stmt, "is_dirty_for_cloud")
                    var value: SpaceCategory? = null
                    // Only the first row is read; any further rows with the same space_id are
                    // ignored.
                    if (stmt.step()) {
                        // Nullable text columns are checked with isNull before reading. Integer
                        // columns are read as Long and narrowed with toInt, except
                        // contents_update_time, mod_timestamp and order_index, which stay Long.
                        // pin becomes true for any non-zero value.
                        value = SpaceCategory(
                            stmt.getLong(idOrd).toInt(),
                            (if (stmt.isNull(spaceIdOrd)) null else stmt.getText(spaceIdOrd)),
                            (if (stmt.isNull(groupIdOrd)) null else stmt.getText(groupIdOrd)),
                            stmt.getLong(typeOrd).toInt(),
                            (if (stmt.isNull(nameOrd)) null else stmt.getText(nameOrd)),
                            stmt.getLong(colorOrd).toInt(),
                            stmt.getLong(visibleOrd).toInt(),
                            stmt.getLong(contentsUpdateTimeOrd),
                            stmt.getLong(isOwnedByMeOrd).toInt(),
                            stmt.getLong(membersCountOrd).toInt(),
                            stmt.getLong(statusOrd).toInt(),
                            if (!stmt.isNull(extraInfoOrd)) stmt.getText(extraInfoOrd) else null,
                            stmt.getLong(modTimestampOrd),
                            stmt.getLong(orderIndexOrd),
                            stmt.getLong(categoryColorOrd).toInt(),
                            stmt.getLong(iconIndexOrd).toInt(),
                            stmt.getLong(pinOrd).toInt() != 0,
                            stmt.getLong(isDeletedForCloudOrd).toInt(),
                            stmt.getLong(isCloudSyncedOrd).toInt(),
                            stmt.getLong(isDirtyForCloudOrd).toInt(),
                        )
                    }
                    return value
                } finally {
                    // Closing in finally releases the statement on the normal return and on any
                    // thrown exception, such as a missing column.
                    stmt.close()
                }
            }
        }
    }
}
