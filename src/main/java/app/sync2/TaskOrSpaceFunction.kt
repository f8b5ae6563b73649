/*
 * A function object with two jobs chosen by kind. Kind 0 maps an OutlookTask to fetched sync data
 * and fills in a default alert type. Any other kind deletes the space_category rows of one
 * space_id on the given connection.
 */
package app.sync2

import androidx.sqlite.SQLiteConnection
import app.util4.AlarmUtils
import com.samsung.android.app.reminder.data.sync.graph.GraphMapper
import com.samsung.android.app.reminder.data.sync.graph.OutlookTask
import com.samsung.android.app.reminder.data.sync.graph.extension.OutlookExtensionReminder

class TaskOrSpaceFunction(val owner: Any, val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val client = owner as GraphApiClient
                val task = value as OutlookTask?
                if (task == null) {
                    null
                } else {
                    val data = GraphMapper.mapToFetchedSyncData(task)
                    val alarm = data.reminder.alarm
                    var matched: Any? = null
                    val extensions = task.extensions
                    if (extensions != null) {
                        for (ext in extensions) {
                            // Only whether some extension matches matters, and the loop keeps the
                            // last match. A matching extension that is not an
                            // OutlookExtensionReminder throws ClassCastException.
                            if ("Com.Samsung.Reminder" == ext.extensionName) {
                                matched = ext as OutlookExtensionReminder
                            }
                        }
                    }
                    // An alarm gets its alert type from AlarmUtils.getNotificationType only when
                    // no reminder extension was found; otherwise the mapped value stays.
                    if (alarm != null && matched == null) {
                        alarm.alertType = AlarmUtils.getNotificationType(client.context)
                    }
                    data
                }
            }

            else -> {
                val spaceId = owner as String?
                val connection = value as SQLiteConnection
                val stmt = connection.prepare("DELETE FROM space_category WHERE space_id = ?")
                try {
                    // A null spaceId binds NULL, and since = NULL is never true in SQL, no rows
                    // are deleted in that case.
                    if (spaceId == null) {
                        stmt.bindNull(1)
                    } else {
                        stmt.bindText(1, spaceId)
                    }
                    stmt.step()
                } finally {
                    stmt.close()
                }
                Unit
            }
        }
    }
}
