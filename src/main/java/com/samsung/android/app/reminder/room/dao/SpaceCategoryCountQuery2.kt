/*
 * In mode 0, counts the space_category rows in the given space that are not deleted for cloud and
 * returns the count as an Int. In any other mode, it puts the Int argument into the payload Bundle
 * under CreateReminderTimeRepeat and returns Unit.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import android.os.Bundle

class SpaceCategoryCountQuery2(@JvmField val payload: Any?, @JvmField val mode: Int) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        // Any mode other than 0 stores the given repeat value into the payload bundle
        if (mode != 0) {
            // If payload is not a Bundle or arg is not an Int, the casts throw ClassCastException.
            payload as Bundle
            payload.putInt("CreateReminderTimeRepeat", arg as Int)
            return Unit
        }

        val spaceId = payload as String?
        val conn = arg as SQLiteConnection

        // count(*)_id names the count column _id, but it is read by position 0. Binding NULL for
        // spaceId never satisfies =, so a null space gives 0.
        val stmt = conn.prepare("SELECT count(*)_id FROM space_category WHERE space_id = ?  AND is_deleted_for_cloud = 0")

        try {
            if (spaceId == null) {
                stmt.bindNull(1)
            } else {
                stmt.bindText(1, spaceId)
            }

            // count(*) always returns one row, so the 0 branch applies only if step returns false;
            // the Long count is narrowed to Int.
            val count = if (stmt.step()) {
                stmt.getLong(0).toInt()
            } else 0

            return count
        } finally {
            stmt.close()
        }
    }
}
