/*
 * Reads and writes the local reminder and category store for the Graph sync. It lists categories
 * of type 2, moves dirty reminders out of a folder before deleting the folder, stores migration
 * values, and merges sync results into local reminders and categories. Every store access goes
 * through repository: its repository is cast to SyncRepository, and that object's dataSource to
 * ReminderRemoteDataSource, to reach cloudJobStore. Both merge methods read the current local row
 * while holding a lock on repository, then compare its updatedTime with newItem. A local row that
 * is newer only gets graph ids written into it; otherwise oldItem is saved.
 */
package app.reminder.sync

import android.content.Context
import android.text.TextUtils
import androidx.room.util.performBlocking
import app.space.sync.ReminderRemoteDataSource
import app.model.SyncRepository
import app.sync.IdExtractor
import app.ui.base.MigrationPrefs
import com.samsung.android.app.reminder.data.dornera.syncdata.SyncData.OpType
import com.samsung.android.app.reminder.data.sync.graph.GraphLogger
import com.samsung.android.app.reminder.model.repository.DataCallback.RequestType
import com.samsung.android.app.reminder.model.type.Contents
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.model.type.SpaceCategory
import com.samsung.android.app.reminder.room.dao.ContentsGarroVoUpdate
import com.samsung.android.app.reminder.room.dao.GroupReminderListQuery
import com.samsung.android.app.reminder.room.dao.SpaceCategorySpaceIdUpdate
import com.samsung.android.app.reminder.room.dao.UpdateReminderGroupSpaceGraph
import reminder.sync.SyncItem
import java.util.Collections
import java.util.stream.Collectors

class LocalDataSource(@JvmField val context: Context) {

    /**
     * repository and syncItemHelper both refer to this single SyncItemHelper instance.
     */
    val repository: SyncItemHelper = SyncItemHelper(context)
    @JvmField val syncItemHelper: SyncItemHelper = repository

    /**
     * Copies every category returned by getCategoriesByTypes(2) into a new list; the list is empty
     * when there are none.
     */
    fun loadAllFolders(): ArrayList<SpaceCategory> {
        val categories = ArrayList<SpaceCategory>()
        ((repository.repository as SyncRepository).dataSource as ReminderRemoteDataSource).cloudJobStore.getCategoriesByTypes(2)
            .forEach { categories.add(it) }
        return categories
    }

    /**
     * Unlike loadAllFolders, this returns null rather than an empty list when no category is
     * found. Otherwise it returns the spaceId of each category, in order, each added by
     * PredictionMerger with kind 0.
     */
    fun getUnsyncedItems(): ArrayList<String>? {
        val categories = ((repository.repository as SyncRepository).dataSource as ReminderRemoteDataSource).cloudJobStore.getCategoriesByTypes(2)
        return if (categories.isEmpty()) null else ArrayList<String>().apply {
            categories.forEach(
                PredictionMerger(this, 0)
            )
        }
    }

    /**
     * Reminders still dirty under spaceId that pass NotDeletedFilter are reduced by IdExtractor
     * and handed to moveToTasks, so they leave the folder before it is deleted with
     * RequestType.GRAPH. The delete runs even when nothing was moved.
     */
    fun cleanInvalidFolderItems(spaceId: String) {
        GraphLogger.e("GraphLocalDataSource", "moveUnSyncedTodoDeleteInvalidFolder $spaceId")
        val reminders = repository.getLocalListFromDirty(spaceId).stream()
            .filter(NotDeletedFilter())
            .map(IdExtractor())
            .collect(Collectors.toList<Any?>()) as List<Any?>

        if (!reminders.isEmpty()) {
            GraphLogger.e("GraphLocalDataSource", "moveUnSyncedTodoDeleteInvalidFolder ${reminders.size}")
            repository.moveToTasks(reminders)
        }
        repository.deleteLocalCategory(spaceId, RequestType.GRAPH)
    }

