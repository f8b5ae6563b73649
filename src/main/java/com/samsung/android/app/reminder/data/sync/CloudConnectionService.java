/*
 * Bridges the Samsung Cloud UI connection to the app's sync engine. Each callback lazily obtains
 * the SCloudSyncServiceHelper singleton and registers a state listener on it. The service keeps
 * the latest SyncControlData snapshot, rebuilt from shared preferences and helper state, and sends
 * it to the UI as UPDATE, FINISH, CANCEL or GET protocols. onUpdated writes the UI's settings back
 * to preferences. onUnbind detaches the listener and drops all shared state, so the next callback
 * registers again.
 */
package com.samsung.android.app.reminder.data.sync;

import app.log2.Logger2;

import android.content.Intent;

import app.alarm.AccountUtils;

import app.cloudsync.CloudRPCSettingHelperFactory;

import com.samsung.android.app.reminder.base.utils.ReminderSyncUtils;
import com.samsung.android.app.reminder.data.sync.model.SyncFailReason;
import com.samsung.android.app.reminder.data.sync.model.SyncState;
import com.samsung.android.app.reminder.data.sync.util.SyncSharedPreferenceUtils;
import com.samsung.android.sdk.scloud.uiconnection.SamsungCloudUIConnectionHandler;
import com.samsung.android.sdk.scloud.uiconnection.SamsungCloudUIConnectionService;
import com.samsung.android.sdk.scloud.uiconnection.protocol.ControlData;
import com.samsung.android.sdk.scloud.uiconnection.protocol.ProtocolFactory;
import com.samsung.android.sdk.scloud.uiconnection.protocol.SyncControlData;

public class CloudConnectionService extends SamsungCloudUIConnectionService {
    private static final String TAG = "Sync-CloudConnectionService";
    /**
     * Kept so onUnbind can remove the exact listener instance that was registered.
     */
    SCloudSyncServiceHelper.StateChangeListener mStateChangeListener;
    /**
     * Last snapshot sent or returned to the UI. The listener compares against its status, and
     * while it is null no state change is pushed.
     */
    SyncControlData mSyncControlData;
    /**
     * Null until the first callback that needs it, and again after onUnbind.
     */
    SCloudSyncServiceHelper sCloudSyncServiceHelper;

    /**
     * Only when a Samsung account is signed in is its id passed on to detect an account change.
     * Otherwise nothing happens.
     */
    private void checkAccount() {
        if (AccountUtils.isSamsungAccountLoggedIn(getApplicationContext())) {
            String samsungAccountId = AccountUtils.getSamsungAccountId(getApplicationContext());
            SyncSharedPreferenceUtils.checkAccountChanged(getApplicationContext(), samsungAccountId);
        }
    }

    /**
     * Builds a fresh snapshot on every call from the last sync time, the helper's state and fail
     * reason, sign-in availability and the preferences. Mobile network is reported as allowed
     * exactly when WiFi-only is off.
     */
    private SyncControlData createSyncControlData(SCloudSyncServiceHelper sCloudSyncServiceHelper) {
        long localLastSyncTime = SyncSharedPreferenceUtils.getLocalLastSyncTime(this, "sync_shared_data_for_reminder");
        SyncState syncState = sCloudSyncServiceHelper.getSyncState();
        SyncFailReason failReason = sCloudSyncServiceHelper.getFailReason();
        boolean isSignInAppAvailable = ReminderSyncUtils.isSignInAppAvailable(getApplicationContext());
        boolean syncEnable = SyncSharedPreferenceUtils.isSyncEnable(this, "sync_shared_data_basic_setting");
        SyncControlData create = SyncControlData.create(localLastSyncTime, syncState.getUiConnectionState(), failReason.getUiConnectionErrorCode(), getPackageName(), "YOUR_APP_ID", isSignInAppAvailable, syncEnable, !SyncSharedPreferenceUtils.getWiFiOnly(this, "sync_shared_data_basic_setting"));
        return create;
    }

