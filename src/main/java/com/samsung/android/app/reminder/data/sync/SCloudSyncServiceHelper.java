/*
 * Runs reminder cloud sync as one process-wide instance. It checks sync settings, storage and an
 * availability code, then moves a SyncState through access-token, push-registration and sync
 * stages. The work goes either to a registered sync adapter (through SyncAdapterStateListener) or
 * to SCloudSyncWorkerManager. Results from both return through mProgressListener, which may retry
 * and otherwise finishes the worker and records FAILED. Each published state change goes through
 * notifyStateChange. It fans out to the static StateChangeListeners, arms or drops network
 * callbacks and posts a change on the sync-state URI. Static accessors give the anonymous
 * listeners access to private state.
 */
package com.samsung.android.app.reminder.data.sync;

import app.reminder.util.NetworkUtils;

import reminder.data.ReminderProvider;

import app.log2.Logger2;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SyncStatusObserver;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;
import android.os.Looper;


import app.alarm.AccountUtils;
import com.samsung.android.app.reminder.base.utils.BooleanPair;
import com.samsung.android.app.reminder.base.utils.FeatureUtils2;
import com.samsung.android.app.reminder.data.sync.model.SyncFailReason;
import com.samsung.android.app.reminder.data.sync.model.SyncState;
import com.samsung.android.app.reminder.data.sync.pam.PAMManager;
import com.samsung.android.app.reminder.data.sync.receiver.ReminderSmpSppReceiver;
import com.samsung.android.app.reminder.data.sync.util.SyncSharedPreferenceUtils;
import com.samsung.android.app.reminder.data.sync.util.SyncUtils;

import app.prefs2.DebugLog;

import app.util4.IntLog;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Callers normally reach it through getInstance, which builds it with the application context so
 * the stored context outlives any activity.
 */
public class SCloudSyncServiceHelper {

    private static final String TAG = "Sync-SCloudSyncServiceHelper";
    /**
     * Static, so it is shared by every instance. It is guarded by synchronizing on the list
     * itself. Duplicates by equals are refused in addStateChangeListener.
     */
    private static final ArrayList<StateChangeListener> mStateChangeListeners = new ArrayList();
    private static final int ACTIVATE_MAX_RETRY = 1;
    /**
     * Volatile so the double-checked locking in getInstance never sees a partly built instance.
     */
    private static volatile SCloudSyncServiceHelper sInstance = null;

    /**
     * Handle returned by ContentResolver.addStatusChangeListener; non-null means the sync-settings
     * observer is registered, and removeGlobalSyncListener clears it together with
     * mSyncStatusObserver.
     */
    private Object mStatusChangeListener;
    private SyncStatusObserver mSyncStatusObserver;
    /**
     * Registered once in requestStartSync and unregistered in notifyStateChange when the state
     * moves to one that is not trying to sync.
     */
    private ConnectivityManager.NetworkCallback mNetworkCallback;

    private final Context mContext;
    private SyncState mSyncState = SyncState.DONE;
    /**
     * State seen at the previous notifyStateChange; comparing it with mSyncState is how
     * notifyStateChange tells a real transition from a repeat.
     */
    private SyncState mLastSyncState = SyncState.DONE;
    private SyncFailReason mSyncFailReason = SyncFailReason.IDLE;
    /**
     * Guards mSyncAdapterStateListener, mIsSyncAdapterRunning and mIsWaitingForSyncAdapter, which
     * adapter callbacks may touch from another thread.
     */
    private final Object mSyncAdapterLock = new Object();
    private SCloudSyncWorkerManager workerManager;
    private SyncAdapterStateListener mSyncAdapterStateListener = null;
    private boolean mIsSyncAdapterRunning = false;
    /**
     * Set by startSync when it hands the sync to the adapter. Cleared by the first adapter end,
     * stop or failure callback or by unregistering, so only one callback is forwarded per request.
     */
    private boolean mIsWaitingForSyncAdapter = false;
    private Handler mHandler = null;
    /**
     * Pending main-thread fallback that starts the sync 10 seconds after push registration was
     * requested; it is always set, cancelled and cleared together with mHandler.
     */
    private Runnable mPushTimeout = null;
    private ConnectivityManager mConnManager = null;
    private int mActivateRetryCount = 0;

