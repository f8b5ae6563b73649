/*
 * Applies one page of sync deltas to local storage for spaceId. Created or updated items are
 * written locally unless ContainedItemFilter matches them against the dirty local list. Deletions
 * go to a SyncItemDispatcher, and the ReminderProvider base URI is notified. Graph ids of written
 * items may be added to the shared updateList set, and the result is syncer.isSyncBlocked().
 */
package app.dornera

import app.reminder.sync.ContainedItemFilter
import app.reminder.sync.SyncItemDispatcher
import app.reminder.sync.SyncItemLogConsumerD
import app.reminder.sync.SyncItemLogConsumerA
import com.samsung.android.app.reminder.data.sync.graph.GraphLogger
import app.reminder.util.NetworkUtils
import reminder.data.ReminderProvider
import reminder.sync.SyncItem
import java.util.stream.Collectors

class GarroVoRunner(
    private val updateList: MutableSet<String?>,
    private val syncer: GarroVoRunnerImpl,
    private val spaceId: String,
    private val tag: String,
) : Function1<List<SyncItem>, Any?> {
    override fun invoke(
        list: List<SyncItem>
    ): Any? {
        GraphLogger.i(
            "GarroVoRunnerImpl",
            "paging update local",
        )
        val logging = if (tag == "") {
            true
        } else {
            false
        }
        val idsToSyncGlance = ArrayList<String?>()
        // Inside this block the name updateList refers to a local filtered list that shadows the
        // constructor's set.
        if (list.isNotEmpty()) {
            // Created or updated deltas.
            val updateList =
                list.stream().filter { GarroVoFunction(0).invoke(it) as Boolean }
                    .collect(Collectors.toList())
            val localDataSource = syncer.localDataSource
            val store = localDataSource.syncItemHelper
            val localUpdateList = store.getLocalListFromDirty(spaceId) as List<SyncItem>
            GraphLogger.i(
                "GraphLocalDataSource",
                "Created or Updated delta list: ${updateList.size}",
            )
            updateList.forEach(SyncItemLogConsumerA())
            // Only items that ContainedItemFilter rejects stay to be written and counted in the
            // next log.
            updateList.removeIf(ContainedItemFilter(localUpdateList))
            GraphLogger.i(
                "GraphLocalDataSource",
                "Created or Updated delta list after remove: ${updateList.size}",
            )

            // Each remaining item is stored with no group and with this runner's spaceId.
            for (item in updateList) {
                item.reminder.groupId = null
                item.reminder.spaceId = spaceId
                store.updateLocalTodo(localDataSource.context, item)
            }

            // Ids are only collected when no tag is given.
            if (logging) {
                // Example: written items with graph ids g1 and g2 add both ids, and a null graphId
                // is added as null.
                val glanceIds =
                    updateList.stream().map { QueryOrSerializeFunction(0).invoke(it) as String? }
                        .collect(Collectors.toList())
                idsToSyncGlance.addAll(glanceIds)
            }

            // Deleted deltas.
            val deleteList =
                list.stream().filter(IsDeletedDelta()::invoke).collect(Collectors.toList())
            val deleteDataSource = syncer.localDataSource
            GraphLogger.i(
                "GraphLocalDataSource",
                "Deleted delta list: ${deleteList.size}",
            )
            // deleteList holds only OP_DELETED items, so items of any type other than created,
            // updated or deleted land in neither list.
            deleteList.forEach(SyncItemLogConsumerD())
            deleteList.forEach(SyncItemDispatcher(deleteDataSource, 0))
            // Sent for any non-empty page, even when both filtered lists end up empty.
            NetworkUtils.notifyChange(localDataSource.context.contentResolver, ReminderProvider.baseUri)
        }
        // updateList is the constructor's set again here, so for an empty page or uncollected ids
        // nothing is added.
        updateList.addAll(idsToSyncGlance.toSet())
        GraphLogger.i(
            "GarroVoRunnerImpl",
            "localUpdateList size is ${updateList.size}",
        )

        return syncer.isSyncBlocked()
    }
}
