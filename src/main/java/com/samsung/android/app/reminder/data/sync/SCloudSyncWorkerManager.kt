/*
 * Schedules cloud sync work through WorkManager and reports how it ends to registered progress
 * listeners. The init block builds shared one-time requests once and keeps them in the companion:
 * reminder, reminder-only, category, category-only, and two result requests. It attaches one
 * observer to the LiveData of the two result requests. requestSyncStart enqueues these requests as
 * unique chains; when a result request changes state, the observer turns its outcome into onEnded,
 * onFailed or onStopped. stopSync records a stop reason before cancelling the chains, and the
 * observer reads that reason when a cancellation arrives. A periodic background request is
 * scheduled under its own unique name.
 */
package com.samsung.android.app.reminder.data.sync

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.log2.AppLogger
import app.reminder.util.NetworkUtils
import com.samsung.android.app.reminder.base.utils.FeatureUtils2
import com.samsung.android.app.reminder.data.sync.model.SyncFailReason
import com.samsung.android.app.reminder.data.sync.util.SCloudExceptionUtils
import com.samsung.android.app.reminder.data.sync.util.SyncSharedPreferenceUtils
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * One instance is normally obtained through getInstance; each construction fills only those shared
 * requests that are still null, so later instances reuse them.
 */
class SCloudSyncWorkerManager(val context: Context) {
    /**
     * Guarded by synchronizing on the list itself; each dispatch loop iterates a copy, so a
     * listener can add or remove listeners during its callback.
     */
    private val progressListeners: MutableList<ProgressListener> = ArrayList()
    /**
     * Holds the periodic request last enqueued by startBackgroundSync and is reset to null by
     * stopBackgroundSync.
     */
    private var backgroundWorkRequest: PeriodicWorkRequest? = null
    /**
     * Wall-clock milliseconds taken in setSyncChangeListener. The observer drops finished results
     * whose "time" output is older: with this at 5000, a result stamped 4000 is ignored and one
     * stamped 6000 is reported.
     */
    private var observerSetTime: Long = 0
    /**
     * 1 comes from requestSyncStop and requestCategorySyncStop, and 2 or 3 from networkChanged;
     * requestSyncStart and finish reset it to null. It is read when a result request arrives as
     * CANCELLED on a phone, and by stopSync itself.
     */
    private var lastStopReason: Int? = null

