/*
 * Runs the reminder app's Android sync adapter. Each onPerformSync first passes a chain of gates:
 * legacy mode, the cloud setting helper's type and version, sync availability, a sync already
 * running, periodic throttling and the target. It then runs end-to-end-encrypted category and/or
 * reminder sync through SyncManagerE2EE. One shared SyncStateChangeListener turns manager events
 * into status strings on the cloud setting helper and forwards them to an optional
 * StateChangeCallback. It also stores any failure in syncFailReason, which drives one retry after
 * a credential repair and sets the SyncResult counters. The helper is created per run and
 * disconnected when the run ends.
 */
package com.samsung.android.app.reminder.data.sync;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncResult;
import android.content.SyncStatusObserver;
import android.os.Bundle;
import android.text.TextUtils;


import com.samsung.android.app.reminder.base.sync.SamsungCloudRPCSettingHelper;
import com.samsung.android.app.reminder.base.utils.FeatureUtils2;
import com.samsung.android.app.reminder.base.utils.LogUtils;
import com.samsung.android.app.reminder.data.sync.core.SyncManagerE2EE;
import com.samsung.android.app.reminder.data.sync.core.SyncStateChangeListener;
import com.samsung.android.app.reminder.data.sync.core.adapter.CategoryClientApi;
import com.samsung.android.app.reminder.data.sync.core.adapter.CategoryServerApiE2EE;
import com.samsung.android.app.reminder.data.sync.core.adapter.ReminderClientApi;
import com.samsung.android.app.reminder.data.sync.core.adapter.ReminderServerApiE2EE;
import com.samsung.android.app.reminder.data.sync.model.SyncFailReason;
import com.samsung.android.app.reminder.data.sync.pam.PAMManager;
import com.samsung.android.app.reminder.data.sync.util.SCloudExceptionUtils;
import com.samsung.android.app.reminder.data.sync.util.SyncSharedPreferenceUtils;
import com.samsung.android.app.reminder.data.sync.util.SyncUtils;
import com.samsung.scsp.framework.core.ScspException;

import app.alarm.AccountUtils;
import app.cloudsync.ApiLevelUtil;
import app.cloudsync.CloudRPCSettingHelper;
import app.cloudsync.CloudRPCSettingHelperFactory;
import moneta.parcel.ErrorLogger;
import app.log2.Logger2;

public class ReminderSyncAdapter extends AbstractThreadedSyncAdapter {

    private static final String TAG = "Sync-ReminderSyncAdapter";

    /**
     * Holds the last failure recorded by onFailed. requestSync resets it to IDLE before each pass,
     * and performSync, updateSyncResult and executeSync read it afterwards to choose the retry,
     * the counters and the final status.
     */
    private SyncFailReason syncFailReason = SyncFailReason.IDLE;
    /**
     * Set only through mSyncAdapterStateListener.setStateChangeCallback. Every forward checks it
     * for null, so events that arrive before a callback is handed in are dropped.
     */
    private SCloudSyncServiceHelper.StateChangeCallback mStateChangeCallback;
    /**
     * Registered only while executeSync runs. Whenever sync settings change while sync is turned
     * off, it cancels the running sync for the Samsung account on the reminder authority; with no
     * Samsung account it does nothing.
     */
    private final SyncStatusObserver mSyncStatusObserver = which -> {
        // which : ContentResolver.SYNC_OBSERVER_TYPE_SETTINGS
        Logger2.logError(TAG, "onStatusChanged");
        if (!FeatureUtils2.isSyncEnabled(getContext())) {
            Account account = AccountUtils.getSamsungAccount(getContext());
            if (account != null) {
                Logger2.logError(TAG, "onStatusChanged cancel Sync");
                ContentResolver.cancelSync(account, "com.samsung.android.app.reminder");
            }
        }
    };
    /**
     * Holds only the reminder sync manager, which is the one the cancel callbacks stop; the
     * category manager stays local to requestCategorySync.
     */
    private SyncManagerE2EE mSyncManager;
    /**
     * Shared by both sync managers and by the early failure paths, which call onFailed directly so
     * that a reason gets recorded.
     */
    private final SyncStateChangeListener mSyncStateChangeListener = new SyncStateChangeListener() {
        @Override
        public void onProgress() {
        }

        @Override
        public void onStart() {
            Logger2.logInfo(TAG, "onStart");
            // Status writes go to the helper created in onPerformSync, so these callbacks expect
            // it to still be bound during the run.
            mSamsungCloudRPCSettingHelper
                    .setStatus(0,
                            "progress");
            if (mStateChangeCallback != null) {
                mStateChangeCallback.onSyncAdapterStarted();
            }
        }

        @Override
        public void onStop() {
            Logger2.logInfo(TAG, "onStop");
            mSamsungCloudRPCSettingHelper
                    .setStatus(0,
                            "cancel");
            if (mStateChangeCallback != null) {
                mStateChangeCallback.onSyncAdapterStopped();
            }
        }

        @Override
        public void onEnd(String type) {
            ErrorLogger.logDebug("onEnd ", type, TAG);
            if (mStateChangeCallback != null) {
                mStateChangeCallback.onSyncAdapterEnded(type);
            }
        }

        @Override
        public void onFailed(ScspException e) {
            // Keeps the mapped reason on the adapter itself, so later steps of the same run can
            // see it, not just the forwarded callback.
            ReminderSyncAdapter.this.syncFailReason = SCloudExceptionUtils.getSyncFailReason(e);
            if (mStateChangeCallback != null) {
                mStateChangeCallback.onSyncAdapterFailed(syncFailReason);
            }
        }
    };
    private CloudRPCSettingHelper mSamsungCloudRPCSettingHelper;
    private final SCloudSyncServiceHelper.SyncAdapterStateListener mSyncAdapterStateListener =
            new SCloudSyncServiceHelper.SyncAdapterStateListener() {
                @Override
                public void onSyncRequested(boolean reminderSync, boolean categorySync) {
                    SyncLog.logSyncRequest("onSyncRequested from Worker: reminderSync=", reminderSync, ", categorySync=", categorySync, TAG);
                }

                @Override
                public void setStateChangeCallback(SCloudSyncServiceHelper.StateChangeCallback stateChangeCallback) {
                    mStateChangeCallback = stateChangeCallback;
                }
            };