    /**
     * Stores the helper and registers a listener on it. Each call adds one listener, so callers
     * invoke it only while the field is null.
     */
    private void getCloudSyncServiceHelper() {
        SCloudSyncServiceHelper instance = SCloudSyncServiceHelper.getInstance(this);
        this.sCloudSyncServiceHelper = instance;
        SCloudSyncServiceHelper.StateChangeListener stateChangeListener = new SCloudSyncServiceHelper.StateChangeListener() {
            @Override
            public void onStateChange(SyncState syncState, String str) {
                Logger2.logInfo(CloudConnectionService.TAG, "onStateChange " + syncState + ":" + str);
                // Acts only when a snapshot exists and the new UI state differs from the
                // snapshot's status. An equal state is ignored.
                if (CloudConnectionService.this.mSyncControlData != null && syncState.getUiConnectionState() != CloudConnectionService.this.mSyncControlData.getStatus()) {
                    // A change to state 4 tagged with the category id is skipped. State 4 with any
                    // other tag is processed.
                    if (syncState.getUiConnectionState() != 4 || !"com.samsung.android.app.reminder.category".equals(str)) {
                        Logger2.logInfo(CloudConnectionService.TAG, "onStateChange state updated");
                        CloudConnectionService.this.mSyncControlData = createSyncControlData(CloudConnectionService.this.sCloudSyncServiceHelper);
                        printSyncControlData("onStateChange", CloudConnectionService.this.mSyncControlData);
                        int uiConnectionState = syncState.getUiConnectionState();
                        // States 1 and 3 send UPDATE, and 4, 5 and 6 send FINISH. Any other state,
                        // such as 2, refreshes the snapshot but sends nothing.
                        if (uiConnectionState == 1) {
                            SamsungCloudUIConnectionHandler.send(ProtocolFactory.createProtocol(CloudConnectionService.this.mSyncControlData, "UPDATE"));
                        } else if (uiConnectionState != 3) {
                            if (uiConnectionState == 4 || uiConnectionState == 5 || uiConnectionState == 6) {
                                SamsungCloudUIConnectionHandler.send(ProtocolFactory.createProtocol(CloudConnectionService.this.mSyncControlData, "FINISH"));
                            }
                        } else {
                            SamsungCloudUIConnectionHandler.send(ProtocolFactory.createProtocol(CloudConnectionService.this.mSyncControlData, "UPDATE"));
                        }
                    } else {
                        Logger2.logInfo(CloudConnectionService.TAG, "category done, skip state updated");
                    }
                }
            }
        };
        // Stored before registration finishes, so onUnbind can remove it later.
        this.mStateChangeListener = stateChangeListener;
        instance.addStateChangeListener(stateChangeListener);
    }

    /**
     * Logs each snapshot field between start and end markers labelled with the calling step.
     */
    private void printSyncControlData(String str, SyncControlData syncControlData) {
        Logger2.logDebug(TAG, "sss " + str + " sss");
        Logger2.logInfo(TAG, "lastSuccessTime : " + syncControlData.getLastSuccessTime());
        Logger2.logInfo(TAG, "status : " + syncControlData.getStatus());
        Logger2.logInfo(TAG, "errorCode : " + syncControlData.getErrorCode());
        Logger2.logDebug(TAG, "isSyncAble : " + syncControlData.isSyncAble());
        Logger2.logInfo(TAG, "isSyncEnable : " + syncControlData.isSyncEnable());
        Logger2.logInfo(TAG, "isAllowedMobileNetwork : " + syncControlData.isAllowedMobileNetwork());
        Logger2.logDebug(TAG, "eee " + str + " eee");
    }

    @Override
    public ControlData getControlData() {
        // Account change is checked first, so the snapshot is built against current account data.
        checkAccount();
        if (this.sCloudSyncServiceHelper == null) {
            getCloudSyncServiceHelper();
        }
        // The fail reason is refreshed before the snapshot is built, so the reported error code is
        // up to date.
        this.sCloudSyncServiceHelper.updateFailReason();
        SyncControlData createSyncControlData = createSyncControlData(this.sCloudSyncServiceHelper);
        this.mSyncControlData = createSyncControlData;
        printSyncControlData("getData", createSyncControlData);
        return this.mSyncControlData;
    }

