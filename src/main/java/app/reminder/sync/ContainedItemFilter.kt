package app.reminder.sync

import com.samsung.android.app.reminder.data.sync.graph.GraphLogger
import reminder.sync.SyncItem
import java.util.function.Predicate

/**
 * Matches a server delta whose graph id belongs to one of the given local items (the folder's
 * dirty reminders or the dirty categories), so a pending local edit is not overwritten by the
 * server copy.
 */
class ContainedItemFilter(private val localItems: List<SyncItem>) : Predicate<SyncItem?> {
    override fun test(item: SyncItem?): Boolean {
        for (local in localItems) {
            if (local.graphId != null && local.graphId == item?.graphId) {
                GraphLogger.w("GraphLocalDataSource", "Sync Data is changed locally: $item")
                return true
            }
        }
        return false
    }
}
