/*
 * kind 0 maps a SyncItem to its graphId, giving null for a null item, and any other kind lists
 * reminder_uuid values from attached_file.
 */
package app.dornera

import androidx.sqlite.SQLiteConnection
import reminder.sync.SyncItem

class AttachedFileUuidQuery(private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? {
        when (kind) {
            0 -> {
                val syncItem = item as SyncItem?
                return syncItem?.graphId
            }
            else -> {
                val connection = item as SQLiteConnection
                // DISTINCT lists a reminder with several files only once, and finally closes the
                // statement even when reading throws.
                val statement = connection.prepare("SELECT DISTINCT reminder_uuid FROM attached_file")
                try {
                    val attachedFileUuidList = ArrayList<String?>()
                    while (statement.step()) {
                        attachedFileUuidList.add(statement.getText(0))
                    }
                    return attachedFileUuidList
                } finally {
                    statement.close()
                }
            }
        }
    }
}
