/*
 * Returns the reminder_uuid of each dates row whose rrule contains keyword and contains ruleValue
 * either followed by a semicolon or at the very end. For example, with ruleValue X, an rrule
 * ending in X or containing X; matches, while one whose only X is followed by another character
 * does not.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class RruleReminderUuidQuery(@JvmField val keyword: String, @JvmField val ruleValue: String?) : (SQLiteConnection) -> Any {

    override fun invoke(conn: SQLiteConnection): Any {
        // The bound values are used inside LIKE patterns, so any % or _ in keyword or ruleValue
        // acts as a wildcard.
        val stmt = conn.prepare("SELECT reminder_uuid FROM dates WHERE rrule LIKE '%' || ? || '%' AND (rrule LIKE '%' || ? || ';' || '%' OR rrule LIKE '%' || ?)")

        val list = java.util.ArrayList<String>()
        try {
            stmt.bindText(1, keyword)
            // A null ruleValue turns both concatenated patterns into NULL, and LIKE NULL is never
            // true, so the list comes back empty.
            if (ruleValue == null) stmt.bindNull(2) else stmt.bindText(2, ruleValue)
            if (ruleValue == null) stmt.bindNull(3) else stmt.bindText(3, ruleValue)

            while (stmt.step()) {
                list.add(stmt.getText(0))
            }
            return list
        } finally {
            stmt.close()
        }
    }
}
