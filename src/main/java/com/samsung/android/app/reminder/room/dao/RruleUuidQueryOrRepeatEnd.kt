package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import android.os.Bundle

// Kind 0 looks up reminder uuids by rrule; any other kind stores the repeat end time in a bundle.
class RruleUuidQueryOrRepeatEnd(
    private val queryParam: Any?,
    private val kind: Int
) : (Any?) -> Any? {
    /**
     * With kind 0 the connection is a SQLiteConnection; with any other kind it is the duration value
     * itself, cast to Long.
     */
    override fun invoke(connection: Any?): Any? {
        if (kind == 0) {
            val rrule = queryParam as String
            val conn = connection as SQLiteConnection
            // The rrule is matched as a substring anywhere in the stored rule, so % or _ inside it
            // also act as wildcards.
            val statement = conn.prepare("SELECT reminder_uuid FROM dates WHERE rrule LIKE '%' || ? || '%'")
            val list = mutableListOf<String>()
            try {
                statement.bindText(1, rrule)
                while (statement.step()) {
                    list.add(statement.getText(0))
                }
            } finally {
                statement.close()
            }
            return list
        }
        val bundle = queryParam as Bundle
        bundle.putLong("CreateReminderTimeRepeatEndDuration", connection as Long)
        return kotlin.Unit
    }
}
