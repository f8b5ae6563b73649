/*
 * Mode 0 performs the same group id comparison as SpaceGroupMatcher. Any other mode marks the
 * space's reminders with item_status 0 as 1 by executing one prepared statement. It returns the
 * count that Room's getTotalChangedRows reports for the connection, and it closes the statement in
 * the finally block even when step throws.
 */
package com.samsung.android.app.reminder.base.utils

import androidx.sqlite.SQLiteConnection
import com.samsung.android.app.reminder.base.groupshare.GroupInfo
import com.samsung.android.sdk.mobileservice.social.share.Space
import androidx.room.util.getTotalChangedRows
/**
 * Mode 0 matches a GroupInfo against a Space payload. Any other mode runs an update on a
 * SQLiteConnection with a String payload.
 */
class SwitchableFunction(private val payload: Any?, private val mode: Int) : Function1<Any?, Any?> {
    override fun invoke(obj: Any?): Any? {
        when (this.mode) {
            0 -> {
                val space = this.payload as Space
                return space.getGroupId() == (obj as GroupInfo).groupId
            }
            else -> {
                val spaceId = this.payload as String?
                val conn = obj as SQLiteConnection
                val stmt = conn.prepare("UPDATE reminder SET item_status = 1 WHERE item_status = 0 AND space_id = ?")
                try {
                    if (spaceId == null) {
                        stmt.bindNull(1)
                    } else {
                        stmt.bindText(1, spaceId)
                    }
                    stmt.step()
                    return getTotalChangedRows(conn)
                } finally {
                    stmt.close()
                }
            }
        }
    }
}
