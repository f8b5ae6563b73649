/*
 * Exposes the reminder app's cloud-sync settings through the SyncSettingsProvider interface, and
 * pushes sync progress to the cloud package. Each setting is read from or written to shared
 * preferences. Sync work goes to one of two helpers, chosen on every call by whether digital
 * legacy mode is on. Every incoming call() first makes sure a state-change listener is registered.
 * That listener compares each new state with the stored syncState, sends "start", "progress",
 * "cancel" or "complete" statuses, and unregisters itself once a run finishes, so the next call()
 * registers a fresh one.
 */
package com.samsung.android.app.reminder.data.sync

import android.content.ContentResolver
import android.content.Context
import android.os.Bundle

import app.alarm.AccountUtils
import app.log2.Logger2
import app.prefs2.DebugLog
import app.util4.IntLog
import app.reminder.util.NetworkUtils

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper
import com.samsung.android.app.reminder.base.utils.FeatureUtils2
import com.samsung.android.app.reminder.base.utils.ReminderSyncUtils
import com.samsung.android.app.reminder.data.sync.model.SyncFailReason
import com.samsung.android.app.reminder.data.sync.model.SyncState
import com.samsung.android.app.reminder.data.sync.util.SyncSharedPreferenceUtils
import com.samsung.android.scloud.lib.setting.SyncSettingsProvider

import app.cloudsync.CloudRPCSettingHelperFactory

import com.samsung.android.scloud.lib.setting.SyncObserver

import java.util.ArrayList

private const val TAG = "CloudConnectionProvider"

class CloudConnectionProvider : SyncSettingsProvider() {
    /**
     * Lazily cached by getSCloudSyncServiceHelper; null until the first request that needs it.
     */
    private var cloudSyncServiceHelper: SCloudSyncServiceHelper? = null
    /**
     * Lazily cached by getDigitalLegacySyncServiceHelper; only filled when a context is available.
     */
    private var digitalLegacySyncServiceHelper: DigitalLegacySyncServiceHelper? = null
    /**
     * Non-null while a listener is registered. It is cleared in the finishing branches of
     * onStateChange so that setStateChangeListener can register again.
     */
    private var stateChangeListener: SCloudSyncServiceHelper.StateChangeListener? = null
    /**
     * Last accepted state, used as the baseline for onStateChange. It is reset to SyncState.DONE
     * whenever a sync is requested. While it is null, onStateChange only reacts to PROGRESS.
     */
    private var syncState: SyncState? = null

