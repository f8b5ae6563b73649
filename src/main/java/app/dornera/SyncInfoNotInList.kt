/*
 * Keeps a SyncOperation only when its graphId is not in the captured id list.
 */
package app.dornera

import reminder.sync.SyncOperation

class SyncInfoNotInList(private val graphIds: List<String?>) : Function1<SyncOperation, Boolean> {
    override fun invoke(query: SyncOperation): Boolean {
        return !graphIds.contains(query.graphId)
    }
}