    /**
     * Receives progress from the worker manager and, through mSyncAdapterStateChangeCallback, from
     * the sync adapter, so both paths share the same state handling and retry logic.
     */
    private SCloudSyncWorkerManager.ProgressListener mProgressListener =
        new SCloudSyncWorkerManager.ProgressListener() {
            private static final int SYNC_MAX_RETRY = 2;
            // Lives in the listener rather than per request, so it carries over between requests
            // until a successful end or exhausted retries resets it.
            private int mSyncRetryCount = 0;

            @Override
            public void onStarted() {
                setSyncState(SCloudSyncServiceHelper.this, SyncState.SYNC);
                callNotifyStateChange(SCloudSyncServiceHelper.this);
                Logger2.logInfo(TAG, "mProgressListener onStarted");

                // Sync has begun, so the push fallback must not fire; left pending, it would call
                // startSync a second time.
                if (mHandler != null && mPushTimeout != null) {
                    mHandler.removeCallbacks(mPushTimeout);
                    mPushTimeout = null;
                    mHandler = null;
                }
            }

            @Override
            public void onEnded(boolean isSkipped, String dbRootVer) {
                // Resetting here gives the next failure its full two retries again.
                mSyncRetryCount = 0;
                setSyncState(SCloudSyncServiceHelper.this, SyncState.DONE);
                // Clears the flag that makes requestStartSync refuse non-forced syncs after a
                // server storage failure.
                SyncSharedPreferenceUtils.setNotEnoughStorage(getContext(SCloudSyncServiceHelper.this), false);
                // The dbRootVer of the finished sync is handed to every StateChangeListener as the
                // message argument.
                callNotifyStateChangeWithMessage(SCloudSyncServiceHelper.this, dbRootVer);
                Logger2.logInfo(TAG, "mProgressListener onEnded " +
                    isSkipped + getWorkerManager(SCloudSyncServiceHelper.this));
                // A skipped run keeps the worker manager attached. Otherwise the listener is
                // detached and the manager finished and dropped. When the field is already null,
                // the shared instance is fetched first so finish still runs on it.
                if (!isSkipped) {
                    if (getWorkerManager(SCloudSyncServiceHelper.this) == null) {
                        setWorkerManager(SCloudSyncServiceHelper.this,
                                SCloudSyncWorkerManager.Companion.getInstance(
                                getContext(SCloudSyncServiceHelper.this)));
                    }
                    getWorkerManager(SCloudSyncServiceHelper.this)
                            .removeProgressListener(getProgressListener(
                            SCloudSyncServiceHelper.this));
                    getWorkerManager(SCloudSyncServiceHelper.this).finish();
                    setWorkerManager(SCloudSyncServiceHelper.this, null);
                }
                // Drops the sync-settings observer that requestStartSync registered for non-forced
                // syncs.
                callRemoveGlobalSyncListener(SCloudSyncServiceHelper.this);
            }

            @Override
            public void onProgress() {
            }

            @Override
            public void onFailed(SyncFailReason syncFailReason, boolean isFromSyncAdapter) {
                Logger2.logInfo(TAG, "mProgressListener onFailed " + syncFailReason);

                // Token and registration failures ask PAMManager to refresh or register; the
                // stop-or-retry decision below still runs afterwards.
                if (syncFailReason == SyncFailReason.BAD_SA_TOKEN) {
                    PAMManager.Companion.getInstance(getContext(SCloudSyncServiceHelper.this)).refreshSA();
                } else if (syncFailReason == SyncFailReason.BAD_SC_TOKEN) {
                    PAMManager.Companion.getInstance(getContext(SCloudSyncServiceHelper.this)).refreshSC();
                } else if (syncFailReason == SyncFailReason.REGISTRATION_REQUIRED) {
                    PAMManager.Companion.getInstance(getContext(SCloudSyncServiceHelper.this)).pamRegister();
                }
                if (SyncFailReason.TOO_OLD_TIMESTAMP == syncFailReason) {
                    Logger2.logInfo(TAG, "TOO_OLD_TIMESTAMP");
                }

                // Same cancellation as in onStarted, so a failed attempt does not get restarted by
                // the push fallback.
                if (getHandler(SCloudSyncServiceHelper.this) != null &&
                    getPushTimeout(SCloudSyncServiceHelper.this) != null) {
                    getHandler(SCloudSyncServiceHelper.this)
                            .removeCallbacks(getPushTimeout(SCloudSyncServiceHelper.this));
                    clearPushTimeout(SCloudSyncServiceHelper.this);
                    clearHandler(SCloudSyncServiceHelper.this);
                }

                // Only worker failures go through stopRetry. It detaches the worker, records the
                // reason and, for terminal reasons, sets the final state and returns true. Adapter
                // failures always fall through to the retry logic.
                if (!isFromSyncAdapter) {
                    if (callStopRetry(SCloudSyncServiceHelper.this, syncFailReason)) {
                        callRemoveGlobalSyncListener(SCloudSyncServiceHelper.this);
                        return;
                    }
                }

                // With SYNC_MAX_RETRY 2, a first failure retries (count 0 to 1), a second retries
                // (1 to 2), and a third reaches the else branch and publishes FAILED. SYNC_RETRY
                // is set without notifying, so requestSyncWithRequestAccessTokenService accepts it
                // and moves to REQUEST_ACCESS_TOKEN. Digital legacy mode never retries.
                if (mSyncRetryCount < SYNC_MAX_RETRY &&
                    !FeatureUtils2.isDigitalLegacyMode(getContext(SCloudSyncServiceHelper.this))) {
                    setSyncState(SCloudSyncServiceHelper.this, SyncState.SYNC_RETRY);
                    callRequestSyncWithAccessToken(SCloudSyncServiceHelper.this);
                    mSyncRetryCount++;
                } else {
                    mSyncRetryCount = 0;
                    if (getWorkerManager(SCloudSyncServiceHelper.this) != null) {
                        getWorkerManager(SCloudSyncServiceHelper.this)
                                .removeProgressListener(getProgressListener(
                                SCloudSyncServiceHelper.this));
                        getWorkerManager(SCloudSyncServiceHelper.this).finish();
                        setWorkerManager(SCloudSyncServiceHelper.this, null);
                    }
                    // The reason is stored before notifying, so listeners that call getFailReason
                    // inside onStateChange see the new one.
                    setSyncState(SCloudSyncServiceHelper.this, SyncState.FAILED);
                    setSyncFailReason(SCloudSyncServiceHelper.this, syncFailReason);
                    callNotifyStateChange(SCloudSyncServiceHelper.this);
                }
            }

            @Override
            public void onStopped() {
                // Unlike onEnded, this leaves the worker manager attached; only the settings
                // observer is removed.
                setSyncState(SCloudSyncServiceHelper.this, SyncState.DONE);
                callNotifyStateChange(SCloudSyncServiceHelper.this);
                callRemoveGlobalSyncListener(SCloudSyncServiceHelper.this);
                Logger2.logInfo(TAG, "mProgressListener onStopped ");
            }
        };

