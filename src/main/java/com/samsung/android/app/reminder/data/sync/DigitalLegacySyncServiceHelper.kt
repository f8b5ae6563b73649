/*
 * Runs a sync through a bound DigitalLegacySyncService and turns its callbacks into a shared
 * syncState and failReason that registered listeners observe. requestStartSync and requestStopSync
 * first check availability through SyncUtils. If the service is bound they call it directly.
 * Otherwise they bind it and queue the request in SyncServiceConnection until onServiceConnected
 * sends it. Once bound, the service reports back through mProgressListener, which sets the state,
 * retries failures and unbinds when the work is over. Each state change goes through
 * notifyStateChange, which calls a copy of the listener list and notifies the sync state content
 * URI.
 */
package com.samsung.android.app.reminder.data.sync

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.samsung.android.app.reminder.data.sync.model.SyncFailReason
import com.samsung.android.app.reminder.data.sync.model.SyncState
import com.samsung.android.app.reminder.data.sync.pam.PAMManager
import com.samsung.android.app.reminder.data.sync.util.SyncSharedPreferenceUtils
import com.samsung.android.app.reminder.data.sync.util.SyncUtils
import app.prefs2.DebugLog
import moneta.parcel.ErrorLogger
import app.log2.Logger2
import app.reminder.util.NetworkUtils
import reminder.data.ReminderProvider
import app.util4.IntLog

class DigitalLegacySyncServiceHelper(val context: Context) {
    /**
     * Set in onServiceConnected and set back to null at each unbind, so null means the next start
     * or stop request must bind first.
     */
    private var syncService: DigitalLegacySyncService? = null

    /**
     * Written by the progress callbacks, the request methods and stopRetry, then pushed to
     * listeners by notifyStateChange.
     */
    var syncState: SyncState = SyncState.DONE
    /**
     * Holds the state sent by the last notifyStateChange, so the GDPR notification reacts only to
     * a change of state and not to a repeat of the same state.
     */
    private var lastSyncState: SyncState = SyncState.DONE

    var failReason: SyncFailReason = SyncFailReason.IDLE
    /**
     * Guarded by synchronizing on the list itself. Notifications walk a copy, so a callback that
     * adds or removes listeners does not disturb the loop.
     */
    private val stateChangeListeners: MutableList<SCloudSyncServiceHelper.StateChangeListener> = ArrayList()

    /**
     * One connection object serves every bind and unbind, so unbindService is always given this
     * same instance.
     */
    private val syncServiceConnection = SyncServiceConnection()

    /**
     * Added to the service in onServiceConnected and removed before each unbind, so callbacks stop
     * once the helper lets go of the service.
     */
    private val mProgressListener: SCloudSyncWorkerManager.ProgressListener =
        object : SCloudSyncWorkerManager.ProgressListener {
            // Counts consecutive failure retries. It goes back to 0 when the limit is reached or
            // a sync ends.
            private var syncRetryCount = 0
            // With a limit of 2, counts 0 and 1 each lead to requestStartSync, and the third
            // failure in a row, at count 2, resets the counter and reports FAILED.
            private val SYNC_MAX_RETRY = 2

            override fun onEnded(hasLeftRequest: Boolean, tableName: String?) {
                syncRetryCount = 0
                syncState = SyncState.DONE
                // A finished sync clears the not-enough-storage flag that stopRetry sets for
                // server storage failures.
                SyncSharedPreferenceUtils.setNotEnoughStorage(context, false)
                // This is the one place that passes a table name to listeners; every other
                // notification sends null.
                notifyStateChange(tableName)

                Logger2.logInfo(
                    TAG,
                    "mProgressListener onEnded $hasLeftRequest"
                )
                // if last SCloud Sync Worker is finished. then should stop service.
                if (!hasLeftRequest) {
                    // Unbinding once no requests are left releases the service, and because
                    // syncService becomes null the next request binds again.
                    syncService!!.removeProgressListener(this)
                    context.unbindService(syncServiceConnection)
                    syncService = null
                }
            }

