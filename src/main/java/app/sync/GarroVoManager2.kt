/*
 * Schedules and inspects graph sync work through WorkManager, and clears local graph sync state on
 * sign-out. The constructor initializes WorkManager with a default configuration if no instance
 * exists, so later calls to WorkManagerImpl.getInstance(context) find one. startOneTimeSync checks
 * availability, enqueues a unique one-time or delayed request built by buildOneTimeWork, and
 * records the resulting id in a companion field under workIdLock. Those ids are UUIDs that
 * isWorkRunning accepts. clearGarroVoData resets account preferences and tokens, prunes widget
 * settings, then removes stored items of type 2 while holding the helper's lock.
 */
package app.sync

import androidx.room.util.performBlocking
import android.content.Context
import androidx.fragment.app.Fragment
import app.sync.SyncCallback
import androidx.work.Configuration
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkInfo
import androidx.work.impl.WorkManagerImpl
import app.alarm.AccountUtils
import app.log2.AppLogger
import reminder.sync.SyncItem
import app.reminder.sync.SyncItemHelper
import app.model.SyncRepository
import app.space.sync.GroupShareDataSource
import app.space.sync.ReminderRemovalConsumer
import app.space.sync.ReminderRemoteDataSource
import app.model.CacheHolder
import app.reminder.util.TrashUtils
import com.samsung.android.app.reminder.base.utils.FeatureUtils2
import com.samsung.android.app.reminder.data.dornera.GarroVoWorker
import com.samsung.android.app.reminder.data.sync.graph.GraphLogger
import com.samsung.android.app.reminder.data.sync.util.SyncSharedPreferenceUtils
import com.samsung.android.app.reminder.room.dao.SpaceIdsByTypeQuery
import widget.WidgetUpdater
import com.samsung.android.app.reminder.model.type.SpaceCategory
import java.util.UUID
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.stream.Collectors

class GarroVoManager2(val context: Context) {
    companion object {
        /**
         * Written under workIdLock; each field holds the id of the work its unique name held after
         * the latest request of its kind.
         */
        @JvmField
        var oneTimeWorkId: UUID? = null
        @JvmField
        var delayedWorkId: UUID? = null
        @JvmField
        val workIdLock = Any()

        /**
         * Resets sign-in state in a set order: first the sign-in-again flag, account name, sign-in
         * flag, sync tokens and last sync time (0), then widgets, then stored items. Every step,
         * including the blocking database query, runs on the calling thread.
         */
        @JvmStatic
        fun clearGarroVoData(context: Context) {
            GraphLogger.i("GarroVoManager", "Clear Graph item via log out")
            GarroVoUtils.setBooleanPreference(context, "graph_sign_in_again_check", false)
            AccountUtils.setGraphAccountName(context, "")
            SyncSharedPreferenceUtils.setGraphAccountSignIn(
                context,
                "graph_sync_shared_data_basic_setting",
                false
            )
            SyncSharedPreferenceUtils.clearAllGraphLastSyncToken(
                context,
                "graph_sync_shared_data_token"
            )
            SyncSharedPreferenceUtils.setGraphLocalLastSyncTime(
                context,
                "graph_sync_shared_data_basic_setting",
                0L
            )
            val syncItemHelper = SyncItemHelper(context.applicationContext)
            val syncRepository = syncItemHelper.repository
            val remoteDataSource =
                ((syncRepository as SyncRepository).dataSource as ReminderRemoteDataSource)
            val reminderListsByType = remoteDataSource.cloudJobStore.getCategoriesByTypes(2)
            var widgetMap: ArrayList<Any?>? = null
            // When no category of type 2 exists, widgetMap stays null rather than becoming an
            // empty list, and that null is what removeStaleWidgetSettings receives.
            if (reminderListsByType.isNotEmpty()) {
                widgetMap = ArrayList()
                for (category in reminderListsByType) widgetMap.add(category.spaceId)
            }

            // Widget settings are pruned against the type 2 space ids, and all widgets are
            // refreshed, before the stored items are removed below.
            WidgetUpdater.removeStaleWidgetSettings(context, widgetMap)
            WidgetUpdater.updateAllWidgets(context)

            synchronized(syncItemHelper) {
                val repository = syncItemHelper.repository as SyncRepository
                val settingsDataSource = repository.settings as GroupShareDataSource
                // Runs the space id query for type 2 synchronously on the remote job store's
                // database and treats the result as a list, one entry per stored item to remove.
                val storedItems = performBlocking(
                    settingsDataSource.remoteJobStore.database,
                    true,
                    false,
                    SpaceIdsByTypeQuery(2)
                ) as List<*>
                // The trash setting is read once and shared by every removal in this pass, then
                // setAllDirty runs only after all removals are done.
                val isTrashEnableMode = TrashUtils.isTrashEnabled(settingsDataSource.context)
                storedItems.forEach(ReminderRemovalConsumer(settingsDataSource, isTrashEnableMode))
                CacheHolder.cacheManager.setAllDirty()
            }
        }

        /**
         * Builds the request that startOneTimeSync enqueues. It requires a connected network. When
         * onDelay is true it is tagged DelayedOneTimeWorkRequest with an 8 second initial delay;
         * otherwise it is tagged OneTimeWorkRequest and has no delay.
         */
        fun buildOneTimeWork(onDelay: Boolean): OneTimeWorkRequest {
            val networkType = NetworkType.NOT_REQUIRED
            val setOfNotNull = LinkedHashSet<Constraints.ContentUriTrigger>()
            val requiredNetworkType = NetworkType.CONNECTED
            // Only requiredNetworkType = CONNECTED restricts the work; the four false flags leave
            // charging, idle, battery and storage unrestricted, and the trigger set is empty.
            val constraints =
                Constraints(requiredNetworkType, false, false, false, false, -1, -1, setOfNotNull.toSet())
            val builder = OneTimeWorkRequest.Builder(GarroVoWorker::class.java)
            builder.setConstraints(constraints)
            val tag = if (onDelay) "DelayedOneTimeWorkRequest" else "OneTimeWorkRequest"
            builder.addTag(tag)
            if (onDelay) {
                builder.setInitialDelay(8, TimeUnit.SECONDS)
            }
            return builder.build()
        }
    }

