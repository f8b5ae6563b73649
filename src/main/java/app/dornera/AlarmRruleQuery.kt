/*
 * One callable with two behaviours picked by kind: 0 tests whether a SyncItem was created or
 * updated, and any other kind returns the reminder_uuid of every alarm_event row that has an
 * rrule.
 */
package app.dornera

import androidx.sqlite.SQLiteConnection
import com.samsung.android.app.reminder.data.dornera.syncdata.SyncData.OpType
import reminder.sync.SyncItem

class AlarmRruleQuery(private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? {
        when (kind) {
            0 -> {
                // The argument must be a non-null SyncItem for this cast.
                val syncItem = item as SyncItem
                val opType = syncItem.opType
                return (opType == OpType.OP_CREATED) || (opType == OpType.OP_UPDATED)
            }
            else -> {
                val connection = item as SQLiteConnection
                val statement = connection.prepare("SELECT reminder_uuid FROM alarm_event WHERE rrule IS NOT NULL")
                // finally closes the statement even if step or getText throws.
                try {
                    val ruleList = ArrayList<String?>()
                    while (statement.step()) {
                        ruleList.add(statement.getText(0))
                    }
                    return ruleList
                } finally {
                    statement.close()
                }
            }
        }
    }
}