            override fun onFailed(reason: SyncFailReason?, hasLeftRequest: Boolean) {
                // A null reason is treated as ETC, so the checks below always compare a concrete
                // value.
                val syncFailReason = reason ?: SyncFailReason.ETC
                Logger2.logInfo(
                    TAG,
                    "mProgressListener onFailed $syncFailReason"
                )
                // Token and registration failures call PAMManager first, whether or not the
                // failure is retried below.
                if (syncFailReason == SyncFailReason.BAD_SA_TOKEN) {
                    PAMManager.getInstance(context).refreshSA()
                } else if (syncFailReason == SyncFailReason.BAD_SC_TOKEN) {
                    PAMManager.getInstance(context).refreshSC()
                } else if (syncFailReason == SyncFailReason.REGISTRATION_REQUIRED) {
                    PAMManager.getInstance(context).pamRegister()
                }
                if (SyncFailReason.TOO_OLD_TIMESTAMP === syncFailReason) {
                    Logger2.logInfo(TAG, "TOO_OLD_TIMESTAMP")
                }

                // While other requests are pending, stopRetry is skipped. Otherwise stopRetry
                // always unbinds, and when it returns false the retry below goes through a fresh
                // bind in startSync.
                if (hasLeftRequest) {
                    // DO NOTHING
                } else if (stopRetry(syncFailReason)) {
                    return
                }

                // requestStartSync checks availability again, so a retry can end as IDLE or FAILED
                // without reaching the service.
                if (syncRetryCount < SYNC_MAX_RETRY) {
                    syncState = SyncState.SYNC_RETRY
                    requestStartSync()
                    syncRetryCount++
                } else {
                    syncRetryCount = 0
                    // The null check matters because stopRetry may already have unbound and
                    // cleared syncService.
                    if (syncService != null) {
                        syncService!!.removeProgressListener(this)
                        context.unbindService(syncServiceConnection)
                        syncService = null
                    }

                    syncState = SyncState.FAILED
                    failReason = syncFailReason
                    notifyStateChange()
                }
            }

            override fun onStarted() {
                syncState = SyncState.SYNC
                notifyStateChange()
                Logger2.logInfo(TAG, "mProgressListener onStarted")
            }

            // A stop reports DONE. CANCELED comes from stopRetry, and only for NO_PERMISSION or
            // USER_STOP_REQUEST.
            override fun onStopped() {
                syncState = SyncState.DONE
                notifyStateChange()

                if (syncService != null) {
                    syncService!!.removeProgressListener(this)
                    context.unbindService(syncServiceConnection)
                    syncService = null
                }

                Logger2.logInfo(TAG, "mProgressListener onStopped ")
            }

            // Progress events reach listeners as PROGRESS and leave syncState unchanged.
            override fun onProgress() {
                notifyOnProgress()
            }
        }

    /**
     * A listener equal to one already in the list is ignored and null is dropped, so a listener
     * added twice is notified once and is detached by a single remove.
     */
    fun addStateChangeListener(listener: SCloudSyncServiceHelper.StateChangeListener?) {
        Logger2.logInfo(TAG, "addProgressListener")
        synchronized(stateChangeListeners) {
            val copy: MutableList<SCloudSyncServiceHelper.StateChangeListener?> =
                ArrayList(
                    stateChangeListeners
                )
            for (l in copy) {
                if (l == listener) {
                    return
                }
            }
            if (listener != null) {
                stateChangeListeners.add(listener)
            }
            Logger2.logInfo(
                TAG,
                "Added mStateChangeListeners - size : " + stateChangeListeners.size
            )
        }
    }


    /**
     * Removes a listener added by addStateChangeListener; an absent or null listener leaves the
     * list as it was.
     */
    fun removeProgressListener(listener: SCloudSyncServiceHelper.StateChangeListener?) {
        synchronized(stateChangeListeners) {
            stateChangeListeners.remove(listener)
            Logger2.logInfo(
                TAG,
                "Removed mStateChangeListeners - size : " + stateChangeListeners.size
            )
        }
    }

    fun requestStartSync() {
        var availableCode = SyncUtils.getSyncAvailableCode(context)
        // Code 1 means sync is available. Codes -3 and -2 still go on to startSync, which also
        // lets them through to the service. Other codes end here: an unmapped code is only logged,
        // and the rest set failReason and a state.
        if (availableCode != 1) {
            DebugLog.logWithCode(availableCode, "requestStartSync unavailable sync ", TAG)
            if (availableCode == -3 || availableCode == -2) {
                Logger2.logInfo(
                    TAG,
                    "check network on service"
                )
            } else if (getFailReason(availableCode) == SyncFailReason.INVALID_FAIL_REASON) {
                Logger2.logError(TAG, "requestStartSync invalidCode $availableCode")
                return
            } else {
                failReason = getFailReason(availableCode)
                // Codes -1 and -5 both map to SYNC_OFF, but -1 reports IDLE while -5 reports
                // FAILED. Code -4 gives INTERNAL_ERROR with FAILED.
                syncState = if (availableCode == -1)
                    SyncState.IDLE
                else
                    SyncState.FAILED
                notifyStateChange()
                return
            }
        }
        startSync(context)
    }