    var workConfig: Configuration? = null

    // The periodic graph sync request last scheduled through this manager; null once cancelled.
    var backgroundWorkRequest: PeriodicWorkRequest? = null

    /**
     * Initializes WorkManager only when no instance exists yet; otherwise the existing instance,
     * with whatever configuration it has, serves every method below.
     */
    init {
        if (WorkManagerImpl.getInstance() == null) {
            AppLogger.log(
                "GarroVoManager",
                "init WorkManager"
            )
            val builder = Configuration.Builder()
            WorkManagerImpl.initialize(context, builder.build())
        }
    }

    /**
     * Cancels every work request WorkManager knows about while holding this instance's lock,
     * including requests enqueued by startOneTimeSync and any tagged BackgroundWorkRequest.
     */
    fun registerWorkListener() {
        synchronized(this) {
            // Runs a WorkManager task on its task executor
            val workManagerImpl = WorkManagerImpl.getInstance(context)
            workManagerImpl.cancelAllWork()
        }
    }

    /**
     * Returns the localId of each item from getLocalListFromDirty(null), in the same order; an
     * empty list yields an empty result.
     */
    fun getSyncAccounts(): List<*> {
        val data = SyncItemHelper(context).getLocalListFromDirty(null)
        return data.stream().map<Any?> { (it as SyncItem).localId }
            .collect(Collectors.toList<Any?>()) as List<*>
    }

    /**
     * Blocks until WorkManager answers and checks only the first WorkInfo tagged
     * BackgroundWorkRequest. It returns true when that entry exists and is not CANCELLED, so a
     * SUCCEEDED or FAILED entry still counts. It returns false for an empty list or a cancelled
     * first entry, and true if the lookup is interrupted or fails.
     */
    fun hasBackgroundWork(): Boolean {
        return synchronized(this) {
            val listenableFuture = WorkManagerImpl.getInstance(context)
                .getWorkInfosByTag("BackgroundWorkRequest")
            try {
                val list = listenableFuture.get() as List<*>?
                if ((list != null) && list.size != 0 && (list[0] as WorkInfo).state != WorkInfo.State.CANCELLED) {
                    return@synchronized true
                }

                GraphLogger.i("GarroVoManager", "Work is empty or cancelled")
                false
            } catch (interruptedException: InterruptedException) {
                interruptedException.printStackTrace()
                true
            } catch (executionException: ExecutionException) {
                executionException.printStackTrace()
                true
            }
        }
    }

