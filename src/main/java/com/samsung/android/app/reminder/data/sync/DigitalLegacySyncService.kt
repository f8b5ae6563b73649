/*
 * A bound foreground service that runs encrypted category sync and then reminder sync, and passes
 * their progress on to registered listeners. Clients bind, which puts the service in the
 * foreground and returns a binder exposing the instance; they then add listeners and call
 * requestSyncStart, which runs its checks and both syncs on a coroutine. One listener object
 * receives callbacks from each SyncManagerE2EE and from local failures, and passes them to a
 * snapshot of progressListeners taken under its lock. The volatile syncState is shared across
 * threads: requestSyncStop sets CANCELING and failures set FAILED, and requestSyncStart checks it
 * before each sync step.
 */
package com.samsung.android.app.reminder.data.sync

import android.app.Notification
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Binder
import android.os.IBinder
import androidx.annotation.DrawableRes
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import app.cloudsync.ApiLevelUtil
import app.cloudsync.CloudRPCSettingHelper
import app.cloudsync.CloudRPCSettingHelperFactory
import app.log2.Logger2
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.utils.NotificationUtils
import com.samsung.android.app.reminder.data.sync.core.SyncManagerE2EE
import com.samsung.android.app.reminder.data.sync.core.SyncStateChangeListener
import com.samsung.android.app.reminder.data.sync.core.adapter.CategoryClientApi
import com.samsung.android.app.reminder.data.sync.core.adapter.ReminderClientApi
import com.samsung.android.app.reminder.data.sync.model.SyncFailReason
import com.samsung.android.app.reminder.data.sync.model.SyncState
import com.samsung.android.app.reminder.data.sync.util.SCloudExceptionUtils
import com.samsung.android.app.reminder.data.sync.util.SyncUtils
import com.samsung.scsp.framework.core.ScspException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DigitalLegacySyncService: LifecycleService() {
    /**
     * Assigned only in requestSyncStart, before the coroutine that reads it is launched, so it
     * must not be read before that call.
     */
    private lateinit var samsungCloudRPCSettingHelper: CloudRPCSettingHelper
    /**
     * Holds the most recently created manager, so after category sync starts it is replaced by the
     * reminder manager, and requestSyncStop and isRunningSync act on whichever is current; null
     * until the first sync is created.
     */
    private var syncManager: SyncManagerE2EE? = null
    /**
     * Guarded by synchronizing on the list itself; each fan-out iterates over a copy, so a
     * listener that adds or removes itself during a callback does not change the list being
     * iterated.
     */
    private val progressListeners: ArrayList<SCloudSyncWorkerManager.ProgressListener> = arrayListOf()
    /**
     * Volatile because the calling thread, the sync coroutine on its dispatcher and the sync
     * callbacks all read or write it.
     */
    @Volatile
    private var syncState = SyncState.DONE

    // For LocalBinder connecter back
    override fun onBind(intent: Intent): IBinder? {
        // Android always runs onCreate before any onBind, so the channel setup there happens
        // before this notification is built.
        super.onBind(intent)
        Logger2.logInfo(TAG, "onBind")
        val builder = NotificationCompat.Builder(
            this,
            "REMINDER_CHANNEL_ID_RINGTONE"
        )

        val icon = R.drawable.noti_sync_default
        @DrawableRes
        val iconRes = icon
        builder.setSmallIcon(iconRes)
        val title = resources.getString(R.string.sync_noti_title_msg)
        builder.setContentTitle(title)
        val content = resources.getString(R.string.sync_noti_content_msg)
        builder.setContentText(content)

        val notification: Notification = builder.build()
        // Every bind reuses notification id 10, so repeated binds replace the same foreground
        // notification instead of posting another.
        startForeground(10, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE)

        // A new binder is returned on each bind, but getService always resolves to this same
        // service instance.
        return SyncBinder()
    }

    override fun onCreate() {
        super.onCreate()
        Logger2.logInfo(TAG, "onCreate")

        // Channels are created only when the check reports them as not enabled.
        if (!NotificationUtils.isNotificationChannelEnabled(this)) {
            NotificationUtils.createNotificationChannels(this)
        }
    }

    override fun onDestroy() {
        Logger2.logInfo(TAG, "onDestroy")
        super.onDestroy()
    }

    override fun onUnbind(intent: Intent?): Boolean {
        Logger2.logInfo(TAG, "onUnbind")
        return super.onUnbind(intent)
    }

    /* For LocalBinder */
    inner class SyncBinder: Binder() {
        fun getService(): DigitalLegacySyncService = this@DigitalLegacySyncService
    }

    /**
     * This one object is passed to every SyncManagerE2EE and is also called directly for failures
     * and stops that happen before a manager exists.
     */
    private val syncStateChangeListener = object : SyncStateChangeListener {
        override fun onProgress() {
            synchronized(progressListeners) {
                if (!progressListeners.isEmpty()) {
                    val listeners =
                        ArrayList<SCloudSyncWorkerManager.ProgressListener>(progressListeners)
                    listeners.forEach {
                        it.onProgress()
                    }
                }
            }
        }

        override fun onStart() {
            // No Need
        }

        override fun onEnd(tableName: String) {
            // Any other table name is ignored, so listeners receive onEnded only for this one
            // name.
            if (tableName == "com.samsung.android.app.reminder") {
                onEndedSync(tableName)
            }
        }

        override fun onStop() {
            onStopSync()
        }

        // FAILED is stored before listeners are told, so a syncState check in requestSyncStart
        // that runs after this callback skips the steps that remain.
        override fun onFailed(exception: ScspException) {
            syncState = SyncState.FAILED
            val reason = SCloudExceptionUtils.getSyncFailReason(exception)
            onFailedSync(reason)
        }
    }

    private fun onEndedSync(tableName: String) {
        synchronized(progressListeners) {
            if (!progressListeners.isEmpty()) {
                val listeners =
                    ArrayList<SCloudSyncWorkerManager.ProgressListener>(progressListeners)
                listeners.forEach {
                    it.onEnded(false, tableName)
                }
            }
        }
        Logger2.logInfo(TAG, "onEnded sync progress")
    }

    /**
     * The reason can be null and is passed to listeners unchanged.
     */
    private fun onFailedSync(errorCode: SyncFailReason?) {
        synchronized(progressListeners) {
            if (!progressListeners.isEmpty()) {
                val listeners =
                    ArrayList<SCloudSyncWorkerManager.ProgressListener>(progressListeners)
                listeners.forEach {
                    it.onFailed(errorCode, false)
                }
            }
        }
        Logger2.logInfo(TAG, "onFailedSync sync progress errorCode $errorCode")
    }

    /**
     * Runs first in the coroutine, before the version and network checks, so listeners get
     * onStarted even when a check then fails.
     */
    private fun onPreStartedSync() {
        synchronized(progressListeners) {
            if (!progressListeners.isEmpty()) {
                val listeners =
                    ArrayList<SCloudSyncWorkerManager.ProgressListener>(progressListeners)
                listeners.forEach {
                    it.onStarted()
                }
            }
        }
        Logger2.logInfo(TAG, "onStarted sync progress")
    }

    private fun onStopSync() {
        synchronized(progressListeners) {
            if (!progressListeners.isEmpty()) {
                val listeners =
                    ArrayList<SCloudSyncWorkerManager.ProgressListener>(progressListeners)
                listeners.forEach {
                    it.onStopped()
                }
            }
        }
        Logger2.logInfo(TAG, "onStopSync sync progress")
    }

    private fun requestCategorySync() {
        Logger2.logInfo(TAG, "requestCategorySync start")
        val clientApi = CategoryClientApi(applicationContext, "space_category")
        val serverApi = SCloudSyncWorker.createCategoryServerApiE2EE(applicationContext, clientApi)

        if (serverApi ==  null) {
            Logger2.logError(TAG, " categoryServerApi == null")
            // A missing server API is reported through the shared listener, so listeners get
            // onFailed just as for a failure reported by the sync manager.
            syncStateChangeListener.onFailed(ScspException(999000010, " categoryServerApi get failed Exception."))
            syncState = SyncState.FAILED
            return
        }

        // syncManager is assigned before startSync, so a requestSyncStop during the sync reaches
        // this manager.
        SyncManagerE2EE(
            serverApi,
            clientApi,
            syncStateChangeListener
        ).also { syncManager = it }.startSync()
        Logger2.logInfo(TAG, "requestCategorySync end")
    }

    private fun requestReminderSync() {
        Logger2.logInfo(TAG, "requestReminderSync start")
        val reminderClientApi = ReminderClientApi(applicationContext, "reminder")
        val categoryClientApi = CategoryClientApi(applicationContext, "space_category")
        // The reminder server API is given the category client API as well as the reminder one.
        val serverApi = SCloudSyncWorker.createReminderServerApiE2EE(applicationContext, reminderClientApi, categoryClientApi)

        if (serverApi ==  null) {
            Logger2.logError(TAG, " reminderServerApi == null")
            syncStateChangeListener.onFailed(ScspException(999000010, " reminderServerApi get failed Exception."))
            syncState = SyncState.FAILED
            return
        }

        SyncManagerE2EE(
            serverApi,
            reminderClientApi,
            syncStateChangeListener
        ).also { syncManager = it }.startSync()
        Logger2.logInfo(TAG, "requestReminderSync end")
    }

    companion object {
        private const val TAG = "Sync-DigitalLegacySyncService"
    }

    fun addProgressListener(listener: SCloudSyncWorkerManager.ProgressListener) {
        synchronized(progressListeners) {
            // Duplicates are rejected by equality, so adding the same listener twice notifies it
            // only once.
            if (!progressListeners.contains(listener)) {
                progressListeners.add(listener)
                Logger2.logInfo(TAG, "Added progress listener - size : ${progressListeners.size}")
            }
        }
    }

    fun removeProgressListener(listener: SCloudSyncWorkerManager.ProgressListener) {
        synchronized(progressListeners) {
            // Removing a listener that is not in the list does nothing, but the size is still
            // logged.
            progressListeners.remove(listener)
            Logger2.logInfo(TAG, "Removed progress listener - size : ${progressListeners.size}")
        }
    }

    /**
     * The defaults bind the work to the service lifecycle and the IO dispatcher; callers may pass
     * another scope or dispatcher.
     */
    fun requestSyncStart (scope: CoroutineScope = lifecycleScope, dispatcher: CoroutineDispatcher = Dispatchers.IO) {
        // SYNC is set before launching, so a requestSyncStop that arrives before the coroutine
        // runs changes it to CANCELING and the check below stops the work.
        syncState = SyncState.SYNC
        samsungCloudRPCSettingHelper = CloudRPCSettingHelperFactory.createHelper(this)

        scope.launch(dispatcher) {
            onPreStartedSync()
            val cloudSettingLibStatus = samsungCloudRPCSettingHelper.getVersion()
            val isRtcpConditionsGood = ApiLevelUtil.isApiLevel31OrAbove()
            // The version is checked only on API 31 or above: there, 0 or 3 passes and any other
            // value such as 1 fails; below API 31 any version passes.
            if (isRtcpConditionsGood && cloudSettingLibStatus != 0 && cloudSettingLibStatus != 3) {
                Logger2.logError(TAG, "cloudSettingLibStatus error $cloudSettingLibStatus")
                syncStateChangeListener.onFailed(ScspException(999000010, " Unknown Exception."))
                syncState = SyncState.FAILED

                return@launch
            }
            val syncAvailableCode = SyncUtils.getSyncAvailableCode(applicationContext)
            // For example, -2 reports the wifi-disconnected message and -3 the general network
            // message; any other code goes on to sync.
            if (syncAvailableCode == -3 || syncAvailableCode == -2) { // no network connection
                Logger2.logError(TAG, "no network $syncAvailableCode")
                when (syncAvailableCode) {
                    -2 -> {
                        syncStateChangeListener.onFailed(ScspException(999000010, "custom_exception_network_wifi_disconnected"))
                    }
                    else -> {
                        syncStateChangeListener.onFailed(ScspException(999000010, "custom_exception_network_disconnected"))
                    }
                }
                syncState = SyncState.FAILED
            } else {
                if (syncState != SyncState.SYNC) {
                    Logger2.logError(TAG, "requestSyncStart category already stopped " + syncState.toString())
                    return@launch
                }
                requestCategorySync()
                // Checked again because a stop or a category failure may have changed the state
                // during requestCategorySync.
                if (syncState != SyncState.SYNC) {
                    Logger2.logError(TAG, "requestSyncStart reminder already stopped " + syncState.toString())
                } else {
                    requestReminderSync()
                }
            }
        }
    }

    fun requestSyncStop() {
        Logger2.logInfo(TAG, "requestStopSync")
        // CANCELING makes the pending checks in requestSyncStart skip any step that has not
        // started yet.
        syncState = SyncState.CANCELING
        if (syncManager != null) {
            syncManager?.stopSync(0x01)
        } else {
            // With no manager yet, listeners would never hear of the stop from a sync, so
            // onStopped is sent to them directly.
            syncStateChangeListener.onStop()
        }
    }

    fun isRunningSync(): Boolean {
        // Returns false when no sync manager has been created yet.
        return syncManager?.isRunningSync() ?: false
    }
}