    @Override
    public void onCanceled() {
        Logger2.logInfo(TAG, "onCanceled");
        // Lazy setup guards the requestStopSync call below against a null helper.
        if (this.sCloudSyncServiceHelper == null) {
            getCloudSyncServiceHelper();
        }
        // The UI is told about the cancel before the stop request reaches the sync engine.
        SamsungCloudUIConnectionHandler.send(ProtocolFactory.createProtocol("CANCEL"));
        this.sCloudSyncServiceHelper.requestStopSync();
    }

    @Override
    public void onFinished() {
        Logger2.logInfo(TAG, "onFinished");
        // Sends only a GET protocol and changes no local state.
        SamsungCloudUIConnectionHandler.send(ProtocolFactory.createProtocol("GET"));
    }

    @Override
    public void onStarted() {
        Logger2.logInfo(TAG, "onStarted");
        if (this.sCloudSyncServiceHelper == null) {
            getCloudSyncServiceHelper();
        }
        SyncControlData createSyncControlData = createSyncControlData(this.sCloudSyncServiceHelper);
        this.mSyncControlData = createSyncControlData;
        // Status is forced to 1 before sending. A later listener event with UI state 1 then equals
        // this status and is dropped by the inequality check.
        createSyncControlData.setStatus(1);
        SamsungCloudUIConnectionHandler.send(ProtocolFactory.createProtocol(this.mSyncControlData, "UPDATE"));
        // Sync starts through requestStartSync, passed as the callback of the RPC helper's
        // request.
        CloudRPCSettingHelperFactory.createHelper(this).requestSync(true, true, true, this.sCloudSyncServiceHelper::requestStartSync);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // When the helper is already null, no listener is registered and nothing needs clearing.
        SCloudSyncServiceHelper sCloudSyncServiceHelper = this.sCloudSyncServiceHelper;
        if (sCloudSyncServiceHelper != null) {
            // With the snapshot gone, a late listener call fails its null check and sends nothing.
            this.mSyncControlData = null;
            if (this.mStateChangeListener != null) {
                // Detaches the stored listener so it does not outlive this binding.
                sCloudSyncServiceHelper.removeProgressListener(this.mStateChangeListener);
                this.mStateChangeListener = null;
            }
            this.sCloudSyncServiceHelper = null;
        }
        return super.onUnbind(intent);
    }

    @Override
    public void onUpdated(ControlData controlData) {
        // The cast assumes the UI sends SyncControlData. Any other ControlData throws
        // ClassCastException.
        SyncControlData syncControlData = (SyncControlData) controlData;
        checkAccount();
        if (this.sCloudSyncServiceHelper == null) {
            getCloudSyncServiceHelper();
        }
        printSyncControlData("onUpdated", syncControlData);
        // The previous enable flag is read before it is overwritten below, because the
        // deregistration check needs the old value.
        boolean syncEnable = SyncSharedPreferenceUtils.isSyncEnable(this, "sync_shared_data_basic_setting");
        SyncSharedPreferenceUtils.setSyncEnable(this, syncControlData.isSyncEnable(), false, "sync_shared_data_basic_setting", false);
        // WiFi-only is stored as the inverse of the UI's mobile-network flag.
        SyncSharedPreferenceUtils.setWiFiOnly(this, !syncControlData.isAllowedMobileNetwork(), "sync_shared_data_basic_setting");
        this.sCloudSyncServiceHelper.updateFailReason();
        // A running or pending sync is stopped only when the UI turned sync off.
        if (!syncControlData.isSyncEnable() && this.sCloudSyncServiceHelper.getSyncState().isTryingSync()) {
            this.sCloudSyncServiceHelper.requestStopSync();
        }
        // Push deregistration happens only on a change from enabled to disabled. Disabled to
        // disabled does nothing.
        if (syncEnable && !syncControlData.isSyncEnable()) {
            SamsungPushUtil.requestDeregistration(this);
        }
    }
}