    /**
     * Given to the adapter listener on registration. Each method acts only while startSync's
     * waiting flag is set. It clears the flag under the lock and calls mProgressListener after
     * releasing it, so listener fan-out and any retry never run while holding the adapter lock.
     */
    private final StateChangeCallback mSyncAdapterStateChangeCallback =
        new StateChangeCallback() {
        @Override
        public void onSyncAdapterStarted() {
            // Only logs: startSync already called onStarted when it handed the request to the
            // adapter.
            synchronized (getSyncAdapterLock(SCloudSyncServiceHelper.this)) {
                if (isWaitingForSyncAdapter(SCloudSyncServiceHelper.this)) {
                    Logger2.logInfo(TAG,
                        "onSyncAdapterStarted: already started from startSync");
                }
            }
        }

        @Override
        public void onSyncAdapterEnded(String dbRootVer) {
            boolean wasWaiting = false;
            synchronized (getSyncAdapterLock(SCloudSyncServiceHelper.this)) {
                if (isWaitingForSyncAdapter(SCloudSyncServiceHelper.this)) {
                    clearWaitingForSyncAdapter(SCloudSyncServiceHelper.this);
                    wasWaiting = true;
                }
            }
            if (wasWaiting) {
                // Passes isSkipped false, so the worker manager is finished and cleared exactly as
                // after a worker-driven sync.
                getProgressListener(SCloudSyncServiceHelper.this).onEnded(false, dbRootVer);
            }
        }

        @Override
        public void onSyncAdapterStopped() {
            boolean wasWaiting = false;
            synchronized (getSyncAdapterLock(SCloudSyncServiceHelper.this)) {
                if (isWaitingForSyncAdapter(SCloudSyncServiceHelper.this)) {
                    clearWaitingForSyncAdapter(SCloudSyncServiceHelper.this);
                    wasWaiting = true;
                }
            }
            if (wasWaiting) {
                getProgressListener(SCloudSyncServiceHelper.this).onStopped();
            }
        }

        @Override
        public void onSyncAdapterFailed(SyncFailReason syncFailReason) {
            boolean wasWaiting = false;
            synchronized (getSyncAdapterLock(SCloudSyncServiceHelper.this)) {
                if (isWaitingForSyncAdapter(SCloudSyncServiceHelper.this)) {
                    clearWaitingForSyncAdapter(SCloudSyncServiceHelper.this);
                    wasWaiting = true;
                }
            }
            if (wasWaiting) {
                // True marks an adapter origin, which makes onFailed skip stopRetry and go
                // straight to the retry count.
                getProgressListener(SCloudSyncServiceHelper.this)
                        .onFailed(syncFailReason, true);
            }
        }
    };

    public SCloudSyncServiceHelper(Context context) {
        mContext = context;
    }