    fun putMigrationInt(key: Int, value : String) {
        MigrationPrefs.putInt(key, value, context)
    }
    fun putMigrationBoolean(key : String, value : Boolean) {
        MigrationPrefs.putBoolean(context, "migration_info", key, value)
    }
    // The sync migrations' names for the two writes above.
    fun putInt(key: Int, value: String) = putMigrationInt(key, value)
    fun putBoolean(key: String, value: Boolean) = putMigrationBoolean(key, value)

    /**
     * Uuid, graph uuid and space id of every reminder already synced with Graph and not dirty; the
     * sync migrations fetch their server-side fields for these.
     */
    fun getSyncedItems(): ArrayList<Any?> {
        val items = ArrayList<Any?>()
        // Room's performBlocking, run read-only and outside a transaction. A null result leaves
        // items empty; otherwise LocalGraphUuidCollector handles each row into items.
        performBlocking(
            ((repository.repository as SyncRepository).dataSource as ReminderRemoteDataSource).cloudJobStore.database,
            true,
            false,
            GroupReminderListQuery()
        )?.forEach(LocalGraphUuidCollector(items))
        return items
    }
    /**
     * First copies ids onto oldItem's contents from the newItem contents that have the same
     * graphUuid. Contents with an empty graphUuid, or with no match, keep their own id. This step
     * is skipped if either reminder, or either contents list, is null.
     */
    fun mergeReminder(oldItem: SyncItem, newItem: SyncItem, spaceId: String) {
        val reminder = oldItem.reminder
        val newReminder = newItem.reminder
        if (reminder == null || newReminder == null) {
        } else {
            val contents = reminder.contents
            val newContents = newReminder.contents
            if (contents == null || newContents == null) {
            } else {
                for (content in contents) {
                    val graphId = content.graphUuid
                    if (!TextUtils.isEmpty(graphId)) {
                        val iterator2 = newContents.iterator()
                        var newContent: Contents? = null
                        while (iterator2.hasNext()) {
                            newContent = iterator2.next()
                            if (graphId == newContent.graphUuid) break
                            newContent = null
                        }
                        if (newContent != null) {
                            content.id = newContent.id
                        }
                    }
                }
            }
        }
        // Reads the current local row for newItem.localId while holding the repository lock and
        // wraps it as a SyncItem; the result is null when no row exists.
        val newLocalItem = synchronized(repository) {
            val localReminders = (repository.repository as SyncRepository).queryReminders(
                Collections.singletonList(newItem.localId),
                RequestType.LOCAL,
                false
            )
            val localReminder: Reminder? = if (localReminders.isEmpty()) null else localReminders[0] as Reminder
            if (localReminder == null) {
                null
            } else {
                localReminder.uuid
                val graphUuid = localReminder.graphUuid
                val deletedForGraph = localReminder.deletedForGraph == 1
                // Op type rule: a non-empty graphUuid gives OP_DELETED when deletedForGraph is 1
                // and OP_UPDATED otherwise; a null or empty graphUuid gives OP_CREATED.
                SyncItemHelper.createSyncItem(
                    context,
                    localReminder,
                    if (graphUuid != null && graphUuid != "") {
                        if (deletedForGraph) OpType.OP_DELETED else OpType.OP_UPDATED
                    } else {
                        OpType.OP_CREATED
                    }
                )
            }
        }
        if (newLocalItem != null && newLocalItem.updatedTime > newItem.updatedTime) {
            GraphLogger.i(
                "GraphLocalDataSource",
                "Item is updated while getting response"
            )
            if (TextUtils.isEmpty(newLocalItem.graphId)) {
                // Writable Room call inside a transaction that stores spaceId and oldItem.graphId
                // for the local row. It runs only when that row has no graph id yet.
                performBlocking(
                    ((this.repository.repository as SyncRepository).dataSource as ReminderRemoteDataSource).cloudJobStore.database,
                    false,
                    true,
                    UpdateReminderGroupSpaceGraph(spaceId, oldItem.graphId, newLocalItem.localId)
                )
            }
            val newLocalReminder = newLocalItem.reminder
            val newLocalContents = newLocalReminder?.contents
            if (newLocalContents == null || newLocalContents.isEmpty()) {
            } else {
                // Only when the local copy still has a content without a graph id
                for (newLocalContent in newLocalContents) {
                    if (TextUtils.isEmpty(newLocalContent.graphUuid)) {
                        val oldContents = oldItem.reminder?.contents
                        if (oldContents != null && !oldContents.isEmpty()) {
                            val localSource = (repository.repository as SyncRepository).dataSource as ReminderRemoteDataSource
                            for (oldContent in oldContents) {
                                // Only old contents with a positive id and a non-empty graphUuid
                                // are written, each tied to the local item id. The break after the
                                // first local content without a graph id means this write loop
                                // runs at most once.
                                if (oldContent.id > 0 && oldContent.graphUuid != null
                                    && !oldContent.graphUuid!!.isEmpty()
                                ) {
                                    performBlocking(
                                        localSource.cloudJobStore.database,
                                        false,
                                        true,
                                        ContentsGarroVoUpdate(oldContent.graphUuid, oldContent.id, newLocalItem.localId)
                                    )
                                }
                            }
                        }
                        break
                    }
                }
            }
        } else {
            // oldItem.reminder must be non-null here, or !! throws. Its group is cleared and
            // spaceId set before updateLocalTodo saves it, together with the content ids copied in
            // the first step.
            oldItem.reminder!!.groupId = null
            oldItem.reminder!!.spaceId = spaceId
            this.repository.updateLocalTodo(this.context, oldItem)
        }
    }
    /**
     * Follows the same pattern as mergeReminder, for categories. The category for newItem.graphId
     * is read from the CLOUD side under the repository lock and wrapped as a SyncItem whose count
     * holds the category id and whose graphId holds its spaceId.
     */
    fun mergeCategory(oldItem: SyncItem, newItem: SyncItem) {
        val localItem = synchronized(repository) {
            val category = (repository.repository as SyncRepository).getSpaceCategory(newItem.graphId, RequestType.CLOUD)
            if (category == null) {
                null
            } else {
                val spaceId = category.spaceId
                val deletedForCloud = category.isDeletedForCloud == 1
                val opType = if (spaceId != null && spaceId != "") {
                    if (deletedForCloud) OpType.OP_DELETED else OpType.OP_UPDATED
                } else {
                    OpType.OP_CREATED
                }
                val item = SyncItem()
                item.count = category.id
                item.graphId = category.spaceId
                item.opType = opType
                item.updatedTime = category.modifiedTime
                item.category = category
                item
            }
        }
        // A newer local category without a space id gets SpaceCategorySpaceIdUpdate with
        // oldItem.graphId and its id from count. Otherwise oldItem's category takes
        // oldItem.graphId as spaceId and newItem.count as id before updateCategory.
        if (localItem != null && localItem.updatedTime > newItem.updatedTime) {
            GraphLogger.i(
                "GraphLocalDataSource",
                "Category item is updated while getting response"
            )
            if (TextUtils.isEmpty(localItem.graphId)) {
                performBlocking(
                    ((this.repository.repository as SyncRepository).dataSource as ReminderRemoteDataSource).cloudJobStore.database,
                    false,
                    true,
                    SpaceCategorySpaceIdUpdate(oldItem.graphId, localItem.count)
                )
            }
        } else {
            oldItem.category!!.spaceId = oldItem.graphId
            oldItem.category!!.id = newItem.count
            this.repository.updateCategory(oldItem)
        }
    }
    /**
     * Logs the count, then runs two separate passes over the list: every item goes to
     * SyncItemLogConsumerC before any item reaches GraphDeleteDispatcher.
     */
    fun applyDeletedCategories(items: List<SyncItem>) {
        GraphLogger.i(
            "GraphLocalDataSource",
            "Deleted category delta list: " + items.size
        )
        items.forEach(SyncItemLogConsumerC())

        items.forEach(GraphDeleteDispatcher(this, 0))
    }
}