    fun requestStopSync() {
        Logger2.logDebug(
            TAG,
            "requestStopSync"
        )
        // CANCELING is sent before the stop reaches the service; the final state arrives later
        // through onStopped or onFailed.
        syncState = SyncState.CANCELING
        notifyStateChange()
        stopSync(context)
    }

    private fun startSync(context: Context) {
        Logger2.logInfo(
            TAG,
            "startSync"
        )
        var availableCode = SyncUtils.getSyncAvailableCode(context)
        if (availableCode == -3 || availableCode == -2) {
            // keep going
        } else if (availableCode != 1) {
            // Unlike requestStartSync, an unmapped code here still ends in FAILED, and failReason
            // keeps its previous value.
            IntLog.logInt(availableCode, "startSync unavailable sync ", TAG)
            if (getFailReason(availableCode) == SyncFailReason.INVALID_FAIL_REASON) {
                // ignore
            } else {
                failReason = getFailReason(availableCode)
            }
            syncState = SyncState.FAILED
            notifyStateChange()
            return
        }

        // SYNC and NONE are sent before the service is reached, so listeners see a running sync
        // while the bind is still pending.
        syncState = SyncState.SYNC
        failReason = SyncFailReason.NONE
        notifyStateChange()
        SyncUtils.matchPeriodicSync(this.context)
        SyncSharedPreferenceUtils.setFalseSyncStatus(this.context)

        try {
            if (syncService == null) {
                // The start request waits in the connection and is sent from onServiceConnected.
                // The early return leaves the outcome to the progress callbacks.
                syncServiceConnection.addRequestAfterConnected(REQUEST_SYNC_START)
                context.bindService(
                    Intent(
                        context,
                        DigitalLegacySyncService::class.java
                    ),
                    syncServiceConnection,
                    Context.BIND_AUTO_CREATE
                )
                return
            } else {
                if (syncService != null) {
                    syncService!!.requestSyncStart()
                }
            }
        } catch (e: Exception) {
            // An exception from binding or from the service call becomes INTERNAL_ERROR with
            // FAILED.
            ErrorLogger.logError("service.requestSync failed ", e.message, TAG)
            failReason = SyncFailReason.INTERNAL_ERROR
            syncState = SyncState.FAILED
            notifyStateChange()
        }
    }
    private fun stopSync(context: Context) {
        if (syncService == null) {
            // Storing the stop request replaces any start request still waiting, because the
            // connection keeps just the latest one.
            syncServiceConnection.addRequestAfterConnected(REQUEST_SYNC_STOP)
            context.bindService(
                Intent(
                    context,
                    DigitalLegacySyncService::class.java
                ),
                syncServiceConnection,
                Context.BIND_AUTO_CREATE
            )
            return
        }

        Logger2.logDebug(
            TAG,
            "stopSync sync service is already bind"
        )
        syncService!!.requestSyncStop()
    }



    /**
     * Sends PROGRESS with no table name to each listener. Unlike notifyStateChange, it neither
     * updates lastSyncState nor notifies the content URI.
     */
    private fun notifyOnProgress() {
        synchronized(stateChangeListeners) {
            if (!stateChangeListeners.isEmpty()) {
                val copy: List<SCloudSyncServiceHelper.StateChangeListener> = ArrayList(
                    stateChangeListeners
                )
                for (listener in copy) {
                    Logger2.logInfo(
                        TAG,
                        "notifyOnProgress $syncState"
                    )
                    listener.onStateChange(SyncState.PROGRESS, null)
                }
            }
        }
    }

    private fun notifyStateChange(tableName: String?) {
        // Listeners are called while the list lock is held, so a slow onStateChange delays add,
        // remove and notify calls on other threads.
        synchronized(stateChangeListeners) {
            var hasUi = false
            if (!stateChangeListeners.isEmpty()) {
                val copy: List<SCloudSyncServiceHelper.StateChangeListener> = ArrayList(
                    stateChangeListeners
                )
                for (listener in copy) {
                    Logger2.logInfo(
                        TAG,
                        "notifyStateChange $syncState"
                    )
                    if (listener.isFromUi) {
                        hasUi = true
                    }
                    listener.onStateChange(syncState, tableName)
                }
            }

            // The GDPR notification is created only when no listener reports isFromUi and the
            // state has changed. A move from SYNC to FAILED_GDPR creates it; a second FAILED_GDPR
            // in a row does not.
            if (lastSyncState != syncState && !hasUi) {
                Logger2.logInfo(
                    TAG,
                    "no Ui"
                )
                if (syncState == SyncState.FAILED_GDPR) {
                    SyncUtils.createGdprBlockNotification(context)
                    Logger2.logInfo(
                        TAG,
                        "FAIL reason GDPR"
                    )
                }
            }
            lastSyncState = syncState

            // The sync state URI is notified on every call, even when the state is unchanged.
            NetworkUtils.notifyChange(context.contentResolver, ReminderProvider.syncStateChangeUri)

        }
    }