    /**
     * Double-checked locking: only the first caller's application context is kept; contexts passed
     * later are ignored.
     */
    public static SCloudSyncServiceHelper getInstance(Context context) {
        if (sInstance == null) {
            synchronized (SCloudSyncServiceHelper.class) {
                if (sInstance == null) {
                    sInstance = new SCloudSyncServiceHelper(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    public void activatePushCloud() {
        Logger2.logDebug(TAG, "activatePushCloud");
        // Runs on the main thread, so the state check in requestStartSyncImplWithoutPush is
        // serialized with the main-thread timeout.
        new Handler(Looper.getMainLooper()).post(this::activateCloud);
    }

    /**
     * Acts only if the state is still PUSH_REGISTRATION, which starts the sync early once push
     * registration completes instead of waiting out the 10 second fallback.
     */
    private void activateCloud() {
        requestStartSyncImplWithoutPush(true, true);
    }

    /** A sync that the user did not force (push message, network back): the sync-off and storage checks apply. */
    public void requestStartSync(boolean needSync, boolean cloudSync) {
        requestStartSync(false, needSync, cloudSync);
    }

    /**
     * Gates run in order. Digital legacy mode returns without any state change. Sync-off and full
     * storage stop only non-forced requests. Then comes the availability code. For example, code
     * -1 gives SYNC_OFF with state IDLE, code -3 gives NO_NETWORK with state FAILED, and an
     * unmapped code is logged and leaves the state untouched.
     */
    public void requestStartSync(boolean userForceSync, boolean needSync, boolean cloudSync) {
        if (FeatureUtils2.isDigitalLegacyMode(mContext)) {
            Logger2.logInfo(TAG, "isDigitalLegacy");
            return;
        }

        boolean syncEnabled = FeatureUtils2.isSyncEnabled(mContext);
        if (!syncEnabled && !userForceSync) {
            Logger2.logInfo(TAG, "global sync off and !userForceSync");
            return;
        }

        if (SyncSharedPreferenceUtils.isNotEnoughStorage(mContext) && !userForceSync) {
            Logger2.logInfo(TAG, "storage full and !userForceSync");
            return;
        }

        int code = SyncUtils.getSyncAvailableCode(mContext);
        if (code != 1) {
            DebugLog.logCode(code, "requestStartSync unavailable sync ", TAG);
            SyncFailReason failReason = getFailReason(code);
            if (failReason == SyncFailReason.INVALID_FAIL_REASON) {
                Logger2.logError(TAG, "requestStartSync invalidCode " + code);
                return;
            }
            mSyncFailReason = getFailReason(code);
            if (code == -1) {
                mSyncState = SyncState.IDLE;
            } else {
                mSyncState = SyncState.FAILED;
            }
            notifyStateChange();
            return;
        }
        // A forced sync resets the network retry counter that notifyStateChange checks. A
        // non-forced sync registers the settings observer once, so turning sync off while it runs
        // calls requestStopSync.
        if (userForceSync) {
            SyncSharedPreferenceUtils.clearNetworkRetryCount(
                    mContext, "sync_shared_data_basic_setting");
        } else if (mStatusChangeListener == null) {
            mStatusChangeListener = ContentResolver.addStatusChangeListener(
                    ContentResolver.SYNC_OBSERVER_TYPE_SETTINGS, mSyncStatusObserver = i -> {
                        boolean isSyncEnabled = FeatureUtils2.isSyncEnabled(mContext);
                        if (!isSyncEnabled) {
                            requestStopSync();
                        }
                    });
        }

        // The current account id is checked against the stored one before any sync starts.
        if (AccountUtils.isSamsungAccountLoggedIn(mContext.getApplicationContext())) {
            String curAccountID =
                    AccountUtils.getSamsungAccountId(mContext.getApplicationContext());
            SyncSharedPreferenceUtils.checkAccountChanged(
                    mContext.getApplicationContext(), curAccountID);
        }

        // Created only when none is registered. notifyStateChange sets it back to null after a
        // transition to a non-trying state, so the next request registers a fresh one.
        if (mNetworkCallback == null) {
            mNetworkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    Logger2.logInfo(TAG, "Network available!");
                }

                @Override
                public void onLost(Network network) {
                    Logger2.logInfo(TAG, "Network lost! ");
                    // Loss of the network is routed into onReceiveCallback, which fails or adjusts
                    // the sync depending on the current stage.
                    callOnReceiveCallback(SCloudSyncServiceHelper.this);
                }
            };
            if (mConnManager == null) {
                mConnManager =
                        (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            }
            mConnManager.registerNetworkCallback(
                    SyncUtils.getCommonNetworkRequest(), mNetworkCallback);
        }

        // Clears the previous failure before the state machine advances, so listeners do not see a
        // stale reason alongside the new state.
        mSyncFailReason = SyncFailReason.NONE;
        requestSyncWithRequestAccessTokenService(needSync, cloudSync);
    }

    /**
     * CANCELING is published before stopSync runs; the final state comes later from the worker's
     * onStopped or onFailed callback.
     */
    public void requestStopSync() {
        Logger2.logDebug(TAG, "requestStopSync");
        mSyncState = SyncState.CANCELING;
        notifyStateChange();
        stopSync(mContext);
    }

    /**
     * Refreshes only a status-type reason by re-reading the availability code. For example, a
     * stored NO_NETWORK becomes NONE once the code returns 1. The sync state itself is never
     * changed here.
     */
    public void updateFailReason() {
        Logger2.logInfo(TAG, "updateFailReason " + mSyncFailReason);
        if (mSyncFailReason.isStatusReason()) {
            int code = SyncUtils.getSyncAvailableCode(mContext);
            SyncFailReason failReason = getFailReason(code);
            if (failReason == SyncFailReason.INVALID_FAIL_REASON) {
                Logger2.logError(TAG, "updateFailReason invalidCode " + code);
                return;
            }
            mSyncFailReason = getFailReason(code);
            if (code != 1) {
                DebugLog.logCode(code, "updateFailReason unavailable sync ", TAG);
            }
        }
    }

    /**
     * No-op when no observer is registered, so it is safe to call from every end path.
     */
    private void removeGlobalSyncListener() {
        if (mStatusChangeListener != null) {
            mContext.getContentResolver().removeStatusChangeListener(mStatusChangeListener);
            mStatusChangeListener = null;
            mSyncStatusObserver = null;
        }
    }

    private void notifyStateChange() {
        notifyStateChange(null);
    }

    /**
     * From IDLE, DONE, FAILED, CANCELED or SYNC_RETRY, it publishes REQUEST_ACCESS_TOKEN and
     * continues. From SYNC it continues without a state change. Any other state, such as
     * REQUEST_ACCESS_TOKEN, PUSH_REGISTRATION or CANCELING, drops the request, so repeated
     * requests during start-up do not stack.
     */
    private void requestSyncWithRequestAccessTokenService(boolean needSync, boolean cloudSync) {
        Logger2.logInfo(TAG, "RequestSyncWithAccessToken syncState : " + mSyncState);
        if (mSyncState == SyncState.IDLE || mSyncState == SyncState.DONE ||
                mSyncState == SyncState.FAILED || mSyncState == SyncState.CANCELED ||
                mSyncState == SyncState.SYNC_RETRY) {
            Logger2.logInfo(TAG, "requestAccessToken");
            mSyncState = SyncState.REQUEST_ACCESS_TOKEN;
            notifyStateChange();
            requestStartSyncImpl(needSync, cloudSync);
        } else if (mSyncState == SyncState.SYNC) {
            requestStartSyncImpl(needSync, cloudSync);
        }
    }

    /**
     * With a push token, sync starts at once. Without one, it publishes PUSH_REGISTRATION,
     * requests registration and arms a 10 second main-thread fallback that starts the sync anyway.
     * activatePushCloud can start it sooner.
     */
    private void requestStartSyncImpl(boolean needSync, boolean cloudSync) {
        Logger2.logInfo(TAG, "requestStartSyncImpl");
        if (SamsungPushUtil.hasPushToken(mContext)) {
            startSync(mContext, needSync, cloudSync);
        } else {
            mSyncState = SyncState.PUSH_REGISTRATION;
            notifyStateChange();
            SamsungPushUtil.requestRegistration(mContext);
            // Cancels any earlier fallback before replacing it, so at most one is ever pending.
            if (mHandler != null && mPushTimeout != null) {
                mHandler.removeCallbacks(mPushTimeout);
            }
            mHandler = new Handler(Looper.getMainLooper());
            // The lambda captures this request's needSync and cloudSync, so the fallback starts
            // the sync that was asked for.
            mPushTimeout = () -> startSync(mContext, needSync, cloudSync);
            mHandler.postDelayed(mPushTimeout, 10 * 1000);
        }
    }

    /**
     * If the fallback already fired, the state is no longer PUSH_REGISTRATION and nothing happens,
     * which prevents a second start.
     */
    private void requestStartSyncImplWithoutPush(boolean needSync, boolean cloudSync) {
        Logger2.logInfo(TAG, "requestStartSyncImplWithoutPush");
        if (mSyncState == SyncState.PUSH_REGISTRATION) {
            Logger2.logInfo(TAG, "state matched, start sync");
            if (mHandler != null && mPushTimeout != null) {
                mHandler.removeCallbacks(mPushTimeout);
                mPushTimeout = null;
                mHandler = null;
            }
            startSync(mContext, needSync, cloudSync);
        } else {
            Logger2.logDebug(TAG, "state not matched, do nothing");
        }
    }

    public boolean isSyncAdapterRunning() {
        synchronized (mSyncAdapterLock) {
            return mIsSyncAdapterRunning;
        }
    }

    /**
     * A null listener is rejected. Otherwise it replaces any earlier one and marks the adapter
     * running, which makes startSync delegate to it instead of the worker manager.
     */
    public void registerSyncAdapterStateListener(SyncAdapterStateListener listener) {
        Logger2.logInfo(TAG, "registerSyncAdapterStateListener");
        if (listener == null) {
            Logger2.logError(TAG, "registerSyncAdapterStateListener: listener is null");
            return;
        }
        synchronized (mSyncAdapterLock) {
            mSyncAdapterStateListener = listener;
            mIsSyncAdapterRunning = true;
            listener.setStateChangeCallback(mSyncAdapterStateChangeCallback);
        }
    }

    /**
     * Once cleared, an adapter callback that arrives later is ignored by
     * mSyncAdapterStateChangeCallback because the waiting flag is false.
     */
    public void unregisterSyncAdapterStateListener() {
        Logger2.logInfo(TAG, "unregisterSyncAdapterStateListener");
        synchronized (mSyncAdapterLock) {
            mSyncAdapterStateListener = null;
            mIsSyncAdapterRunning = false;
            if (mIsWaitingForSyncAdapter) {
                Logger2.logWarn(TAG,
                    "unregisterSyncAdapterStateListener: waiting flag was set, clearing");
                mIsWaitingForSyncAdapter = false;
            }
        }
    }

    /**
     * Re-reads the availability code because conditions may have changed during the access-token
     * or push-registration wait.
     */
    private void startSync(Context context, boolean needSync, boolean cloudSync) {
        Logger2.logInfo(TAG, "startSync");
        int code = SyncUtils.getSyncAvailableCode(context);
        if (code == 1) {
            mSyncState = SyncState.SYNC;
            notifyStateChange();
            SyncUtils.matchPeriodicSync(mContext);
            SyncSharedPreferenceUtils.setFalseSyncStatus(mContext);

            boolean isSyncAdapterRunning;
            SyncAdapterStateListener syncAdapterListener;
            // Both values are copied under the lock and used outside it, so onSyncRequested never
            // runs while the lock is held.
            synchronized (mSyncAdapterLock) {
                isSyncAdapterRunning = mIsSyncAdapterRunning;
                syncAdapterListener = mSyncAdapterStateListener;
            }

            if (isSyncAdapterRunning && syncAdapterListener != null) {
                Logger2.logInfo(TAG,
                    "startSync: SyncAdapter is running, attach listener instead of starting Worker");
                // The flag is set before onSyncRequested so that an adapter callback arriving
                // immediately is still forwarded.
                synchronized (mSyncAdapterLock) {
                    mIsWaitingForSyncAdapter = true;
                }
                syncAdapterListener.onSyncRequested(needSync, cloudSync);
                // Publishes SYNC again and cancels any pending push fallback, just as a worker
                // start would.
                mProgressListener.onStarted();
                return;
            }

            // Fetched lazily because finish paths set the field to null.
            if (workerManager == null) {
                workerManager = SCloudSyncWorkerManager.Companion.getInstance(mContext);
            }

            Logger2.logDebug(TAG, "startSync sync service is already bind");
            try {
                workerManager.requestSyncStart(cloudSync, needSync);
                workerManager.addProgressListener(mProgressListener);
                // Publishes SYNC again when a full cloud sync is already running. With an
                // unchanged state, notifyStateChange only repeats the listener fan-out and the URI
                // notification.
                if (needSync && cloudSync && workerManager.isRunningSync()) {
                    mSyncState = SyncState.SYNC;
                    notifyStateChange();
                }
            } catch (Exception e) {
                Logger2.logError(TAG, "service.requestSync failed " + e.getMessage());
                mSyncFailReason = SyncFailReason.INTERNAL_ERROR;
                mSyncState = SyncState.FAILED;
                notifyStateChange();
            }
        } else {
            IntLog.logInt(code, "startSync unavailable sync ", TAG);
            SyncFailReason failReason = getFailReason(code);
            // An unmapped code keeps the previous reason but still publishes FAILED.
            if (failReason != SyncFailReason.INVALID_FAIL_REASON) {
                mSyncFailReason = getFailReason(code);
            }
            mSyncState = SyncState.FAILED;
            notifyStateChange();
        }
    }

    /**
     * Always detaches and finishes the worker and records the reason, even when it returns false.
     * False means the reason is retryable, so onFailed goes on to retry. For example,
     * NETWORK_CHANGE publishes FAILED and returns true, while TOO_OLD_TIMESTAMP is not listed and
     * returns false.
     */
    private boolean stopRetry(SyncFailReason syncFailReason) {
        if (workerManager != null) {
            workerManager.removeProgressListener(mProgressListener);
            workerManager.finish();
            workerManager = null;
        }

        mSyncFailReason = syncFailReason;

        switch (syncFailReason) {
            case NO_PERMISSION:
            case USER_STOP_REQUEST:
                mSyncState = SyncState.CANCELED;
                notifyStateChange();
                return true;

            case NETWORK_DISCONNECTED:
            case NETWORK_WIFI_DISCONNECTED:
            case NETWORK_CHANGE:
            case NO_WIFI_NETWORK:
                mSyncState = SyncState.FAILED;
                notifyStateChange();
                return true;

            case SERVER_STORAGE_NOT_ENOUGH:
            case SERVER_STORAGE_FULL:
                mSyncState = SyncState.FAILED;
                // Setting this flag makes requestStartSync refuse later non-forced syncs until a
                // successful onEnded clears it. Here the notification waits for the quota lookup
                // callback.
                SyncSharedPreferenceUtils.setNotEnoughStorage(
                    mContext, true);
                SyncUtils.getQuotaInfo(mContext, mSyncFailReason, quotaInfo -> {
                    notifyStateChange();
                });
                return true;

            case FILE_IS_TOO_LARGE:
                mSyncState = SyncState.FAILED;
                SyncSharedPreferenceUtils.setNotEnoughStorage(
                    mContext, false);
                double maxFileSize = 0.0;
                double fileSize = 0.0;
                SyncUtils.createNotification(mContext, 3,
                    maxFileSize, fileSize);
                notifyStateChange();
                return true;

            case GDPR_BLOCK:
                // FAILED_GDPR is handled in notifyStateChange, which posts a GDPR notification
                // when no UI listener is registered.
                mSyncState = SyncState.FAILED_GDPR;
                mSyncFailReason = syncFailReason;
                Logger2.logInfo(TAG, "SyncFailed GDPR!");
                notifyStateChange();
                return true;
        }

        return false;
    }

    /**
     * The push fallback is cancelled first so it cannot restart the sync. The progress listener is
     * attached before the stop requests so the worker's stop or failure result reaches it.
     */
    private void stopSync(Context context) {
        if (mHandler != null && mPushTimeout != null) {
            mHandler.removeCallbacks(mPushTimeout);
            mPushTimeout = null;
            mHandler = null;
        }
        if (workerManager == null) {
            workerManager = SCloudSyncWorkerManager.Companion.getInstance(mContext);
        }

        workerManager.addProgressListener(mProgressListener);

        Logger2.logDebug(TAG, "stopSync sync service is already bind");
        workerManager.requestCategorySyncStop();
        workerManager.requestSyncStop();
    }

    /**
     * Called when the network is lost. During the token or push stage, it fails the sync. The
     * reason is NO_WIFI_NETWORK if wifi-only is set and wifi is down, NETWORK_DISCONNECTED if
     * nothing is connected, and otherwise stays unchanged while the state still becomes FAILED.
     * During an active sync, the worker manager is only told the network changed.
     */
    private void onReceiveCallback() {
        Logger2.logInfo(TAG, "onReceiveCallback()");
        if (mContext != null) {
            Context ctx = mContext.getApplicationContext();

            if (mSyncState == SyncState.REQUEST_ACCESS_TOKEN ||
                mSyncState == SyncState.PUSH_REGISTRATION) {
                BooleanPair isConnected = NetworkUtils.getNetworkState(ctx);
                boolean isNetworkConnected = isConnected.first;
                boolean isWifiConnected = isConnected.second;
                if (isNetworkConnected) {
                    if (!isWifiConnected &&
                        SyncSharedPreferenceUtils.getWiFiOnly(
                        ctx, "sync_shared_data_basic_setting")) {
                        mSyncFailReason = SyncFailReason.NO_WIFI_NETWORK;
                    }
                } else {
                    if (!isWifiConnected &&
                        SyncSharedPreferenceUtils.getWiFiOnly(
                        ctx, "sync_shared_data_basic_setting")) {
                        mSyncFailReason = SyncFailReason.NO_WIFI_NETWORK;
                    } else {
                        mSyncFailReason = SyncFailReason.NETWORK_DISCONNECTED;
                    }
                }

                mSyncState = SyncState.FAILED;
                notifyStateChange();
            } else {
                if (mSyncState.isTryingSync() && null != workerManager) {
                    workerManager.networkChanged();
                }
            }
        }
    }

    /**
     * The duplicate check uses equals on a copy of the list; a listener already present is
     * silently ignored.
     */
    public void addStateChangeListener(StateChangeListener listener) {
        Logger2.logInfo(TAG, "addProgressListener");
        synchronized (mStateChangeListeners) {
            ArrayList<StateChangeListener> copy = new ArrayList(mStateChangeListeners);
            Iterator it = copy.iterator();
            while (it.hasNext()) {
                if (((StateChangeListener) it.next()).equals(listener)) {
                    return;
                }
            }
            mStateChangeListeners.add(listener);
            Logger2.logInfo(
                    TAG, "Added mStateChangeListeners - size : " + mStateChangeListeners.size());
        }
    }

    /**
     * Removes a StateChangeListener from the shared static list; does nothing if it is absent.
     */
    public void removeProgressListener(StateChangeListener listener) {
        synchronized (mStateChangeListeners) {
            mStateChangeListeners.remove(listener);
            Logger2.logInfo(
                    TAG, "Removed mStateChangeListeners - size : " + mStateChangeListeners.size());
        }
    }

    public SyncState getSyncState() {
        Logger2.logInfo(TAG, "getSyncState " + mSyncState);
        return mSyncState;
    }

    public SyncFailReason getFailReason() {
        Logger2.logInfo(TAG, "getFailReason " + mSyncFailReason);
        return mSyncFailReason;
    }


    /**
     * Maps availability codes to reasons: 1 means available; -1 and -5 map to SYNC_OFF; -3 maps to
     * NO_NETWORK; -2 maps to NO_WIFI_NETWORK; -4 maps to INTERNAL_ERROR. Any other code gives
     * INVALID_FAIL_REASON, which callers treat as unknown.
     */
    private SyncFailReason getFailReason(int code) {
        switch (code) {
            case 1:
                return SyncFailReason.NONE;
            case -1:
            case -5:
                return SyncFailReason.SYNC_OFF;
            case -3:
                return SyncFailReason.NO_NETWORK;
            case -2:
                return SyncFailReason.NO_WIFI_NETWORK;
            case -4:
                return SyncFailReason.INTERNAL_ERROR;
            default:
                return SyncFailReason.INVALID_FAIL_REASON;
        }
    }

    /**
     * Everything runs under the listener lock, so listener callbacks run while holding it. The
     * method fans out the state, then acts on a transition: it may post a GDPR notification when
     * no UI listener exists. On a move to a non-trying state, it drops the live network callback
     * and arms or disarms a broadcast-based network request. Finally it records the state and
     * notifies the sync-state URI.
     */
    private void notifyStateChange(String dbRootVer) {
        synchronized (mStateChangeListeners) {

            boolean shouldShowToast = false;
            if (!mStateChangeListeners.isEmpty()) {
                // Iterates a copy so a listener may add or remove listeners from inside
                // onStateChange without disturbing the loop.
                for (StateChangeListener stateChangeListener : new ArrayList<>(mStateChangeListeners)) {
                    Logger2.logInfo(TAG, "notifyStateChange " + mSyncState);
                    if (stateChangeListener.isFromUi()) {
                        shouldShowToast = true;
                    }
                    stateChangeListener.onStateChange(mSyncState, dbRootVer);
                }
            }

            if (!mLastSyncState.equals(mSyncState) && !shouldShowToast) {
                Logger2.logInfo(TAG, "no Ui");
                if (mSyncState == SyncState.FAILED_GDPR) {
                    SyncUtils.createGdprBlockNotification(mContext);
                    Logger2.logInfo(TAG, "FAIL reason GDPR");
                }
            }
            if (!mLastSyncState.equals(mSyncState) &&
                !mSyncState.isTryingSync()) {
                if (mConnManager == null) {
                    mConnManager = (ConnectivityManager) mContext.getSystemService(
                            Context.CONNECTIVITY_SERVICE);
                }
                if (mNetworkCallback != null) {
                    mConnManager.unregisterNetworkCallback(mNetworkCallback);
                    mNetworkCallback = null;
                }

                // Component, action, request code and flags are identical on every call, so
                // getBroadcast yields a matching PendingIntent and unregisterNetworkCallback can
                // remove one registered earlier.
                Intent networkIntent = new Intent();
                networkIntent.setComponent(new ComponentName(
                        mContext, ReminderSmpSppReceiver.class));
                networkIntent.setAction(
                        "com.samsung.android.app.reminder.action.NETWORK_STATUS_CHANGED");
                PendingIntent networkInfo = PendingIntent.getBroadcast(
                        mContext, 999, networkIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                // For example, a FAILED state with a network-error reason, while
                // checkNetworkRetryCount still allows it, increments the counter and arms the
                // receiver. Once the check fails, or on any other terminal state, the receiver is
                // unregistered. A forced requestStartSync resets the counter.
                if (mSyncState == SyncState.FAILED && mSyncFailReason.isNetworkError() &&
                    SyncSharedPreferenceUtils.checkNetworkRetryCount(mContext,
                        "sync_shared_data_basic_setting")) {
                    Logger2.logInfo(TAG, "register pi");
                    SyncSharedPreferenceUtils.updateNetworkRetryCount(
                        mContext,
                        "sync_shared_data_basic_setting");
                    mConnManager.registerNetworkCallback(
                            SyncUtils.getCommonNetworkRequest(), networkInfo);
                } else {
                    Logger2.logInfo(TAG, "unregister pi");
                    mConnManager.unregisterNetworkCallback(networkInfo);
                }
            }
            // Recorded after the side effects, so the next call compares against the state just
            // published.
            mLastSyncState = mSyncState;
            NetworkUtils.notifyChange(
                mContext.getContentResolver(), ReminderProvider.syncStateChangeUri);
        }
    }

    /**
     * Sets the state without notifying; callers pair it with callNotifyStateChange when listeners
     * must hear of it.
     */
    public static void setSyncState(SCloudSyncServiceHelper helper, SyncState state) {
        helper.mSyncState = state;
    }

    public static Context getContext(SCloudSyncServiceHelper sCloudSyncServiceHelper) {
        return sCloudSyncServiceHelper.mContext;
    }

    public static void callNotifyStateChangeWithMessage(SCloudSyncServiceHelper sCloudSyncServiceHelper, String message) {
        sCloudSyncServiceHelper.notifyStateChange(message);
    }

    public static void setWorkerManager(SCloudSyncServiceHelper sCloudSyncServiceHelper, SCloudSyncWorkerManager manager) {
        sCloudSyncServiceHelper.workerManager = manager;
    }

    public static SCloudSyncWorkerManager getWorkerManager(SCloudSyncServiceHelper sCloudSyncServiceHelper) {
        return sCloudSyncServiceHelper.workerManager;
    }

    public static SCloudSyncWorkerManager.ProgressListener getProgressListener(SCloudSyncServiceHelper sCloudSyncServiceHelper) {
        return sCloudSyncServiceHelper.mProgressListener;
    }

    public static void callRemoveGlobalSyncListener(SCloudSyncServiceHelper sCloudSyncServiceHelper) {
        sCloudSyncServiceHelper.removeGlobalSyncListener();
    }

    public static void clearHandler(SCloudSyncServiceHelper sCloudSyncServiceHelper) {
        sCloudSyncServiceHelper.mHandler = null;
    }

    public static void clearPushTimeout(SCloudSyncServiceHelper sCloudSyncServiceHelper) {
        sCloudSyncServiceHelper.mPushTimeout = null;
    }

    /**
     * Always requests with needSync and cloudSync true, which is how retries restart a full cloud
     * sync.
     */
    public static void callRequestSyncWithAccessToken(SCloudSyncServiceHelper sCloudSyncServiceHelper) {
        sCloudSyncServiceHelper.requestSyncWithRequestAccessTokenService(true, true);
    }

    public static android.os.Handler getHandler(SCloudSyncServiceHelper sCloudSyncServiceHelper) {
        return sCloudSyncServiceHelper.mHandler;
    }

    public static Runnable getPushTimeout(SCloudSyncServiceHelper sCloudSyncServiceHelper) {
        return sCloudSyncServiceHelper.mPushTimeout;
    }

    public static boolean callStopRetry(SCloudSyncServiceHelper sCloudSyncServiceHelper, SyncFailReason syncFailReason) {
        return sCloudSyncServiceHelper.stopRetry(syncFailReason);
    }

    public static Object getSyncAdapterLock(SCloudSyncServiceHelper sCloudSyncServiceHelper) {
        return sCloudSyncServiceHelper.mSyncAdapterLock;
    }

    public static void clearWaitingForSyncAdapter(
            SCloudSyncServiceHelper sCloudSyncServiceHelper) {
        sCloudSyncServiceHelper.mIsWaitingForSyncAdapter = false;
    }

    public static boolean isWaitingForSyncAdapter(SCloudSyncServiceHelper sCloudSyncServiceHelper) {
        return sCloudSyncServiceHelper.mIsWaitingForSyncAdapter;
    }

    public static void callOnReceiveCallback(SCloudSyncServiceHelper sCloudSyncServiceHelper) {
        sCloudSyncServiceHelper.onReceiveCallback();
    }

    public static void setSyncFailReason(SCloudSyncServiceHelper sCloudSyncServiceHelper, SyncFailReason syncFailReason) {
        sCloudSyncServiceHelper.mSyncFailReason = syncFailReason;
    }

    public static void callNotifyStateChange(SCloudSyncServiceHelper sCloudSyncServiceHelper) {
        sCloudSyncServiceHelper.notifyStateChange();
    }

    /**
     * Implemented on the sync adapter side. The helper passes it mSyncAdapterStateChangeCallback
     * at registration and calls onSyncRequested when startSync delegates a sync.
     */
    public interface SyncAdapterStateListener {
        void onSyncRequested(boolean needSync, boolean cloudSync);
        void setStateChangeCallback(StateChangeCallback callback);
    }

    /**
     * Only the ended, stopped and failed callbacks reach mProgressListener, and only while a
     * delegated request is waiting.
     */
    public interface StateChangeCallback {
        void onSyncAdapterStarted();
        void onSyncAdapterEnded(String dbRootVer);
        void onSyncAdapterStopped();
        void onSyncAdapterFailed(SyncFailReason failReason);
    }

    /**
     * isFromUi is false unless set; any listener with it true counts as UI and suppresses the GDPR
     * notification in notifyStateChange.
     */
    public static abstract class StateChangeListener {
        private boolean isFromUi = false;

        public StateChangeListener() {
        }
        public boolean isFromUi() {
            return isFromUi;
        }

        public void setFromUi(boolean fromUi) {
            isFromUi = fromUi;
        }

        public abstract void onStateChange(SyncState state, String dbRootVer);
    }
}
