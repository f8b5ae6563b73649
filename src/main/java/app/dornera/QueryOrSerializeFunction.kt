/*
 * Three behaviours keyed by kind: 0 maps a SyncItem to its graphId, 1 lists reminder_uuid values
 * from dates rows with an rrule, and any other kind sets a kotlinx JsonBuilder to ignore unknown
 * keys and parse leniently.
 */
package app.dornera

import androidx.sqlite.SQLiteConnection
import kotlinx.serialization.json.JsonBuilder as JsonConfig
import reminder.sync.SyncItem

class QueryOrSerializeFunction(private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? {
        when (kind) {
            0 -> {
                val syncItem = item as SyncItem?
                return syncItem?.graphId
            }
            1 -> {
                val connection = item as SQLiteConnection
                val statement = connection.prepare("SELECT reminder_uuid FROM dates WHERE rrule IS NOT NULL")
                // The statement is closed in finally even if reading a row throws, and repeated
                // uuids are kept because the query has no DISTINCT.
                try {
                    val dateSyncItems = ArrayList<String?>()
                    while (statement.step()) {
                        dateSyncItems.add(statement.getText(0))
                    }
                    return dateSyncItems
                } finally {
                    statement.close()
                }
            }
            else -> {
                val builder = item as JsonConfig
                builder.ignoreUnknownKeys = true
                builder.isLenient = true
                return Unit
            }
        }
    }
}