    /**
     * Returns true as soon as any work with the tag is not finished; an empty list, or an
     * interrupted or failed lookup, gives false. A null tag throws at the !! before any lookup.
     */
    fun hasUnfinishedWork(tag: String?): Boolean {
        val listenableFuture = WorkManagerImpl.getInstance(context).getWorkInfosByTag(tag!!)
        if (listenableFuture != null) {
            try {
                val list = listenableFuture.get() as List<*>?
                if (list != null) {
                    for (workInfo in list) {
                        if (!(workInfo as WorkInfo).state.isFinished) {
                            return true
                        }
                    }
                }
            } catch (interruptedException: InterruptedException) {
                interruptedException.printStackTrace()
                return false
            } catch (executionException: ExecutionException) {
                executionException.printStackTrace()
                return false
            }
        }

        return false
    }

    /**
     * Three-way result: null for a null id, for an id WorkManager has no info for, or when the
     * lookup is interrupted or fails. Otherwise it returns true while the work is unfinished and
     * false once it has succeeded, failed or been cancelled.
     */
    fun isWorkRunning(workId: UUID?): Boolean? {
        if (workId != null) {
            val listenableFuture = WorkManagerImpl.getInstance(context).getWorkInfoById(workId)
            if (listenableFuture != null) {
                try {
                    val workList = listenableFuture.get() as WorkInfo?
                    workList?.let {
                        return !workList.state.isFinished
                    }
                } catch (interruptedException: InterruptedException) {
                    interruptedException.printStackTrace()
                } catch (executionException: ExecutionException) {
                    executionException.printStackTrace()
                }
            }

            return null
        }

        return null
    }

    /**
     * Observes only the unique name OneTimeWorkRequest, so requests enqueued under
     * DelayedOneTimeWorkRequest never reach this observer; updates stop when the fragment's
     * lifecycle is destroyed.
     */
    fun observeWork(lifecycleOwner: Fragment, progress: SyncCallback) {
        val workManagerImpl = WorkManagerImpl.getInstance(context)
        val workInfos = workManagerImpl.getWorkInfosForUniqueWorkLiveData("OneTimeWorkRequest")
        workInfos.observe(lifecycleOwner, WorkStateObserver(this, progress))
    }

    /**
     * Always the immediate variant; a manual sync skips only the feature check, not
     * isSyncAvailable.
     */
    fun startSync(isManualSync: Boolean): Boolean {
        return startOneTimeSync(isManualSync, false)
    }

    /**
     * Returns false without enqueueing when isSyncAvailable fails, or when the feature check fails
     * on an automatic sync. For example, isManualSync = true with the feature off still enqueues.
     * The unique name equals the tag from buildOneTimeWork, so delayed and immediate requests
     * never replace each other.
     */
    fun startOneTimeSync(isManualSync: Boolean, onDelay: Boolean): Boolean {
        synchronized(this) {
            if (!GarroVoUtils.isSyncAvailable(context)) {
                return false
            } else if (!FeatureUtils2.isSyncEnabled(context) && !isManualSync) {
                return false
            } else {
                val workRequest = buildOneTimeWork(onDelay)
                val tag = if (onDelay) "DelayedOneTimeWorkRequest" else "OneTimeWorkRequest"
                val workManager = WorkManagerImpl.getInstance(context)
                workManager.enqueueUniqueWork(tag, ExistingWorkPolicy.KEEP, workRequest)
                // With KEEP, an unfinished request under the same name stays and this one is
                // dropped, so the id recorded is that of the work the name holds once enqueued
                // (read on WorkManager's serial executor, after the enqueue).
                val workId = workManager.getWorkInfosForUniqueWork(tag).get()[0].id
                // The ids live in the companion and are shared by all instances, so a lock
                // separate from this instance's monitor guards their writes.
                synchronized(workIdLock) {
                    if (onDelay) {
                        delayedWorkId = workId
                    } else {
                        oneTimeWorkId = workId
                    }
                }

                GraphLogger.i(
                    "GarroVoManager",
                    "Start OnetimeSync: $workRequest"
                )
                return true
            }
        }
    }
}
