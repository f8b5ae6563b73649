/*
 * Runs a two-way sync of categories (folders) and reminder items with a remote server through
 * serverDataSource.client, then keeps a push subscription current for each folder. fullSync holds
 * FULL_SYNC_LOCK and calls syncReminders, which runs pending migrations, up-syncs dirty categories
 * and applies the down-synced folder list through syncFolders. It then calls folderSync for each
 * unsynced folder: dirty items go up through upSyncReminders, then a paged down-sync saves delta
 * and skip tokens in shared preferences. After that pass, ensureSubscriptions creates or renews
 * subscriptions, and a second syncReminders pass runs if dirty items remain. Static flags on
 * ButtonShapeCompat and sLastUndoableTime pass cancel, timeout and throttle state between these
 * calls, and both lateinit data sources must be assigned first.
 */
package app.dornera

import android.content.Context
import android.text.TextUtils
import app.log2.Logger2
import app.prefs2.DebugLog
import app.reminder.sync.ContainedItemFilter
import app.reminder.sync.LocalDataSource
import app.reminder.sync.SyncItemHelper
import app.reminder.sync.SyncItemLogConsumerB
import app.space.sync.ReminderRemoteDataSource
import app.sync.GarroVoUtils
import app.sync.migration.CategoryIconMigration
import app.sync.migration.ChecklistMigration
import app.sync.migration.Migration
import app.sync.migration.NotifyTypeMigration
import app.sync.migration.PreNotifyMigration
import app.sync.migration.TodoDb23Migration
import app.sync.migration.WeightMigration
import app.sync2.CreateFolderAction
import app.sync2.CreateSubscriptionAction
import app.sync2.DeleteTaskAction
import app.sync2.GraphApiClientHolder
import app.sync2.InsertTaskAction
import app.sync2.RenewSubscriptionAction
import app.sync2.ServerDataListFetcher
import app.sync2.SyncFolderListFetcher
import app.sync2.UpdateFolderAction
import app.sync2.UpdateTaskAction
import com.android.volley.TimeoutError
import com.google.gson.GsonBuilder
import com.samsung.android.app.reminder.base.utils.AlarmUtils
import com.samsung.android.app.reminder.data.dornera.exception.AppContextHolder
import com.samsung.android.app.reminder.data.dornera.exception.CloudSyncException
import com.samsung.android.app.reminder.data.dornera.syncdata.SyncData.OpType
import com.samsung.android.app.reminder.data.sync.SamsungPushUtil
import com.samsung.android.app.reminder.data.sync.graph.AuthHelper
import com.samsung.android.app.reminder.data.sync.graph.ErrorUtils
import com.samsung.android.app.reminder.data.sync.graph.GraphLogger
import com.samsung.android.app.reminder.data.sync.graph.JsonUtils
import com.samsung.android.app.reminder.data.sync.graph.OutlookSubscription
import com.samsung.android.app.reminder.data.sync.push.PushDataPreference
import com.samsung.android.app.reminder.data.sync.util.SyncSharedPreferenceUtils
import reminder.sync.SyncItem
import reminder.sync.SyncOperation
import widget.WidgetUpdater
import graphtask.DeleteCategoryCall
import java.util.stream.Collectors

/**
 * Keeps no sync progress in its own fields beyond the two data sources and the optional error
 * handler; tokens, ID sets and subscriptions live in shared preferences, and cancel, timeout and
 * undo state live in static fields, so progress carries over between instances.
 */
class GarroVoRunnerImpl {

    /**
     * Its client runs every server action through execute(name, action) and exposes per-call state
     * that is read afterwards: syncToken, nextLink, folderSyncToken, hasMore, busy and loading.
     * Being lateinit, reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var serverDataSource: GraphApiClientHolder

    /**
     * Supplies the Context used for every preference and broadcast call, the list of unsynced
     * folder IDs, and syncItemHelper for dirty-item queries and local updates.
     */
    lateinit var localDataSource : LocalDataSource

    /**
     * When this is null, a sync exception never sets the "graph_sign_in_again_check" flag, but
     * every other recovery step in the catch blocks still runs.
     */
    @JvmField
    var errorHandler: AppContextHolder? = null