    public ReminderSyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
    }

    public static ReminderSyncAdapter create(Context context, boolean autoInitialize) {
        return new ReminderSyncAdapter(context, autoInitialize);
    }

    /**
     * Wraps performSync with setup and teardown. The settings observer and the state listener are
     * attached first. The finally block detaches both and disconnects the helper even if
     * performSync throws, in which case no complete status is written.
     */
    private void executeSync(String target, String requestType, SyncResult result) {
        Object statusChangeHandle =
                ContentResolver.addStatusChangeListener(ContentResolver.SYNC_OBSERVER_TYPE_SETTINGS, mSyncStatusObserver);
        mSamsungCloudRPCSettingHelper.setStatus(0,
                "start");

        SCloudSyncServiceHelper scloudSyncService = SCloudSyncServiceHelper.getInstance(getContext());
        scloudSyncService.registerSyncAdapterStateListener(mSyncAdapterStateListener);

        try {
            performSync(target, requestType, result);
            Logger2.logInfo(TAG, "onPerformSync done2 " + result.stats.numAuthExceptions + "/"
                    + result.stats.numIoExceptions);

            // The code depends only on whether a reason is left after the last pass. For example,
            // a token failure that the retry cures leaves IDLE, because requestSync resets the
            // reason, and so yields the first code.
            int errorCode = syncFailReason == SyncFailReason.IDLE ? 20000000 : 90000000;
            mSamsungCloudRPCSettingHelper
                    .setStatus(errorCode, "complete");

        } finally {
            scloudSyncService.unregisterSyncAdapterStateListener();
            unbindCloudSetting();
            ContentResolver.removeStatusChangeListener(statusChangeHandle);
        }
    }

    /**
     * Below API 31 this check always passes. At 31 and above, any version value other than 0 or 3
     * records a failure through onFailed and tells onPerformSync to stop.
     */
    private boolean isCloudSettingLibStatusInvalid() {
        int cloudSettingLibStatus = mSamsungCloudRPCSettingHelper.getVersion();
        if (ApiLevelUtil.isApiLevel31OrAbove()
                && cloudSettingLibStatus != 0
                && cloudSettingLibStatus != 3) {
            Logger2.logError(TAG, "cloudSettingLibStatus error " + cloudSettingLibStatus);
            mSyncStateChangeListener.onFailed(new ScspException(999000010, " Unknown Exception."));
            return true;
        }
        return false;
    }

    /**
     * Only requests tagged PERIODIC can be skipped. For example, a last local sync three days ago
     * falls inside the window, so the run is dropped, while one eight days ago proceeds.
     */
    private boolean isPeriodicSyncSkipped(String requestType) {
        if (!"PERIODIC".equals(requestType)) {
            return false;
        }
        Logger2.logInfo(TAG, "periodic");
        long LocalLastSyncTime =
                SyncSharedPreferenceUtils.getLocalLastSyncTime(getContext(), "sync_shared_data_for_reminder");
        // skip when the last sync is less than a week old
        if (LocalLastSyncTime + 604800000L > System.currentTimeMillis()) {
            Logger2.logError(TAG, "lat LocalLastSyncTime l is " + LocalLastSyncTime);
            return true;
        }
        return false;
    }

    /**
     * Returns true when sync must not run. Expedited jobs need Wi-Fi sync to be available and then
     * reject only a code of -1. Every other request type, including an empty one, needs the code
     * to be exactly 1. For example, code 0 blocks a PERIODIC run but lets an expedited job through
     * when Wi-Fi sync is available.
     */
    private boolean isSyncUnavailable(String requestType) {
        int availableSyncType = SyncUtils.getSyncAvailableCode(getContext());
        Logger2.logInfo(TAG, "requestType" + requestType + ", syncAvailableCode " + availableSyncType);

        if ("EXPEDITED_JOB".equals(requestType)) {
            if (!SyncUtils.isAvailableWiFiSync(getContext())) {
                Logger2.logInfo(TAG, "wifi sync unavailable");
                return true;
            }
            return availableSyncType == -1;
        }
        return availableSyncType != 1;
    }

    /**
     * Runs at most two passes. On the first pass, a token or registration failure only triggers
     * its repair and is not counted. Only those three reasons start a second pass, and any failure
     * of that pass is counted.
     */
    private void performSync(String target, String requestType, SyncResult result) {
        SyncSharedPreferenceUtils.setFalseSyncStatus(getContext());
        requestSync(target, requestType);
        updateSyncResult(result, false);

        if (this.syncFailReason == SyncFailReason.BAD_SA_TOKEN
                || this.syncFailReason == SyncFailReason.BAD_SC_TOKEN
                || this.syncFailReason == SyncFailReason.REGISTRATION_REQUIRED) {
            requestSync(target, requestType);
            updateSyncResult(result, true);
        }

        Logger2.logInfo(TAG, "onPerformSync done " + result.stats.numAuthExceptions + "/"
                + result.stats.numIoExceptions);
    }

    /**
     * If the server API cannot be built, the failure is recorded and no category sync runs. The
     * manager here is a local, so onSyncCanceled cannot reach it.
     */
    private void requestCategorySync() {
        Context context = getContext();
        CategoryClientApi client = new CategoryClientApi(context, "space_category");
        CategoryServerApiE2EE serverApi =
                SCloudSyncWorker.Companion.createCategoryServerApiE2EE(
                        context, client);
        if (serverApi == null) {
            Logger2.logError(TAG, " categoryServerApi == null");
            mSyncStateChangeListener.onFailed(
                    new ScspException(999000010, " categoryServerApi get failed Exception."));
            return;
        }
        SyncManagerE2EE syncManager = new SyncManagerE2EE(serverApi, client, mSyncStateChangeListener);
        syncManager.startSync();
    }

    /**
     * The reminder server API also receives a category client. The manager is stored in
     * mSyncManager so that a cancel can stop it.
     */
    private void requestReminderSync() {
        Context context = getContext();
        ReminderClientApi client = new ReminderClientApi(context, "reminder");
        CategoryClientApi clientCategory = new CategoryClientApi(context, "space_category");
        ReminderServerApiE2EE serverApi =
                SCloudSyncWorker.Companion.createReminderServerApiE2EE(context,
                        client, clientCategory);
        if (serverApi == null) {
            Logger2.logError(TAG, " reminderServerApi == null");
            mSyncStateChangeListener.onFailed(
                    new ScspException(999000010, " reminderServerApi get failed Exception."));
            return;
        }
        mSyncManager = new SyncManagerE2EE(serverApi, client, mSyncStateChangeListener);
        mSyncManager.startSync();
    }

    /**
     * An empty request type syncs category and then reminder, whatever the target is. Otherwise
     * the comma-separated target is matched exactly: "reminder,category" runs category first, then
     * reminder, while "reminder, category" runs only reminder because of the space. Unknown
     * entries are ignored and repeated entries change nothing.
     */
    private void requestSync(String target, String requestType) {
        syncFailReason = SyncFailReason.IDLE;
        if (TextUtils.isEmpty(requestType)) {
            requestCategorySync();
            requestReminderSync();
            return;
        }
        String[] targetArray = target.split(",");
        boolean isSyncCategory = false;
        boolean isSyncReminder = false;
        for (String str : targetArray) {
            if ("reminder".equals(str)) {
                isSyncReminder = true;
            }
            if ("category".equals(str)) {
                isSyncCategory = true;
            }
        }
        if (isSyncCategory) {
            requestCategorySync();
        }
        if (isSyncReminder) {
            requestReminderSync();
        }
    }

    /**
     * Disconnect errors are logged and swallowed, and the field is cleared, so a second call does
     * nothing.
     */
    private void unbindCloudSetting() {
        if (mSamsungCloudRPCSettingHelper != null) {
            try {
                mSamsungCloudRPCSettingHelper.disconnect();
            } catch (Exception e) {
                Logger2.logError(TAG, "mSamsungCloudRPCSettingHelper " + e.getMessage());
            }
            mSamsungCloudRPCSettingHelper = null;
        }
    }

    /**
     * Maps the recorded reason to SyncResult counters; a reason whose UI connection error code is
     * 0 counts nothing.
     */
    private void updateSyncResult(SyncResult result, boolean isRetry) {
        if (syncFailReason.getUiConnectionErrorCode() == 0) {
            return;
        }
        // Each of the three credential reasons triggers its repair (SA refresh, SC refresh,
        // registration) on every pass, but is counted only when isRetry is true.
        if (this.syncFailReason == SyncFailReason.BAD_SA_TOKEN) {
            PAMManager.Companion.getInstance(getContext()).refreshSA();
            if (isRetry) {
                ++result.stats.numAuthExceptions;
            }
            return;
        }
        if (this.syncFailReason == SyncFailReason.BAD_SC_TOKEN) {
            PAMManager.Companion.getInstance(getContext()).refreshSC();
            if (isRetry) {
                ++result.stats.numAuthExceptions;
            }
            return;
        }
        if (this.syncFailReason == SyncFailReason.REGISTRATION_REQUIRED) {
            PAMManager.Companion.getInstance(getContext()).pamRegister();
            if (isRetry) {
                ++result.stats.numAuthExceptions;
            }
            return;
        }
        // All remaining reasons are counted on whichever pass they occur: network errors as I/O
        // exceptions, everything else as auth exceptions.
        if (this.syncFailReason.isNetworkError()) {
            ++result.stats.numIoExceptions;
        } else {
            ++result.stats.numAuthExceptions;
        }
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority,
                              ContentProviderClient provider, SyncResult syncResult) {
        // Every early return after the helper is created unbinds it, except the lib-type return.
        if (FeatureUtils2.isDigitalLegacyMode(getContext())) {
            Logger2.logInfo(TAG, "isDigitalLegacy");
            return;
        }

        mSamsungCloudRPCSettingHelper = CloudRPCSettingHelperFactory.createHelper(getContext());
        if (mSamsungCloudRPCSettingHelper.getHelperType()
                == SamsungCloudRPCSettingHelper.HelperType.LIB) {
            Logger2.logInfo(TAG, "helper type is lib.");
            return;
        }
        if (isCloudSettingLibStatusInvalid()) {
            unbindCloudSetting();
            return;
        }

        // A missing request_from reads as empty, which isSyncUnavailable treats like any
        // non-expedited type and requestSync treats as "sync everything".
        String requestType = extras.getString("request_from", "");
        if (isSyncUnavailable(requestType)) {
            unbindCloudSetting();
            return;
        }

        SCloudSyncServiceHelper scloudSyncService = SCloudSyncServiceHelper.getInstance(getContext());
        // Stops when the service helper reports a sync already in progress, so two runs do not
        // start at once.
        if (scloudSyncService.getSyncState().isTryingSync()) {
            Logger2.logInfo(TAG, "sync is running");
            unbindCloudSetting();
            return;
        }

        // Lets the preference layer compare the current Samsung account id with the stored one
        // before any data is synced.
        if (AccountUtils.isSamsungAccountLoggedIn(getContext().getApplicationContext())) {
            String currentSamsungAccountId =
                    AccountUtils.getSamsungAccountId(getContext().getApplicationContext());
            SyncSharedPreferenceUtils.checkAccountChanged(getContext().getApplicationContext(),
                    currentSamsungAccountId);
        }

        String target = extras.getString("target", "");
        if (isPeriodicSyncSkipped(requestType)) {
            unbindCloudSetting();
            return;
        }

        LogUtils.logWithTag(
                "onPerformSync ", target, "/", requestType, TAG);
        // An empty request type passes this check even with no target, since requestSync then
        // syncs both kinds of data.
        if (!TextUtils.isEmpty(requestType) && TextUtils.isEmpty(target)) {
            // no target for specific requestType
            unbindCloudSetting();
            return;
        }
        executeSync(target, requestType, syncResult);
    }

    @Override
    public void onSyncCanceled() {
        super.onSyncCanceled();
        if (mSyncManager != null) {
            mSyncManager.stopSync(1);
        }
        Logger2.logInfo(TAG, "onSyncCanceled");
    }

    @Override
    public void onSyncCanceled(Thread thread) {
        super.onSyncCanceled(thread);
        if (mSyncManager != null) {
            mSyncManager.stopSync(1);
        }
        Logger2.logInfo(TAG, "onSyncCanceled " + thread.toString());
    }
}