    private fun notifyStateChange() {
        notifyStateChange(null)
    }

    /**
     * Always unbinds and records the reason. It returns true for reasons that are final, after
     * setting their state. When it returns false the service is left unbound for the caller's
     * retry.
     */
    private fun stopRetry(syncFailReason: SyncFailReason): Boolean {
        syncService!!.removeProgressListener(mProgressListener)
        context.unbindService(syncServiceConnection)
        syncService = null
        failReason = syncFailReason

        // user clicked "stop" button in UI or no permission
        when (syncFailReason) {
            SyncFailReason.NO_PERMISSION, SyncFailReason.USER_STOP_REQUEST -> {
                syncState = SyncState.CANCELED
                notifyStateChange()
                return true
            }

            SyncFailReason.SERVER_STORAGE_NOT_ENOUGH, SyncFailReason.SERVER_STORAGE_FULL -> {
                syncState = SyncState.FAILED
                SyncSharedPreferenceUtils.setNotEnoughStorage(context, true)
                // Listeners hear of this failure from the quota callback rather than at once, so
                // syncState already reads FAILED before they are told.
                SyncUtils.getQuotaInfo(
                    context,
                    syncFailReason
                ) {
                    notifyStateChange()
                }
                return true
            }

            SyncFailReason.FILE_IS_TOO_LARGE -> {
                syncState = SyncState.FAILED
                SyncSharedPreferenceUtils.setNotEnoughStorage(context, false)
                SyncUtils.createNotification(
                    context,
                    3,
                    0.0,
                    0.0
                )
                notifyStateChange()
                return true
            }

            SyncFailReason.GDPR_BLOCK -> {
                syncState = SyncState.FAILED_GDPR
                failReason = syncFailReason
                Logger2.logInfo(
                    TAG,
                    "SyncFailed GDPR!"
                )
                notifyStateChange()
                return true
            }

            else -> return false
        }
    }

    /**
     * Both -1 and -5 map to SYNC_OFF. Any code other than -5 to -1 or 1 gives INVALID_FAIL_REASON,
     * which the callers treat as unmapped.
     */
    private fun getFailReason(availableCode: Int): SyncFailReason {
        when (availableCode) {
            -1, -5 -> return SyncFailReason.SYNC_OFF
            -3 -> return SyncFailReason.NO_NETWORK
            -2 -> return SyncFailReason.NO_WIFI_NETWORK
            -4 -> return SyncFailReason.INTERNAL_ERROR
            1 -> return SyncFailReason.NONE
            else -> return SyncFailReason.INVALID_FAIL_REASON
        }
    }

    inner class SyncServiceConnection : ServiceConnection {
        /**
         * Holds one pending request. The start value of -1 matches neither request, so a bind with
         * nothing queued sends nothing.
         */
        private var mRequestAfterConnected: Int = -1

        fun addRequestAfterConnected(requestAfterConnected: Int) {
            mRequestAfterConnected = requestAfterConnected
        }

        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            Logger2.logInfo(
                TAG,
                "requestStartSync onServiceConnected"
            )
            syncService = (service as DigitalLegacySyncService.SyncBinder).getService()
            if (syncService != null) {
                // The listener is added before the queued request is sent, so callbacks caused by
                // that request reach mProgressListener.
                syncService!!.addProgressListener(mProgressListener)
                if (mRequestAfterConnected == REQUEST_SYNC_START) {
                    syncService!!.requestSyncStart()
                } else if (mRequestAfterConnected ==
                    REQUEST_SYNC_STOP
                ) {
                    syncService!!.requestSyncStop()
                }
            }
            // SYNC is also sent when no start was queued, so binding into a sync that is already
            // running still shows SYNC.
            if (syncService != null && syncService!!.isRunningSync()) {
                syncState = SyncState.SYNC
                notifyStateChange()
            }
        }

        override fun onServiceDisconnected(name: ComponentName) {
        }
    }

    companion object {
        private const val TAG = "Sync-DigitalLegacySyncServiceHelper"
        private val REQUEST_SYNC_START: Int = 0
        private val REQUEST_SYNC_STOP: Int = 1

        @Volatile
        private var instance: DigitalLegacySyncServiceHelper? = null

        /**
         * Double-checked locking on the volatile field creates one instance. The first caller's
         * context is kept, and contexts passed later are ignored.
         */
        fun getInstance(context: Context): DigitalLegacySyncServiceHelper {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = DigitalLegacySyncServiceHelper(context)
                    }
                }
            }
            return instance!!
        }
    }
}