    /**
     * Returns false without contacting the server when throttled, when no subscription is needed,
     * when there are no folders, or when no push token exists. Otherwise it keeps, renews or
     * creates the subscription of each folder in turn and returns true, even if a creation failed.
     * fullSync calls it under SUBSCRIPTION_LOCK.
     */
    fun ensureSubscriptions(): Boolean
    {
        // Throttle after a failed creation: sLastChangeTime is stamped then, so for the next 30
        // minutes (1,800,000 ms) the method returns at once. Example: a failure at t=0 and a call
        // at t=20 min (1,200,000 ms) gives 0 + 1,800,000 > 1,200,000, so it returns false.
        if(ButtonShapeCompat.sLastChangeTime + 30 * 60 * 1000 > System.currentTimeMillis()) {
            DebugLog.logValue(" ", ButtonShapeCompat.sLastChangeTime, "GarroVoRunnerImpl")
            return false
        }

        // The check takes only the context, so it decides for all folders together before any
        // folder is looked at.
        val needSubscription = SamsungPushUtil.needGraphSubscriptionActivate(localDataSource.context)
        if(!needSubscription) {
            Logger2.logInfo("GarroVoRunnerImpl", "!needSubscription")
            return false
        }

        // The folder IDs from here are used both for the loop and for the preference cleanup at
        // the end.
        val syncGroup = localDataSource.getUnsyncedItems()
        if(syncGroup == null || syncGroup.isEmpty()) {
            Logger2.logInfo("GarroVoRunnerImpl", "no syncGroup, do nothing")
            return false
        }

        // With no push token, registration is requested and the method returns, so subscriptions
        // are attempted only on a later call once a token exists.
        val hasToken = SamsungPushUtil.hasPushToken(localDataSource.context)
        if(!hasToken) {
            Logger2.logInfo("GarroVoRunnerImpl", "push not registered")
            SamsungPushUtil.requestRegistration(localDataSource.context)
            return false
        }

        var result = true
        for (folderId in syncGroup) {
            val needCreateSubscription: Boolean

            // The JSON is stored per folder; a missing or empty value is treated as no
            // subscription, which leads to creation below.
            val subscriptionJson = PushDataPreference.getGraphSubscriptionJson(localDataSource.context, folderId)
            val needToRenew: OutlookSubscription? = if(subscriptionJson.isNullOrEmpty()) {
                null
            } else {
                JsonUtils.getSubscriptionFromJson(subscriptionJson)
            }
            // renew the subscription if it expires within the next 10 hours
            val needToRenewIn = (10 * 60 * 60 * 1000).toLong()

            // There are three cases. With no stored subscription, one is created. If it expires
            // within 10 hours (36,000,000 ms), it is renewed, and a new one is created if renewal
            // fails. Otherwise it is kept, unless its notification URL lacks "folder_id".
            if(needToRenew == null) {
                Logger2.logInfo("GarroVoRunnerImpl", "no subscription")
                needCreateSubscription = true
            } else if(needToRenew.getExpirationDateTime() < (System.currentTimeMillis() + needToRenewIn)) {
                Logger2.logInfo("GarroVoRunnerImpl", "old subscription")
                try {
                    // A successful renewal overwrites the stored JSON for this folder, and
                    // continue skips the creation step below.
                    saveSubscription(folderId,
                        serverDataSource.client.execute(
                            "renewSubscription",
                            RenewSubscriptionAction(serverDataSource.client, folderId, needToRenew.id)
                        ) as OutlookSubscription
                    )
                    continue
                } catch (e:Exception)
                {
                    GraphLogger.e("GarroVoRunnerImpl","renewSubscription subscription failed", e)

                    // When the error calls for clearing the access token, a fresh token is forced
                    // so the creation attempt that follows can use it. A failure of that refresh
                    // is only printed and does not stop the fallback.
                    if(AuthHelper.needClearAccessToken(e)) {
                        GraphLogger.e("GarroVoRunnerImpl","need clear access token renewSubscription")
                        try {
                            AuthHelper.getInstance().getAccessTokenForce()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    e.printStackTrace()

                    // Any renewal failure, not only an auth error, falls through to creating a new
                    // subscription for the same folder.
                    needCreateSubscription = true
                }

            } else {
                // A non-empty URL without "folder_id" counts as invalid and is replaced. A null or
                // empty URL keeps the existing subscription, because the first operand makes the
                // whole expression false before the !! runs.
                needCreateSubscription = !needToRenew.notificationUrl.isNullOrEmpty()
                        && !(
                        needToRenew.notificationUrl!!.contains("folder_id")
                        )
                if(needCreateSubscription) {
                    Logger2.logInfo("GarroVoRunnerImpl", "invalid url")
                }
            }

            if(needCreateSubscription) {
                // The first failed creation stamps the throttle time and breaks out, so folders
                // after it are not checked on this call. result is reused only for this decision.
                result = createSubscription(folderId)
                if(!result) {
                    Logger2.logInfo("GarroVoRunnerImpl", "subscription failed")
                    ButtonShapeCompat.sLastChangeTime = System.currentTimeMillis()
                    break
                }
            }
        }

        // Called with the whole folder list even when the loop broke early.
        PushDataPreference.clearGraphSubscriptionPref(localDataSource.context, syncGroup)

        // Only the early exits above return false; a failed creation still ends here with true.
        return true
    }

    /**
     * True during an undo window or after setCancel(true). Sync code checks it between phases, so
     * a cancel takes effect at the next check rather than inside a running server call.
     */
    fun isSyncBlocked() : Boolean {
        return isInUndoWindow() ||
                ButtonShapeCompat.sEnabled
    }

    /**
     * True only when sLastUndoableTime lies strictly between now and now + 20 s. Example: with
     * now=100,000, a value of 110,000 gives true; 130,000 (past 120,000) or any past value such as
     * 0 gives false.
     */
    fun isInUndoWindow() : Boolean
    {
        val lastUndoableTime = sLastUndoableTime
        val now = System.currentTimeMillis()

        if (lastUndoableTime > now && lastUndoableTime < now + 20000) {
            Logger2.logError("GarroVoRunnerImpl", "GarroVoRunnerImpl getLastUndoableTime $lastUndoableTime")
            return true
        } else {
            return false
        }
    }

    /**
     * Syncs one folder: it first up-syncs local dirty items, then runs a paged down-sync from the
     * saved delta token or a resumable skip token. Returns false if blocked, if canceled while
     * paging or on any exception; returns true only after the down-sync completed and the token
     * state was saved.
     */
    private fun folderSync(folderId: String): Boolean {
        var lastGraphToken = ""
        var lastSkipToken = ""

        try {
            // Checked before up-sync and again before down-sync, so a cancel or undo window stops
            // work between the two phases.
            if (isSyncBlocked()) {
                return false
            }

            GraphLogger.i("GarroVoRunnerImpl", "Up Sync begins")
            // Unchecked cast: the helper's list must hold SyncItem entries for this folder.
            val operationList = localDataSource.syncItemHelper.getLocalListFromDirty(folderId) as List<SyncItem>

            // Up-Sync data
            upSyncReminders(folderId, operationList)

            if (isSyncBlocked()) {
                return false
            }

            // Down-Sync data
            lastGraphToken = SyncSharedPreferenceUtils.getGraphLastSyncToken(localDataSource.context, "graph_sync_shared_data_token", folderId)
            lastSkipToken = SyncSharedPreferenceUtils.getGraphLastSyncSkipToken(localDataSource.context, "graph_sync_shared_data_token", folderId)
            // Only whether each token is empty is logged, never the token itself.
            GraphLogger.i("GarroVoRunnerImpl", "Down Sync begins, LastGraphToken: " + lastGraphToken.isNullOrEmpty())
            GraphLogger.i("GarroVoRunnerImpl", "Down Sync begins, LastSkipToken: " + lastSkipToken.isNullOrEmpty())

            // The saved ID set is restored only when resuming an interrupted full sync, that is,
            // with no delta token but a stored skip token; otherwise it starts empty. It goes to
            // GarroVoRunner and is later saved with the skip token or passed to checkInvalidItems.
            val localUpdateIdSetBySkipToken = if (lastGraphToken.isNullOrEmpty() && !lastSkipToken.isNullOrEmpty()) SyncSharedPreferenceUtils.getGraphLastSyncedIdSetBySkipToken(localDataSource.context, "graph_sync_shared_data_token", folderId) else mutableSetOf()
            GraphLogger.i("GarroVoRunnerImpl","localUpdateList size is " + localUpdateIdSetBySkipToken.size)
            val cancelableFetcher = GarroVoRunner(localUpdateIdSetBySkipToken, this, folderId, lastGraphToken)
            val downSyncFetcher = ServerDataListFetcher(serverDataSource.client, lastGraphToken,
                lastSkipToken, folderId, cancelableFetcher)
            // execute returns a Boolean here: true means the fetch stopped while more pages were
            // pending.
            val  canceledWhilePaging = serverDataSource.client.execute(
                "downSync",
                downSyncFetcher
            ) as Boolean

            // Widgets are refreshed after down-sync whether or not paging was canceled.
            WidgetUpdater.updateAllWidgets(localDataSource.context)
            // On cancel, the client's current syncToken is stored as the skip token together with
            // the ID set, so the next call resumes from that page. The delta token is left
            // unchanged, and false stops syncReminders from marking the run complete.
            if (canceledWhilePaging) {
                GraphLogger.i("GarroVoRunnerImpl","canceledWhilePaging")
                val syncToken = serverDataSource.client.syncToken
                SyncSharedPreferenceUtils.setGraphLastSyncSkipToken(localDataSource.context, "graph_sync_shared_data_token", folderId, syncToken)
                SyncSharedPreferenceUtils.setGraphLastSyncedIdSetBySkipToken(localDataSource.context, "graph_sync_shared_data_token", folderId, localUpdateIdSetBySkipToken)
                return false
            }

            // Only a sync without a delta token walks the full server list, so only then does the
            // ID set cover every server item. Example: server IDs {a, b} and local items a and c
            // leave c to checkInvalidItems.
            if (lastGraphToken.isNullOrEmpty()) {
                checkInvalidItems(folderId, localUpdateIdSetBySkipToken.toList())
            }

            // The client's nextLink becomes the delta token for the next sync of this folder; when
            // it is empty the old token stays stored.
            val graphToken = serverDataSource.client.nextLink
            if (TextUtils.isEmpty(graphToken)) {
                GraphLogger.e("GraphLocalDataSource","Save failed! lastGraphToken is empty")
            }
            else {
                SyncSharedPreferenceUtils.setGraphLastSyncToken(localDataSource.context, "graph_sync_shared_data_token", folderId, graphToken)
            }
            // Clearing the skip token and the ID set marks the paged sync as finished, so the next
            // run does not take the resume path.
            SyncSharedPreferenceUtils.setGraphLastSyncSkipToken(localDataSource.context, "graph_sync_shared_data_token", folderId, "")
            SyncSharedPreferenceUtils.setGraphLastSyncedIdSetBySkipToken(localDataSource.context, "graph_sync_shared_data_token", folderId, setOf())
        } catch (e: Exception) {
            val handler = errorHandler
            // The sign-in flag is set only when an error handler exists and GraphLogger.e returns
            // true for this exception.
            if (handler != null && GraphLogger.e("GarroVoErrorHandler", "Exception occurs during sync", e)) {
                GarroVoUtils.getCommonPreferences(handler.context).edit()
                    .putBoolean("graph_sign_in_again_check", true).apply()
            }

            // Forces a fresh access token when the error calls for it, so the next sync starts
            // with a new one; a failure here is only printed.
            if(AuthHelper.needClearAccessToken(e)) {
                GraphLogger.e("GarroVoRunnerImpl","need clear access token syncReminder")
                try {
                    AuthHelper.getInstance().getAccessTokenForce()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // If pages were still pending at the failure, the delta token is cleared so the next
            // sync of this folder is a full one; the skip token and ID set are left for resuming.
            if (serverDataSource.client.hasMore) {
                SyncSharedPreferenceUtils.setGraphLastSyncToken(localDataSource.context, "graph_sync_shared_data_token", folderId, "")
                GraphLogger.e("GarroVoRunnerImpl","isNeedClearToken")
            }

            // A failure while the client was busy discards the delta token, the skip token and the saved IDs.
            if (serverDataSource.client.busy) {
                SyncSharedPreferenceUtils.setGraphLastSyncSkipToken(localDataSource.context, "graph_sync_shared_data_token", folderId, "")
                SyncSharedPreferenceUtils.setGraphLastSyncedIdSetBySkipToken(localDataSource.context, "graph_sync_shared_data_token", folderId, setOf())
                SyncSharedPreferenceUtils.setGraphLastSyncToken(localDataSource.context, "graph_sync_shared_data_token", folderId, "")
                GraphLogger.e("GarroVoRunnerImpl","isNeedClearSkipToken")
            }

            // A timeout whose network time exceeded 80,000 ms sets sInitialized, which makes
            // fullSync skip the subscription update and the second sync pass.
            if(e.cause is TimeoutError) {
                val timeError = e.cause as TimeoutError
                if(timeError.networkTimeMs > 80000) {
                    ButtonShapeCompat.sInitialized = true
                    GraphLogger.e("GarroVoRunnerImpl","getNetworkTimeMs ${timeError.networkTimeMs}")
                }
            }

            // A not-found error is taken to mean the folder no longer exists on the server, so its
            // local items are cleaned up.
            if(ErrorUtils.isNotFoundException(e)) {
                GraphLogger.e("GarroVoRunnerImpl","folder is deleted")
                localDataSource.cleanInvalidFolderItems(folderId)
            }
            return false
        }

        return true
    }

    /**
     * Sends each item according to its opType, in list order; null entries and other op types are
     * only logged. Exceptions from execute are not caught here, so they reach folderSync's catch
     * and the remaining items are not sent on that run.
     */
    fun upSyncReminders(folderId: String, operationList: List<SyncItem>) {
        for (it in operationList) {
            val upSyncData: SyncItem? = it

            if(upSyncData != null) {
                GraphLogger.i("GarroVoRunnerImpl","UpSync Data: $upSyncData")

                when (upSyncData.opType){
                    OpType.OP_CREATED -> {
                        // The item returned by the server is merged into the local record, so the
                        // local copy picks up server-assigned state; a null result leaves the
                        // local item unchanged.
                        val newItem = serverDataSource.client.execute(
                            "create",
                            InsertTaskAction(serverDataSource.client, upSyncData, folderId)
                        ) as SyncItem?
                        if(newItem != null) {
                            localDataSource.mergeReminder(newItem, upSyncData, folderId)
                        }
                    }
                    // Update works like create: the server's copy of the item, if any, is merged
                    // back into the local record.
                    OpType.OP_UPDATED -> {
                        val item = serverDataSource.client.execute(
                            "update",
                            UpdateTaskAction(serverDataSource.client, upSyncData, folderId)
                        ) as SyncItem?
                        if(item != null) {
                            localDataSource.mergeReminder(item, upSyncData, folderId)
                        }
                    }
                    OpType.OP_DELETED -> {
                        val delete = serverDataSource.client.execute(
                            "delete",
                            DeleteTaskAction(serverDataSource.client, upSyncData, folderId)
                        ) as Boolean
                        // Only a confirmed delete clears the local dirty state, through
                        // deleteTaskComplete with the item's graphId; otherwise the item stays
                        // dirty for the next run.
                        if (delete) {
                            deleteTaskComplete(upSyncData.graphId)
                        }
                    }
                    else -> GraphLogger.e("GarroVoRunnerImpl","Invalid OpType for sync server: " + upSyncData.opType)
                }
            } else {
                GraphLogger.e("GarroVoRunnerImpl","UpSync Data is Null")
            }
        }
    }

    /**
     * Same pattern as upSyncReminders for categories. An exception propagates to syncReminders'
     * catch, which skips the category down-sync for that run.
     */
    fun upSyncCategories(operationList: List<SyncItem>) {
        operationList.forEach {
            val upSyncCategoryData: SyncItem? = it
            if (upSyncCategoryData != null) {
                GraphLogger.i("GarroVoRunnerImpl", "UpSync Category Data: $upSyncCategoryData")

                when (upSyncCategoryData.opType) {
                    OpType.OP_CREATED -> {
                        val item = serverDataSource.client.execute(
                            "createCategory",
                            CreateFolderAction(serverDataSource.client, upSyncCategoryData)
                        ) as SyncItem?
                        if (item != null) {
                            localDataSource.mergeCategory(item, upSyncCategoryData)
                        }
                    }
                    OpType.OP_UPDATED -> {
                        val item = serverDataSource.client.execute(
                            "updateCategory",
                            UpdateFolderAction(serverDataSource.client, upSyncCategoryData)
                        ) as SyncItem?

                        if (item != null) {
                            localDataSource.mergeCategory(item, upSyncCategoryData)
                        }
                    }
                    OpType.OP_DELETED -> {
                        val delete = serverDataSource.client.execute(
                            "deleteCategory",
                            DeleteCategoryCall(serverDataSource.client, upSyncCategoryData)
                        ) as Boolean
                        if (delete) {
                            // The single deleted category is wrapped in a list to reuse the batch
                            // delete path.
                            localDataSource.applyDeletedCategories(listOf(upSyncCategoryData))
                        }
                    }
                    else -> GraphLogger.e(
                        "GarroVoRunnerImpl",
                        "Invalid OpType for sync server: " + upSyncCategoryData.opType
                    )
                }
            } else {
                GraphLogger.e("GarroVoRunnerImpl", "UpSync Category Data is Null")
            }
        }
    }

    /**
     * Applies a down-synced folder list. Items matched by AlarmRruleQuery(0) and not matched by
     * ContainedItemFilter against the dirty categories are written locally. On a full list,
     * unsynced folders matched by SpaceIdNotInList go to SpaceDeleteConsumer, and items matched by
     * IsDeletedItem are applied as deleted categories.
     */
    fun syncFolders(items: List<SyncItem?>, outLookGroupRefreshToken: Boolean) {
        // An empty list returns before any step, including the deletion step at the end.
        if (items.isEmpty()) {
            return
        }

        val changedItems = items.stream().filter { AlarmRruleQuery(0).invoke(it) as Boolean }.collect(
            Collectors.toList<SyncItem?>()
        )


        // Read after category up-sync has run, so it holds categories still dirty at this point.
        val itemList = localDataSource.syncItemHelper.getDirtyCategories()

        GraphLogger.i("GraphLocalDataSource","Created or Updated category delta list: " + changedItems.size)

        changedItems.forEach(SyncItemLogConsumerB())
        // Items matched by ContainedItemFilter against the dirty categories are dropped, so those
        // categories are not updated from this delta.
        changedItems.removeIf(ContainedItemFilter(itemList as List<SyncItem>))
        GraphLogger.i("GraphLocalDataSource","Created or Updated category delta list after remove: " + changedItems.size)

        changedItems.forEach { syncItem ->
            syncItem!!.category.spaceId = syncItem.graphId
            // spaceId is set to the server graphId on each item before it is written through
            // updateCategory.
            localDataSource.syncItemHelper.updateCategory(syncItem)
        }

        // The flag is true when no category delta token was stored, so the fetched list is the
        // complete folder set and missing folders can be judged.
        if(outLookGroupRefreshToken) {
            GraphLogger.e("GarroVoRunnerImpl","checkInvalidFolder")
            val dirtyFolders = localDataSource.getUnsyncedItems()
            if(dirtyFolders != null) {
                // IDs taken from the written items with AttachedFileUuidQuery(0) are what
                // SpaceIdNotInList tests each unsynced folder ID against.
                val syncedFolderIds = changedItems.stream().map(AttachedFileUuidQuery(0)::invoke).collect(
                    Collectors.toList())
                dirtyFolders.stream().filter(
                    SpaceIdNotInList(syncedFolderIds as List<String?>)::invoke
                ).collect(
                    Collectors.toList()
                ).forEach(SpaceDeleteConsumer(this))
            }
        }

        // Deletions are taken from the whole input list, not only from the filtered items written
        // above.
        val deletedItems: MutableList<SyncItem?> = items.stream().filter { IsDeletedItem().invoke(it!!) }.collect(
            Collectors.toList<SyncItem?>()
        )
        // Null entries are dropped before the deleted categories are applied locally.
        localDataSource.applyDeletedCategories(deletedItems.filterNotNull())
    }

    /**
     * Runs ClearGraphDirtyFlag for the given ID through Room's performBlocking on the cloud job
     * store database. The casts require the helper's repository to be a SyncRepository whose
     * dataSource is a ReminderRemoteDataSource, or a ClassCastException is thrown.
     */
    private fun deleteTaskComplete(uuid: String) {
        androidx.room.util.performBlocking(((localDataSource.syncItemHelper.repository as app.model.SyncRepository).dataSource as ReminderRemoteDataSource).cloudJobStore.database, false, true, com.samsung.android.app.reminder.room.dao.ClearGraphDirtyFlag(uuid))
    }

    /**
     * Runs pending migrations, category up-sync, category down-sync, and then folderSync for each
     * unsynced folder. Errors in the category phase are caught and do not change the result.
     * Returns false when there are no folders or any folder fails, and true only when every folder
     * synced.
     */
    fun syncReminders(): Boolean
    {
        val context: Context = localDataSource.context

        val migrationList: MutableList<Migration> = ArrayList()

        // Each migration flag in "migration_info" queues its migration while its retry count is
        // below 3. At 3 or more the flag is cleared, so the migration is not queued again.
        // Example: count 2 queues it; count 3 sets the flag false.
        if (context.getSharedPreferences("migration_info", Context.MODE_PRIVATE).getBoolean("sync_todo_db_23", false)) {
            val retryCount1 = context.getSharedPreferences("migration_info", Context.MODE_PRIVATE).getInt("sync_todo_db_23_retry_count", 0)
            if (retryCount1 < 3) {
                migrationList.add(TodoDb23Migration(serverDataSource, localDataSource))
            } else {
                localDataSource.putMigrationBoolean("sync_todo_db_23", false)
            }
        }

        if (context.getSharedPreferences("migration_info", Context.MODE_PRIVATE).getBoolean("sync_todo_db_24", false)) {
            val retryCount1 = context.getSharedPreferences("migration_info", Context.MODE_PRIVATE).getInt("sync_todo_db_24_retry_count", 0)
            if (retryCount1 < 3) {
                migrationList.add(WeightMigration(serverDataSource, localDataSource))
            } else {
                localDataSource.putMigrationBoolean("sync_todo_db_24", false)
            }
        }

        if (context.getSharedPreferences("migration_info", Context.MODE_PRIVATE).getBoolean("sync_todo_db_25", false)) {
            val retryCount = context.getSharedPreferences("migration_info", Context.MODE_PRIVATE).getInt("sync_todo_db_25_retry_count", 0)
            if(retryCount < 3) {
                migrationList.add(ChecklistMigration(serverDataSource, localDataSource))
            } else {
                localDataSource.putMigrationBoolean("sync_todo_db_25", false)
            }
        }

        if (context.getSharedPreferences("migration_info", Context.MODE_PRIVATE).getBoolean("sync_ms_category_icon_db_30", false)) {
            val retryCount = context.getSharedPreferences("migration_info", Context.MODE_PRIVATE).getInt("sync_ms_category_icon_db_30_retry_count", 0)
            if(retryCount < 3) {
                migrationList.add(CategoryIconMigration(serverDataSource, localDataSource))
            } else {
                localDataSource.putMigrationBoolean("sync_ms_category_icon_db_30", false)
            }
        }

        if (context.getSharedPreferences("migration_info", Context.MODE_PRIVATE).getBoolean("sync_ms_db_33", false)) {
            val retryCount = context.getSharedPreferences("migration_info", Context.MODE_PRIVATE).getInt("sync_ms_db_33_retry_count", 0)
            if(retryCount < 3) {
                migrationList.add(NotifyTypeMigration(serverDataSource, localDataSource))
            } else {
                localDataSource.putMigrationBoolean("sync_ms_db_33", false)
            }
        }

        if (context.getSharedPreferences("migration_info", Context.MODE_PRIVATE).getBoolean("sync_ms_db_41", false)) {
            val retryCount = context.getSharedPreferences("migration_info", Context.MODE_PRIVATE).getInt("sync_ms_db_41_retry_count", 0)
            if(retryCount < 3) {
                migrationList.add(PreNotifyMigration(serverDataSource, localDataSource))
            } else {
                localDataSource.putMigrationBoolean("sync_ms_db_41", false)
            }
        }

        // Queued migrations run in the order added, before any category sync.
        migrationList.forEach(MigrationRunner())

        try {
            // An empty token means the server returns the full folder list, which later turns on
            // the missing-folder check in syncFolders.
            val categoryLastSyncToken = SyncSharedPreferenceUtils.getGraphCategoryLastSyncToken(context, "graph_sync_shared_data_token")

            // Up-Sync Category data. It should be applied prior to to Up-Sync for reminder(ToDoTask)
            GraphLogger.i("GarroVoRunnerImpl", "category up sync begins")
            upSyncCategories(localDataSource.syncItemHelper.getDirtyCategories() as List<SyncItem>)

            // Down-Sync Category data. It should be applied prior to to Down-Sync for reminder(ToDoTask)
            GraphLogger.i("GarroVoRunnerImpl", "category Down Sync begins, LastGraphToken: " + categoryLastSyncToken.isNullOrEmpty())

            // Besides the folder list, the client keeps folderSyncToken, which is saved below only
            // if the sync was not blocked.
            val downSyncCategoryFetcher = serverDataSource.client.execute(
                "getSyncFolderList",
                SyncFolderListFetcher(serverDataSource.client, categoryLastSyncToken)
            ) as List<SyncItem>

            // Checked before applying the list and again before saving the token. A cancel
            // therefore leaves the old token, and the next run fetches the same delta again.
            val aborted = isSyncBlocked()
            if (!aborted) {
                syncFolders(downSyncCategoryFetcher, categoryLastSyncToken.isNullOrEmpty())

                val abortedInner = isSyncBlocked()
                if (!abortedInner) {
                    val folderGraphToken = serverDataSource.client.folderSyncToken
                    if (TextUtils.isEmpty(folderGraphToken)) {
                        GraphLogger.e("GraphLocalDataSource","Save failed! lastCategoryGraphToken is empty")
                    } else {
                        // The folder-synced flag and the new token are saved together, and only
                        // when the server returned a token.
                        val folderSyncPreference = GarroVoUtils.getCommonPreferences(context).edit()
                        folderSyncPreference.putBoolean("graph_sync_folder_synced", true).apply()
                        SyncSharedPreferenceUtils.setGraphCategoryLastSyncToken(context, "graph_sync_shared_data_token", folderGraphToken)
                    }
                }
            }
        } catch (e: Exception) {
            // Same recovery as in folderSync: set the sign-in check flag and force a fresh access
            // token when needed.
            val handler = errorHandler
            if (handler != null && GraphLogger.e("GarroVoErrorHandler", "Exception occurs during sync", e)) {
                GarroVoUtils.getCommonPreferences(handler.context).edit()
                    .putBoolean("graph_sign_in_again_check", true).apply()
            }

            if(AuthHelper.needClearAccessToken(e)) {
                GraphLogger.e("GarroVoRunnerImpl","need clear access token syncReminder")
                try {
                    AuthHelper.getInstance().getAccessTokenForce()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // If the client was still loading when the error happened, the category token is
            // cleared so the next run fetches the full folder list.
            if (serverDataSource.client.loading) {
                SyncSharedPreferenceUtils.setGraphCategoryLastSyncToken(
                    context,
                    "graph_sync_shared_data_token",
                    ""
                )
                GraphLogger.e("GarroVoRunnerImpl","isNeedClearCategoryToken")
            }

            // A timeout over 80,000 ms sets sInitialized, which stops fullSync's second phase for
            // this run.
            if(e.cause is TimeoutError) {
                val timeError = e.cause as TimeoutError
                if(timeError.networkTimeMs > 80000) {
                    ButtonShapeCompat.sInitialized = true
                    GraphLogger.e("GarroVoRunnerImpl","getNetworkTimeMs ${timeError.networkTimeMs}")
                }
            }
        }

        // Sent even when the category phase failed, before any folder sync starts.
        AlarmUtils.sendLocalBroadcastAction(
            context,
            "graph_category_sync_finished"
        )

        val syncFolders = localDataSource.getUnsyncedItems()
        // With no unsynced folders it returns false and the last sync time is not updated.
        if (syncFolders == null || syncFolders.isEmpty()) {
            return false
        }

        // stop at the first folder that fails or is canceled
        var isAllSynced = true
        for (folderId in syncFolders) {
            if (!folderSync(folderId)) {
                isAllSynced = false
                break
            }
        }

        // The last local sync time is stored only when every folder synced without failure or
        // cancel.
        if (isAllSynced) {
            SyncSharedPreferenceUtils.setGraphLocalLastSyncTime(context, "graph_sync_shared_data_basic_setting", System.currentTimeMillis())
        }
        return isAllSynced
    }

    /**
     * Runs one full sync while holding FULL_SYNC_LOCK. Unless blocked or flagged by a long
     * timeout, it then updates subscriptions under SUBSCRIPTION_LOCK and reruns syncReminders if
     * dirty items remain in any folder. Throws CloudSyncException when the last result is false,
     * except during an undo window.
     */
    fun fullSync() {
        synchronized(FULL_SYNC_LOCK) {
            GraphLogger.i("GarroVoRunnerImpl","Full Sync starts")

            // Reset at the start, so only a long timeout during this run can skip the subscription
            // and second-pass step.
            ButtonShapeCompat.sInitialized = false
            val startTimeNs = System.nanoTime()
            var isSyncSuc = syncReminders()


            AlarmUtils.sendLocalBroadcastAction(localDataSource.context, "graph_data_sync_finished")

            if(!isSyncBlocked() && !ButtonShapeCompat.sInitialized) {
                Logger2.logInfo("GarroVoRunnerImpl", "updateSubscription")
                synchronized(SUBSCRIPTION_LOCK) {
                    ensureSubscriptions()
                }
                // A null folderId asks for dirty items across all folders, deciding whether a
                // second pass is needed.
                val localReminders = localDataSource.syncItemHelper.getLocalListFromDirty(null)
                if(localReminders.size > 0) {
                    // The second pass's result replaces the first one's and decides whether the
                    // exception below is thrown.
                    isSyncSuc = syncReminders()
                }
            }

            // A failure during an undo window returns quietly instead of throwing.
            if (!isSyncSuc && !isInUndoWindow()) {
                throw CloudSyncException("sync failed")
            }
            val endTimeNs = System.nanoTime()
            // Nanoseconds are divided by 1,000,000 to give milliseconds, e.g. 2,500,000,000 ns
            // logs 2500 ms. The line is not reached when the exception above is thrown.
            GraphLogger.i("GarroVoRunnerImpl","Full Sync ends, it took: " + (endTimeNs - startTimeNs) / 1000000 + " ms")
        }
    }

    /**
     * Hands local items of the folder whose graphId is not in the given server ID list to
     * moveToTasks, using their localId. Example: server IDs [a, b] and local items a and c move
     * only c; if none are missing, nothing is called.
     */
    fun checkInvalidItems(folderId: String?, list: List<String>) {
        GraphLogger.e("GarroVoRunnerImpl","checkInvalidItem")
        val localList: List<SyncItem?> = localDataSource.syncItemHelper.getLocalListFromDirty(folderId) as List<SyncItem?>
        val invalidItems = localList.stream().filter { !list.contains(it!!.graphId) }.map { it!!.localId }.collect(
            Collectors.toList()
        )

        if(invalidItems.isNotEmpty()) {
            localDataSource.syncItemHelper.moveToTasks(invalidItems)
        }
    }

    /**
     * Returns true after saving the new subscription. On any exception it logs, forces a fresh
     * access token when the error calls for it, and returns false, which ensureSubscriptions uses
     * to stop and stamp the throttle time.
     */
    fun createSubscription(folderId: String) : Boolean
    {
        return try {
            saveSubscription(folderId,
                serverDataSource.client.execute(
                    "createSubscription",
                    CreateSubscriptionAction(serverDataSource.client, folderId)
                ) as OutlookSubscription
            )
            true
        } catch (e: Exception) {
            GraphLogger.e("GarroVoRunnerImpl","create subscription failed", e)

            if(AuthHelper.needClearAccessToken(e)) {
                GraphLogger.e("GarroVoRunnerImpl","need clear access token createSubscription")
                try {
                    AuthHelper.getInstance().getAccessTokenForce()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            e.printStackTrace()
            false
        }
    }

    fun saveSubscription(folderId: String?, subscription: OutlookSubscription)
    {
        val gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
        var mSubscriptionJson = gson.toJson(subscription)
        PushDataPreference.setGraphSubscription(localDataSource.context, folderId!!, mSubscriptionJson)
    }

    /**
     * Writes the shared ButtonShapeCompat.sEnabled flag read by isSyncBlocked. Running syncs see
     * it at their next check, and it stays in effect until a later call writes it again.
     */
    fun setCancel(isCanceled: Boolean)
    {
        Logger2.logError("GarroVoRunnerImpl", "GarroVoRunnerImplsetCancel $isCanceled")
        ButtonShapeCompat.sEnabled = isCanceled
    }

    /**
     * Static members are shared by every instance, so the locks and the undo time apply across all
     * runners.
     */
    companion object {
        /**
         * Serialises whole fullSync runs, so two full syncs never overlap.
         */
        @JvmField
        val FULL_SYNC_LOCK = Object()
        @JvmField
        val SUBSCRIPTION_LOCK = Object()
        // Time until which an undo of a local change may still happen; set where an undo window is
        // opened (0 = none).
        @JvmField
        @Volatile
        var sLastUndoableTime = 0L
    }
}