    /**
     * The same observer object is attached to both result-request LiveData instances, so callbacks
     * from the full chain and from the reminder-only chain arrive here alike; a null WorkInfo is
     * ignored.
     */
    private val syncStateChangedListener = Observer<WorkInfo?> { workInfo ->
        if (workInfo != null) {
            val callback_code_name = "Sync-SCloudSyncWorkerManager"

            val workInfoState = workInfo.state
            AppLogger.Logger2.logInfo(callback_code_name,
                "WorkerStateChanged: $workInfoState $this"
            )

            // ENQUEUED and RUNNING skip the age check, while BLOCKED and the finished states go
            // through it. A result with no "time" value defaults to Long.MAX_VALUE and is never
            // treated as old.
            when (workInfoState) {
                WorkInfo.State.ENQUEUED, WorkInfo.State.RUNNING -> {
                }

                else -> {
                    // Results that finished before the observer was set belong to an earlier sync
                    val tmp = workInfo.outputData.getLong("time", Long.MAX_VALUE)

                    if (tmp < observerSetTime) {
                        AppLogger.Logger2.logInfo(callback_code_name, "WorkerStateChanged: is previous result$workInfoState $this")
                        return@Observer
                    }
                }
            }
            val api_level_name = "custom_exception_network_disconnected"

            // On a phone a cancellation is classified before generic handling. No network, or
            // reason 2, reports the network failure; any reason other than 1 (null or 3) reports a
            // failure with message "empty"; only reason 1 falls through to onStopSync. Example:
            // stopSync(3) with the network up is reported through onFailed, not onStopped.
            if (FeatureUtils2.shouldShowOnPhone(context) && workInfoState == WorkInfo.State.CANCELLED) {
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    AppLogger.Logger2.logInfo(callback_code_name, "isNetworkAvailable false")
                    onFailedSync(999000010, api_level_name)
                    return@Observer
                }
                // Copied into a local so the nullable property can be smart-cast in the
                // comparison.
                val lastStopReason = lastStopReason
                if (lastStopReason != null && lastStopReason == 2) {
                    AppLogger.Logger2.logInfo(callback_code_name, "isNetworkAvailable lastStopReason")
                    onFailedSync(999000010, api_level_name)
                    return@Observer
                }
                val lastStopReason2 = lastStopReason
                if (lastStopReason2 == null || lastStopReason2 != 1) {
                    AppLogger.Logger2.logInfo(callback_code_name, "isNetworkAvailable not STOP_REASON_BY_USER")
                    onFailedSync(999000010, "empty")
                    return@Observer
                }
            }
            // Reached on non-phone devices, for states other than CANCELLED, and for a phone
            // cancellation with reason 1.
            updateStateChange(workInfo)
        }
    }

    /**
     * Blocks on two WorkManager queries, so the callers run it on Dispatchers.IO. Returns true
     * when either the reminder or the category request is ENQUEUED; an interrupted or failed query
     * counts as not enqueued.
     */
    private fun hasEnqueuedRequest(): Boolean {
        var reminderEnqueued: Boolean? = null
        val reminderWorkRequest = sReminderWorkRequest
        if (reminderWorkRequest != null) {
            val future = WorkManager.getInstance(context).getWorkInfoById(reminderWorkRequest.id)
            reminderEnqueued = try {
                // A missing WorkInfo returns false from the whole method, so the category request
                // is then not checked.
                val workInfo = future.get() ?: return false
                workInfo.state == WorkInfo.State.ENQUEUED
            } catch (e: InterruptedException) {
                e.printStackTrace()
                false
            } catch (e2: ExecutionException) {
                e2.printStackTrace()
                false
            }
        }
        AppLogger.Logger2.logInfo(TAG, "hasEnqueuedRequest1$reminderEnqueued")
        var categoryEnqueued: Boolean? = null
        val categoryWorkRequest = sCategoryWorkRequest
        if (categoryWorkRequest != null) {
            val future = WorkManager.getInstance(context).getWorkInfoById(categoryWorkRequest.id)
            categoryEnqueued = try {
                val workInfo = future.get() ?: return false
                workInfo.state == WorkInfo.State.ENQUEUED
            } catch (e3: InterruptedException) {
                e3.printStackTrace()
                false
            } catch (e4: ExecutionException) {
                e4.printStackTrace()
                false
            }
        }
        AppLogger.Logger2.logInfo(TAG, "hasEnqueuedRequest2$categoryEnqueued")
        return reminderEnqueued == true || categoryEnqueued == true
    }

    /**
     * Only the first WorkInfo under the unique name is examined. A null or empty list, or a
     * CANCELLED first entry, gives false; any other state, SUCCEEDED and FAILED included, gives
     * true.
     */
    private fun isBackgroundWorkIsRunning(): Boolean {
        val future = WorkManager.getInstance(context).getWorkInfosForUniqueWork("BackgroundRequest")
        try {
            val list = future.get()
            if (list == null || list.isEmpty() || list[0].state == WorkInfo.State.CANCELLED) {
                AppLogger.Logger2.logInfo(TAG, "Work is empty or cancelled")
                return false
            }
        } catch (e: ExecutionException) {
            e.printStackTrace()
        } catch (e2: InterruptedException) {
            e2.printStackTrace()
        }
        // A failed or interrupted query also ends here, so after an error startBackgroundSync
        // enqueues nothing and stopBackgroundSync cancels.
        return true
    }

    /**
     * Running means not finished, that is ENQUEUED, BLOCKED or RUNNING. A null request, a missing
     * WorkInfo or a failed query all give false. The call blocks until the query completes.
     */
    private fun isSyncRunning(oneTimeWorkRequest: OneTimeWorkRequest?): Boolean {
        if (oneTimeWorkRequest != null) {
            val future = WorkManager.getInstance(context).getWorkInfoById(oneTimeWorkRequest.id)
            try {
                val workInfo = future.get()
                if (workInfo != null) {
                    return !workInfo.state.isFinished
                }
            } catch (e: InterruptedException) {
                e.printStackTrace()
            } catch (e2: ExecutionException) {
                e2.printStackTrace()
            }
        }
        return false
    }

    /**
     * hasEnqueuedRequest is computed once on a background thread and shared by all listeners,
     * which are then called on the main thread.
     */
    private fun onEndedSync(tableName: String) {
        // launch returns at once, so the log line below is written before any listener is called.
        GlobalScope.launch(Dispatchers.IO) {
            val hasLeftRequest = hasEnqueuedRequest()
            // This nested launch is a child of the IO coroutine and moves to the main thread only
            // after hasEnqueuedRequest has returned.
            launch(Dispatchers.Main) {
                synchronized(progressListeners) {
                    if (progressListeners.isNotEmpty()) {
                        for (listener in progressListeners.toList()) { // a listener may remove itself
                            listener.onEnded(hasLeftRequest, tableName)
                        }
                    }
                }
            }
        }
        AppLogger.Logger2.logInfo(TAG, "onEnded sync progress")
    }

    /**
     * Like onEndedSync, hasEnqueuedRequest is queried on a background thread, and listeners are
     * then called on the main thread.
     */
    private fun onFailedSync(rcode: Int, message: String) {
        AppLogger.Logger2.logError(TAG, "onFailed $rcode : $message")
        // The reason is mapped on the calling thread before the coroutine starts, so every
        // listener receives the same SyncFailReason.
        val syncFailReason = SCloudExceptionUtils.getSyncFailReason(rcode, message)
        GlobalScope.launch(Dispatchers.IO) {
            val hasLeftRequest = hasEnqueuedRequest()
            launch(Dispatchers.Main) {
                synchronized(progressListeners) {
                    if (progressListeners.isNotEmpty()) {
                        for (listener in progressListeners.toList()) {
                            listener.onFailed(syncFailReason, hasLeftRequest)
                        }
                    }
                }
            }
        }
        AppLogger.Logger2.logInfo(TAG, "onFailedSync sync progress errorCode $syncFailReason")
    }

    /**
     * Unlike the end and failure paths, listeners are called synchronously on the caller's thread.
     */
    private fun onPreStartedSync() {
        synchronized(progressListeners) {
            if (progressListeners.isNotEmpty()) {
                for (listener in progressListeners.toList()) {
                    listener.onStarted()
                }
            }
        }
        AppLogger.Logger2.logInfo(TAG, "onStarted sync progress")
    }

    /**
     * Also synchronous on the caller's thread; reached from updateStateChange on CANCELLED and
     * from stopSync when nothing is running.
     */
    private fun onStopSync() {
        synchronized(progressListeners) {
            if (progressListeners.isNotEmpty()) {
                for (listener in progressListeners.toList()) {
                    listener.onStopped()
                }
            }
        }
        AppLogger.Logger2.logInfo(TAG, "onStopSync sync progress")
    }

    /**
     * The reason is stored before cancelling, so the observer can classify the CANCELLED state
     * that follows. When nothing is running, listeners are notified here directly instead.
     */
    private fun stopSync(stopReason: Int) {
        val callback_code_name = "Sync-SCloudSyncWorkerManager"

        AppLogger.Logger2.logInfo(callback_code_name, "requestStopSync")
        lastStopReason = stopReason
        // isRunningSync blocks on four WorkManager queries.
        if (!isRunningSync()) {
            AppLogger.Logger2.logInfo(callback_code_name, "already stopped")


            // These phone rules differ from the observer's. Without network, or with reason 2, a
            // failure is reported; otherwise onStopSync runs. So reason 3 with the network up ends
            // as onStopped on this path.
            if (FeatureUtils2.shouldShowOnPhone(context)) {
                val api_level_name = "custom_exception_network_disconnected"



                if (!NetworkUtils.isNetworkAvailable(context)) {
                    AppLogger.Logger2.logInfo(callback_code_name, "stopSync false")
                    onFailedSync(999000010, api_level_name)
                } else {
                    val lastStopReason = lastStopReason
                    if (lastStopReason != null && lastStopReason == 2) {
                        AppLogger.Logger2.logInfo(callback_code_name, "stopSync lastStopReason")
                        onFailedSync(999000010, api_level_name)
                    } else {
                        onStopSync()
                    }
                }
            } else {
                onStopSync()
            }
        }
        // The three unique chains are cancelled whether or not anything was running;
        // BackgroundRequest stays scheduled.
        WorkManager.getInstance(context).cancelUniqueWork("CategoryReminderRequest")
        WorkManager.getInstance(context).cancelUniqueWork("CategoryRequest")
        WorkManager.getInstance(context).cancelUniqueWork("ReminderRequest")
    }

    /**
     * Maps a result request's state to listener calls; BLOCKED and the active states produce no
     * callback.
     */
    private fun updateStateChange(workInfo: WorkInfo) {
        val workInfoState = workInfo.state
        val outputData = workInfo.outputData
        when (workInfoState) {
            WorkInfo.State.ENQUEUED, WorkInfo.State.BLOCKED, WorkInfo.State.RUNNING -> {
                AppLogger.Logger2.logInfo(TAG, "updateStateChange start")
                return
            }

            WorkInfo.State.FAILED -> {
                // Missing outputs fall back to code 999000010 and message "empty", the same values
                // the observer passes for its own failures.
                val tmp = outputData.getInt("rcode", 999000010)
                onFailedSync(
                    tmp, outputData.getString("message") ?: "empty"
                )
                return
            }

            WorkInfo.State.SUCCEEDED -> {
                // With no "table" output, the listeners receive "reminder".
                onEndedSync(outputData.getString("table") ?: "reminder")
                return
            }

            WorkInfo.State.CANCELLED -> {
                onStopSync()
                return
            }
        }
    }

    /**
     * Duplicates are detected with equals and ignored, so each listener is notified once per
     * event.
     */
    fun addProgressListener(listener: ProgressListener) {
        synchronized(progressListeners) {
            if (!progressListeners.contains(listener)) {
                progressListeners.add(listener)
                AppLogger.Logger2.logInfo(
                    TAG,
                    "Added progress listener - size : " + progressListeners.size
                )
            }
        }
    }

    fun getProgressListenerSize(): Int {
        synchronized(progressListeners) { return progressListeners.size }
    }

    // Runs the closure only when none of the elements is null
    inline fun <T : Any> ifLet(vararg elements: T?, closure: (List<T>) -> Unit) {
        // The closure receives the elements in argument order, which requestSyncStart
        // destructures. If any element is null, nothing runs: no onStarted and no enqueue.
        for (element in elements) {
            if (element == null) {
                return
            }
        }
        // The cast holds because the loop has already returned on any null element.
        @Suppress("UNCHECKED_CAST")
        closure(elements.toCollection(ArrayList<T?>()) as List<T>)
    }

    /**
     * Checks the reminder, category and both result requests; the reminder-only and category-only
     * work requests are not included. Each check blocks on a query.
     */
    fun isRunningSync(): Boolean {
        val reminderRunning = isSyncRunning(sReminderWorkRequest)
        val categoryRunning = isSyncRunning(sCategoryWorkRequest)
        val resultRunning = isSyncRunning(sResultWorkRequest)
        val reminderOnlyResultRunning = isSyncRunning(sReminderOnlyResultWorkRequest)
        return reminderRunning || categoryRunning || resultRunning || reminderOnlyResultRunning
    }

    /**
     * getNetworkState yields a pair read as first and second. On a phone every change stops with
     * reason 3. Otherwise, first true stops with 3 only when second is false and the Wi-Fi-only
     * setting is on. First false and second false stops with 3, and first false and second true
     * stops with 2. Any other case leaves sync untouched.
     */
    fun networkChanged() {
        AppLogger.Logger2.logInfo(TAG, "onReceiveCallback()")
        val syncStateData = NetworkUtils.getNetworkState(context)
        val second = syncStateData.second
        if (FeatureUtils2.shouldShowOnPhone(context)) {
            stopSync(3)
        } else if (syncStateData.first) {
            if (!second && SyncSharedPreferenceUtils.getWiFiOnly(
                    context,
                    "sync_shared_data_basic_setting"
                )
            ) {
                stopSync(3)
            }
        } else if (!second) {
            stopSync(3)
        } else {
            stopSync(2)
        }
    }

    /**
     * Removing a null or absent listener changes nothing but still logs the size.
     */
    fun removeProgressListener(listener: ProgressListener?) {
        synchronized(progressListeners) {
            progressListeners.remove(listener)
            AppLogger.Logger2.logInfo(
                TAG,
                "Removed progress listener - size : " + progressListeners.size
            )
        }
    }

    /**
     * Cancels the same three chains as stopSync, but keeps lastStopReason and notifies no listener
     * directly. Any resulting CANCELLED is classified using whatever reason is stored.
     */
    fun cancelWork() {
        WorkManager.getInstance(context).cancelUniqueWork("CategoryReminderRequest")
        WorkManager.getInstance(context).cancelUniqueWork("CategoryRequest")
        WorkManager.getInstance(context).cancelUniqueWork("ReminderRequest")
    }

    /**
     * Clears the stop reason and detaches the observer on the main thread, as LiveData's
     * removeObserver requires. Each LiveData is touched only when its result request exists.
     */
    fun finish() {
        val callback_code_name = "Sync-SCloudSyncWorkerManager"

        AppLogger.Logger2.logInfo(callback_code_name, "finish")
        lastStopReason = null
        if (sResultWorkRequest != null) {
            AppLogger.Logger2.logInfo(
                callback_code_name, "finish " + liveData?.hasObservers()
            )

            liveData?.let {
                GlobalScope.launch(Dispatchers.Main) {
                    it.removeObserver(syncStateChangedListener)
                }
            }
        }
        if (sReminderOnlyResultWorkRequest != null) {
            AppLogger.Logger2.logInfo(
                callback_code_name, "finish2 " + reminderOnlyLiveData?.hasObservers()
            )

            reminderOnlyLiveData?.let {
                GlobalScope.launch(Dispatchers.Main) {
                    it.removeObserver(syncStateChangedListener)
                }
            }
        }
    }

    /**
     * Same effect as requestSyncStop: stopSync(1) cancels all three chains, not only category
     * work.
     */
    fun requestCategorySyncStop() {
        stopSync(1)
    }

    /**
     * Clears the stop reason and re-registers the observer, which also restamps observerSetTime,
     * before any work is enqueued. Passing false for both flags takes the reminder-only branch.
     */
    fun requestSyncStart(categorySync: Boolean, reminderSync: Boolean) {
        lastStopReason = null
        SyncLog.logSyncRequest(
            "requestSyncStart ",
            categorySync,
            " ",
            reminderSync,
            "Sync-SCloudSyncWorkerManager"
        )
        setSyncChangeListener()
        if (categorySync && reminderSync) {
            // Chains category, reminder and result work under one unique name. With KEEP, an
            // unfinished chain of that name stays and this enqueue adds nothing, though
            // onPreStartedSync has already run.
            ifLet(sCategoryWorkRequest, sReminderWorkRequest, sResultWorkRequest) { (categoryRequest, reminderRequest, resultRequest) ->
                onPreStartedSync()
                WorkManager.getInstance(context)
                    .beginUniqueWork(
                        "CategoryReminderRequest",
                        ExistingWorkPolicy.KEEP,
                        categoryRequest
                    ).then(reminderRequest).then(resultRequest)
                    .enqueue()
            }
        } else if (categorySync) {
            // The category-only request goes out alone, with no result request after it and no
            // onStarted call, so the observer gets no result from this path. It is skipped while
            // the category or result request is unfinished.
            if (!isSyncRunning(sCategoryWorkRequest) && !isSyncRunning(
                    sResultWorkRequest
                )
            ) {
                val workRequest: OneTimeWorkRequest? = sCategoryOnlyWorkRequest
                if (null != workRequest) {
                    WorkManager.getInstance(context)
                        .enqueueUniqueWork("CategoryRequest", ExistingWorkPolicy.KEEP, workRequest)
                }
            } else {
                AppLogger.Logger2.logInfo(
                    TAG,
                    "already running category sync"
                )
            }
        } else if (!isSyncRunning(sReminderWorkRequest) && !isSyncRunning(
                sResultWorkRequest
            )
        ) {
            // Enqueues the reminder-only request, then its own result request, under the name
            // ReminderRequest. The guard above checks the full-chain reminder and result requests,
            // not these two.
            ifLet(sReminderOnlyWorkRequest, sReminderOnlyResultWorkRequest) { (reminderOnlyRequest, reminderOnlyResultRequest) ->
                onPreStartedSync()
                WorkManager.getInstance(context)
                    .beginUniqueWork(
                        "ReminderRequest",
                        ExistingWorkPolicy.KEEP,
                        reminderOnlyRequest
                    ).then(reminderOnlyResultRequest)
                    .enqueue()
            }
        } else {
            AppLogger.Logger2.logInfo(
                TAG,
                "already running reminder sync"
            )
        }
        // The periodic request is checked, and scheduled if needed, after every start, whichever
        // branch ran.
        startBackgroundSync()
    }

    fun requestSyncStop() {
        stopSync(1)
    }

    /**
     * Registers the observer on both LiveData only when the shared result request exists. LiveData
     * ignores a repeat observeForever with the same observer. After finish removed it, a fresh
     * registration is handed the latest stored WorkInfo at once; the time filter drops that value
     * when it is older than the new timestamp.
     */
    fun setSyncChangeListener() {
        if (sResultWorkRequest != null) {
            AppLogger.Logger2.logInfo(
                "Sync-SCloudSyncWorkerManager",
                "setSyncChangeListener " + liveData?.hasObservers()
            )

            observerSetTime = System.currentTimeMillis()
            liveData?.let {
                GlobalScope.launch(Dispatchers.Main) {
                    it.observeForever(syncStateChangedListener)
                }
            }
            reminderOnlyLiveData?.let {
                GlobalScope.launch(Dispatchers.Main) {
                    it.observeForever(syncStateChangedListener)
                }
            }
        }
    }

    /**
     * Enqueues only when isBackgroundWorkIsRunning reports false. The period and initial delay are
     * both 2400 hours (100 days), with a connected network required; REPLACE swaps out any
     * periodic work under the same unique name.
     */
    fun startBackgroundSync() {
        AppLogger.Logger2.logInfo(
            "Sync-SCloudSyncWorkerManager",
            "startBackgroundSync"
        )
        if (!isBackgroundWorkIsRunning()) {
            AppLogger.Logger2.logInfo(
                "Sync-SCloudSyncWorkerManager",
                "startBackgroundSync SET"
            )
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val build = PeriodicWorkRequest.Builder(
                SCloudSyncWorker::class.java, 2400,
                TimeUnit.HOURS
            ).setConstraints(constraints).addTag("BackgroundRequest")
            val request = build.setInitialDelay(
                2400,
                TimeUnit.HOURS
            )
                .build()
            backgroundWorkRequest = request
            WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(
                    "BackgroundRequest", ExistingPeriodicWorkPolicy.REPLACE,
                    request
                )
        }
    }

    /**
     * Cancels only when isBackgroundWorkIsRunning reports true, which includes the case of a
     * failed query.
     */
    fun stopBackgroundSync() {
        AppLogger.Logger2.logInfo(
            "Sync-SCloudSyncWorkerManager",
            "stopBackgroundSync"
        )
        if (isBackgroundWorkIsRunning()) {
            WorkManager.getInstance(context)
                .cancelUniqueWork("BackgroundRequest")
            backgroundWorkRequest = null
        }
    }

    /**
     * onStarted and onStopped are called on the thread that triggered them. onEnded and onFailed
     * always arrive on the main thread, after a background query for hasLeftRequest.
     */
    interface ProgressListener {
        fun onEnded(hasLeftRequest: Boolean, tableName: String?)
        fun onFailed(syncFailReason: SyncFailReason?, hasLeftRequest: Boolean)
        fun onProgress()
        fun onStarted()
        fun onStopped()
    }

    /**
     * Several strings serve both as a request tag and as a unique work name. For example,
     * "CategoryRequest" tags sCategoryWorkRequest and is also the unique name used for
     * category-only work.
     */
    companion object {
        const val CATEGORY_ONLY_WORK_REQUEST_TAG = "CategoryOnlyRequest"
        const val CATEGORY_WORK_REQUEST_TAG = "CategoryRequest"
        const val REMINDER_ONLY_WORK_REQUEST_TAG = "ReminderOnlyRequest"
        const val REMINDER_WORK_REQUEST_TAG = "ReminderRequest"
        const val SYNC_REMINDER_ONLY_RESULT_WORK_REQUEST_TAG = "SyncReminderOnlyResultRequest"
        const val SYNC_RESULT_WORK_REQUEST_TAG = "SyncResultRequest"
        const val TAG = "Sync-SCloudSyncWorkerManager"
        private const val BACKGROUND_SYNC_INTERVAL_IN_HOUR = 2400
        private const val BACKGROUND_WORK_REQUEST_NAME = "BackgroundRequest"
        private const val BACKGROUND_WORK_REQUEST_TAG = "BackgroundRequest"
        private const val CATEGORY_REMINDER_WORK_REQUEST_NAME = "CategoryReminderRequest"
        private const val CATEGORY_WORK_REQUEST_NAME = "CategoryRequest"
        private const val REMINDER_WORK_REQUEST_NAME = "ReminderRequest"
        /**
         * Volatile lets getInstance read it without the lock. Creation is rechecked inside the
         * companion's monitor, so concurrent first calls build one manager, and the first caller's
         * context is the one kept.
         */
        @Volatile
        private var instance: SCloudSyncWorkerManager? = null
        private val sLock = Any()
        /**
         * Set once in init and shared by every instance; the observer registrations and removals
         * refer to these objects.
         */
        private var liveData: LiveData<WorkInfo?>? = null
        private var reminderOnlyLiveData: LiveData<WorkInfo?>? = null
        /**
         * Built once and reused on every start, so each request keeps the same id across syncs and
         * the LiveData above keeps following it.
         */
        private var sCategoryOnlyWorkRequest: OneTimeWorkRequest? = null
        private var sCategoryWorkRequest: OneTimeWorkRequest? = null
        private var sReminderOnlyResultWorkRequest: OneTimeWorkRequest? = null
        private var sReminderOnlyWorkRequest: OneTimeWorkRequest? = null
        private var sReminderWorkRequest: OneTimeWorkRequest? = null
        private var sResultWorkRequest: OneTimeWorkRequest? = null
        fun getInstance(context: Context): SCloudSyncWorkerManager {
            val sCloudSyncWorkerManager: SCloudSyncWorkerManager? =
                instance
            if (sCloudSyncWorkerManager == null) {
                synchronized(this) {
                    var created = instance
                    if (created == null) {
                        created = SCloudSyncWorkerManager(context)
                        instance = created
                    }
                    return created
                }
            }
            return sCloudSyncWorkerManager
        }
    }

    /**
     * Locking on sLock stops concurrent constructions from building a request twice; each block
     * runs only while its field is still null.
     */
    init {
        synchronized(sLock) {
            if (sReminderWorkRequest == null) {
                val constraints: Constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
                val data: Data = Data.Builder()
                    .putBoolean("reminder", true)
                    .build()
                // Input reminder=true and a 5-second initial delay; this request sits in the
                // middle of the full chain.
                sReminderWorkRequest = OneTimeWorkRequest.Builder(
                    SCloudSyncWorker::class.java
                ).setInputData(data)
                    .setConstraints(constraints)
                    .setInitialDelay(5, TimeUnit.SECONDS)
                    .addTag("ReminderRequest")
                    .build()
            }
            if (sReminderOnlyWorkRequest == null) {
                val constraints: Constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
                val data: Data = Data.Builder()
                    .putBoolean("reminder", true)
                    .putBoolean("reminderOnly", true)
                    .build()
                // Same as the reminder request, plus reminderOnly=true in the input.
                sReminderOnlyWorkRequest = OneTimeWorkRequest.Builder(
                    SCloudSyncWorker::class.java
                )
                    .setInputData(data)
                    .setConstraints(constraints)
                    .setInitialDelay(
                        5,
                        TimeUnit.SECONDS
                    )
                    .addTag("ReminderOnlyRequest")
                    .build()
            }
            // Unlike the category-only request below, this one has no initial delay; it heads the
            // full chain.
            if (sCategoryWorkRequest == null) {
                val constraints: Constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
                val data: Data = Data.Builder()
                    .putBoolean("space_category", true)
                    .build()
                sCategoryWorkRequest = OneTimeWorkRequest.Builder(
                    SCloudSyncWorker::class.java
                ).setInputData(data)
                    .setConstraints(constraints)
                    .addTag(
                        "CategoryRequest"
                    )
                    .build()
            }
            if (sCategoryOnlyWorkRequest == null) {
                val constraints: Constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
                val data: Data = Data.Builder()
                    .putBoolean("space_category", true)
                    .build()
                sCategoryOnlyWorkRequest = OneTimeWorkRequest.Builder(
                    SCloudSyncWorker::class.java
                )
                    .setInputData(data)
                    .setInitialDelay(5, TimeUnit.SECONDS)
                    .setConstraints(constraints)
                    .addTag("CategoryOnlyRequest")
                    .build()
            }
            // The result requests run SCloudResultWorker with no input data; their WorkInfo, not
            // the sync workers', drives the observer.
            if (sResultWorkRequest == null) {
                val constraints: Constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
                sResultWorkRequest =
                    OneTimeWorkRequest.Builder(
                        SCloudResultWorker::class.java
                    )
                        .setConstraints(constraints)
                        .addTag("SyncResultRequest")
                        .build()
                liveData = WorkManager.getInstance(context)
                    .getWorkInfoByIdLiveData(sResultWorkRequest!!.id)
                // Registration is posted to the main thread, as observeForever requires. It uses
                // the LiveData stored in liveData, so finish's removeObserver detaches it.
                GlobalScope.launch(Dispatchers.Main) {
                    liveData?.observeForever(syncStateChangedListener)
                }
            }
            // Tail of the reminder-only chain, tracked separately through reminderOnlyLiveData.
            if (sReminderOnlyResultWorkRequest == null) {
                val constraints: Constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
                sReminderOnlyResultWorkRequest =
                    OneTimeWorkRequest.Builder(
                        SCloudResultWorker::class.java
                    )
                        .setConstraints(constraints)
                        .addTag("SyncReminderOnlyResultRequest")
                        .build()
                reminderOnlyLiveData = WorkManager.getInstance(context)
                    .getWorkInfoByIdLiveData(sReminderOnlyResultWorkRequest!!.id)
                // Same pattern as the result request: the observer registered here is attached to
                // reminderOnlyLiveData.
                GlobalScope.launch(Dispatchers.Main) {
                    reminderOnlyLiveData?.observeForever(syncStateChangedListener)
                }
            }
        }
    }
}
