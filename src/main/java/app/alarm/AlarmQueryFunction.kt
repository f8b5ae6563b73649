/*
 * The kind and the target's type select one of three jobs: kind 0 adds an Int to a target HashSet,
 * kind 1 queries pre-notify alarm ids for a target uuid, and other kinds build a shortcut item
 * from an Int and the target cache's context.
 */
package app.alarm

import androidx.sqlite.SQLiteConnection
import com.samsung.android.app.reminder.R
import reminder.list.CalendarColorProviderCache
import reminder.list.ReminderListItem

class AlarmQueryFunction(private val target: Any?, private val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        return when (kind) {
            0 -> {
                val hashSet = target as HashSet<Int>
                val value = o as Int
                hashSet.add(value)
                Unit
            }
            1 -> {
                val uuid = target as String
                val connection = o as SQLiteConnection
                // Every matching _id is collected into a list, and an unknown uuid yields an empty
                // list. The finally block closes the statement even when binding or stepping
                // throws.
                val statement = connection.prepare("SELECT _id FROM alarm_pre_notify WHERE reminder_uuid == ?")
                try {
                    statement.bindText(1, uuid)
                    val ids = ArrayList<Long>()
                    while (statement.step()) {
                        ids.add(statement.getLong(0))
                    }
                    ids
                } finally {
                    statement.close()
                }
            }
            else -> {
                val cache = target as CalendarColorProviderCache
                ReminderListItem.createShortcut(o as Int, cache.context.getString(R.string.localized_no_trashcan))
            }
        }
    }
}