    /**
     * Registering before delegating means any provider call can re-arm progress reporting after a
     * finished run dropped the listener.
     */
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        setStateChangeListener()
        return super.call(method, arg, extras)
    }

    private fun getDigitalLegacySyncServiceHelper(context: Context?):
            DigitalLegacySyncServiceHelper {
        // The null check comes before the cache lookup, so a null context throws even when a
        // helper is already cached.
        val ctx = context ?: throw IllegalStateException("Cannot find context from the provider.")
        return digitalLegacySyncServiceHelper ?: DigitalLegacySyncServiceHelper
                .getInstance(ctx).also { digitalLegacySyncServiceHelper = it }
    }

    /**
     * Must stay in step with getErrorString. Error code 0 gives 20000000, a network error gives
     * 60000001, and anything else gives 90000000. This int is what setStatus receives.
     */
    private fun getErrorInt(syncFailReason: SyncFailReason): Int {
        return if (syncFailReason.uiConnectionErrorCode == 0) {
            20000000
        } else if (syncFailReason.isNetworkError()) {
            60000001
        } else {
            90000000
        }
    }

    /**
     * Same mapping as getErrorInt, as text. It is only placed in the bundle that gets logged.
     */
    private fun getErrorString(syncFailReason: SyncFailReason): String {
        return if (syncFailReason.uiConnectionErrorCode == 0) {
            "20000000"
        } else if (syncFailReason.isNetworkError()) {
            "60000001"
        } else {
            "90000000"
        }
    }

    /**
     * Unlike the legacy getter, a null context is passed straight to getInstance.
     */
    private fun getSCloudSyncServiceHelper(context: Context?): SCloudSyncServiceHelper {
        return cloudSyncServiceHelper ?: SCloudSyncServiceHelper.getInstance(context).also {
            cloudSyncServiceHelper = it
        }
    }

    private fun getSyncFailReason(): SyncFailReason {
        return if (!FeatureUtils2.isDigitalLegacyMode(context)) {
            // The !! throws a NullPointerException if the helper has no fail reason when a
            // finishing state arrives.
            getSCloudSyncServiceHelper(context).failReason!!
        } else {
            getDigitalLegacySyncServiceHelper(context).failReason
        }
    }

    // Status is only pushed to an enabled cloud package of version 530002000 or later.
    private fun notifySyncStatus(status: String, errorCode: Int) {
        val packageInfo = CloudRPCSettingHelperFactory.getCloudPackageInfo2(context)
        // A missing package yields version 0 and enabled false, so nothing is pushed.
        val cloudVersionCode = packageInfo?.longVersionCode ?: 0L
        val isEnable = packageInfo?.applicationInfo?.enabled ?: false
        val shouldSyncNotify = isEnable && cloudVersionCode >= 530002000L
        if (shouldSyncNotify) {
            CloudRPCSettingHelperFactory.createHelper(context).setStatus(errorCode, status)
        }
    }

    private fun setStateChangeListener() {
        // Guards against stacking several listeners on the helper across repeated call()
        // invocations.
        if (stateChangeListener != null) return
        stateChangeListener = object : SCloudSyncServiceHelper.StateChangeListener() {
            override fun onStateChange(state: SyncState, tableName: String?) {
                val tag = TAG
                Logger2.logInfo(tag, "onStateChange $state:$tableName")
                when {
                    // PROGRESS is reported every time and bypasses the baseline entirely:
                    // syncState is not updated and no duplicate check applies.
                    state == SyncState.PROGRESS -> {
                        Logger2.logInfo(tag, "onStateChange !!! onProgress ")
                        notifySyncStatus("progress", 0)
                        return
                    }
                    // Duplicates are detected by uiConnectionState alone. Two states with the same
                    // value are treated as equal even if they are different SyncState constants.
                    this@CloudConnectionProvider.syncState != null &&
                            state.uiConnectionState ==
                            this@CloudConnectionProvider.syncState?.uiConnectionState -> {
                        // The state has not changed.
                        return
                    }
                    this@CloudConnectionProvider.syncState != null -> {
                        // No action occurs the first time.
                        if (state.uiConnectionState == 4 &&
                            "com.samsung.android.app.reminder.category" == tableName
                        ) {
                            Logger2.logInfo(tag, "category done, skip state updated")
                            return
                        }
                        Logger2.logInfo(tag, "onStateChange state updated")
                        // Example: stored baseline 4, new state 1. "start" is pushed here, and
                        // then "progress" is pushed by the switch below, both with code 0.
                        if (this@CloudConnectionProvider.syncState?.uiConnectionState == 4 &&
                            state.uiConnectionState == 1
                        ) {
                            Logger2.logInfo(tag, "onStateChange !!! onStart ")
                            notifySyncStatus("start", 0)
                        }
                        this@CloudConnectionProvider.syncState = state
                        // States 4, 5 and 6 all push "complete" with the mapped error int and then
                        // drop the listener. State 1 pushes "progress" and state 3 pushes
                        // "cancel". Any other value only updates the baseline.
                        when (state.uiConnectionState) {
                            1 -> {
                                Logger2.logInfo(tag, "onStateChange !!! onProgress ")
                                notifySyncStatus("progress", 0)
                            }
                            3 -> {
                                Logger2.logInfo(tag, "onStateChange !!! onCancel ")
                                notifySyncStatus("cancel", 0)
                            }
                            4 -> {
                                val syncFailReason = getSyncFailReason()
                                val fail = Bundle().apply {
                                    putString("rcode", getErrorString(syncFailReason))
                                }
                                Logger2.logInfo(tag, "onStateChange !!! onComplete $fail")
                                notifySyncStatus("complete", getErrorInt(syncFailReason))

                                if (!FeatureUtils2.isDigitalLegacyMode(context)) {
                                    // Uses the helper matching the current mode. If the mode
                                    // changed since registration, this is a different helper from
                                    // the one the listener was added to.
                                    getSCloudSyncServiceHelper(context)
                                        .removeProgressListener(this)
                                } else {
                                    getDigitalLegacySyncServiceHelper(context)
                                        .removeProgressListener(this)
                                }
                                // Clearing the field lets the next call() register a new listener
                                // through setStateChangeListener.
                                stateChangeListener = null
                            }
                            5 -> {
                                val syncFailReason = getSyncFailReason()
                                val fail = Bundle().apply {
                                    putString("rcode", getErrorString(syncFailReason))
                                }
                                Logger2.logInfo(tag, "onStateChange !!! FAIL $fail")
                                notifySyncStatus("complete", getErrorInt(syncFailReason))

                                if (!FeatureUtils2.isDigitalLegacyMode(context)) {
                                    getSCloudSyncServiceHelper(context)
                                        .removeProgressListener(this)
                                } else {
                                    getDigitalLegacySyncServiceHelper(context)
                                        .removeProgressListener(this)
                                }
                                stateChangeListener = null
                            }
                            6 -> {
                                val syncFailReason = getSyncFailReason()
                                val fail = Bundle().apply {
                                    putString("rcode", getErrorString(syncFailReason))
                                }
                                Logger2.logInfo(tag, "onStateChange !!! CANCELED $fail")
                                notifySyncStatus("complete", getErrorInt(syncFailReason))

                                if (!FeatureUtils2.isDigitalLegacyMode(context)) {
                                    getSCloudSyncServiceHelper(context)
                                        .removeProgressListener(this)
                                } else {
                                    getDigitalLegacySyncServiceHelper(context)
                                        .removeProgressListener(this)
                                }
                                stateChangeListener = null
                            }
                        }
                    }
                }
            }
        }
        if (!FeatureUtils2.isDigitalLegacyMode(context)) {
            getSCloudSyncServiceHelper(context).addStateChangeListener(stateChangeListener)
        } else {
            getDigitalLegacySyncServiceHelper(context).addStateChangeListener(stateChangeListener)
        }
        // Gives the first real event a non-null baseline, so it goes through the comparison
        // branches instead of being ignored.
        if (syncState == null) syncState = SyncState.DONE
    }

    override fun cancelSync() {
        Logger2.logInfo(TAG, "cancelSync")
        if (!FeatureUtils2.isDigitalLegacyMode(context)) {
            // The helper is stopped first. The framework sync cancel after it happens only when a
            // Samsung account exists.
            getSCloudSyncServiceHelper(context).requestStopSync()
        } else {
            getDigitalLegacySyncServiceHelper(context).requestStopSync()
        }
        val account = AccountUtils.getSamsungAccount(context) ?: return
        ContentResolver.cancelSync(account, "com.samsung.android.app.reminder")
    }

    /**
     * Fixed authority string. It is not an override, and it differs from the authority passed to
     * ContentResolver.cancelSync.
     */
    fun getAuthority(): String {
        return "com.samsung.android.app.reminder.sync.setting.standalone"
    }

    override fun getAutoSync(): Boolean {
        Logger2.logInfo(TAG, "getAutoSync $context")
        // The auto-sync switch lives under the same preference name that setAutoSync writes.
        val enable = SyncSharedPreferenceUtils
            .isSyncEnable(context, "sync_shared_data_basic_setting")
        ListBuilderHelper.logFlag("getAutoSync ", TAG, enable)
        return enable
    }

    override fun getDeniedPermissions(): ArrayList<String>? {
        return null
    }

    override fun getIsSyncable(): Int {
        return 1
    }

    override fun getLastSuccessTime(): Long {
        // Read from a different preference name than the other settings in this provider.
        val time = SyncSharedPreferenceUtils.getLocalLastSyncTime(
            context,
            "sync_shared_data_for_reminder"
        )
        DebugLog.logWithValue("getLastSuccessTime ", time, TAG)
        return time
    }

    override fun getNetworkOption(): Int {
        // The Wi-Fi-only flag is exposed as 1 and everything else as 0, which matches what
        // setNetworkOption accepts.
        val flag = if (SyncSharedPreferenceUtils.getWiFiOnly(
                context, "sync_shared_data_basic_setting"
            )
        ) 1 else 0
        ListBuilderHelper.logFlag("getNetworkOption ", TAG, flag != 0)
        return flag
    }

    override fun isPermissionGranted(): Boolean {
        return true
    }

    override fun isSupported(): Boolean {
        // Both conditions are required: the sign-in app must be available and no network dialog
        // may be pending.
        return ReminderSyncUtils.isSignInAppAvailable(context) &&
                !NetworkUtils.shouldShowNetworkDialog(context)
    }

    override fun isSyncActive(): Boolean {
        // Reports whether the helper for the current mode is trying to sync, not whether auto-sync
        // is enabled.
        val isSyncActive = if (!FeatureUtils2.isDigitalLegacyMode(context)) {
            getSCloudSyncServiceHelper(context).syncState.isTryingSync
        } else {
            getDigitalLegacySyncServiceHelper(context).syncState.isTryingSync
        }
        ListBuilderHelper.logFlag("isSyncActive ", TAG, isSyncActive)
        return isSyncActive
    }

    override fun isSyncInEdpSupported(): Boolean {
        Logger2.logInfo(TAG, "notifyEdpStateChanged false")
        // Always false, whatever the stored settings are.
        return false
    }

    override fun notifyEdpStateChanged(edpStatus: Int) {
        IntLog.logInt(edpStatus, "notifyEdpStateChanged ", TAG)
    }

    override fun requestSync(extras: Bundle?, observer: SyncObserver?) {
        Logger2.logInfo(TAG, "requestSync $extras")
        // Resets the baseline so the next non-PROGRESS state is compared against DONE instead of
        // the previous run's final state.
        syncState = SyncState.DONE
        if (!FeatureUtils2.isDigitalLegacyMode(context)) {
            val cloudRPCSettingHelper = CloudRPCSettingHelperFactory.createHelper(context)
            val sCloudSyncServiceHelper = getSCloudSyncServiceHelper(context)
            // In normal mode the start goes through the RPC setting helper, which receives
            // requestStartSync as a method reference. In legacy mode the helper is started
            // directly.
            cloudRPCSettingHelper.requestSync(
                true,
                true,
                true,
                sCloudSyncServiceHelper::requestStartSync
            )
        } else {
            getDigitalLegacySyncServiceHelper(context).requestStartSync()
        }
    }

    override fun requestSyncForDigitalLegacy(extras: Bundle?, observer: SyncObserver?) {
        Logger2.logInfo(TAG, "requestSyncForDigitalLegacy $extras")
        syncState = SyncState.DONE
        // Always uses the legacy helper, whatever FeatureUtils2 reports.
        getDigitalLegacySyncServiceHelper(context).requestStartSync()
    }

    override fun setAutoSync(sync: Boolean) {
        // The old value is read before it is overwritten, because the deregistration step below
        // depends on it.
        val syncEnableFlag = SyncSharedPreferenceUtils
            .isSyncEnable(context, "sync_shared_data_basic_setting")
        SyncLog.logSyncRequest(
            "setAutoSync ",
            sync,
            " currentSyncEnableValue ",
            syncEnableFlag,
            TAG
        )
        SyncSharedPreferenceUtils.setSyncEnable(
            context, sync, false, "sync_shared_data_basic_setting", false
        )
        // Enabling only stores the flag. Stopping and deregistering happen only when sync is
        // turned off.
        if (sync) {
            return
        }
        if (!FeatureUtils2.isDigitalLegacyMode(context)) {
            if (getSCloudSyncServiceHelper(context).syncState.isTryingSync) {
                getSCloudSyncServiceHelper(context).requestStopSync()
            }
        } else {
            if (getDigitalLegacySyncServiceHelper(context).syncState.isTryingSync) {
                getDigitalLegacySyncServiceHelper(context).requestStopSync()
            }
        }
        // Example: previously on, now turned off, so sync is stopped if running and push
        // deregistration is requested. Previously off and turned off again, so no deregistration
        // happens.
        if (syncEnableFlag) {
            SamsungPushUtil.requestDeregistration(context)
        }
    }

    override fun setNetworkOption(networkOption: Int) {
        Logger2.logInfo(TAG, "setNetworkOption $networkOption")
        // Only 1 maps to Wi-Fi only. Any other value, such as 0 or 2, stores false.
        SyncSharedPreferenceUtils.setWiFiOnly(
            context, networkOption == 1, "sync_shared_data_basic_setting"
        )
    }
}
