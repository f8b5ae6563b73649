/*
 * Function object whose behavior is set by kind: 0 logs a String uuid and returns Unit, and any
 * other kind returns whether a ListItem2 has rank 0. The argument must match the kind, or the cast
 * throws.
 */
package app.alarm

import app.gear2.SyncLog
import reminder.list2.ListItem2

class AlarmFunction(val kind: Int) : (Any) -> Any {
    override fun invoke(p: Any): Any = when (kind) {
        0 -> {
            val uuid = p as String
            SyncLog.logTagged(uuid, "uuid", "setAlarm: ", uuid, "DateAlarm")
            Unit
        }
        else -> {
            val item = p as ListItem2
            item.rank == 0
        }
    }
}
