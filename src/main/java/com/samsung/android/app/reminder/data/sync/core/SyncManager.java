/*
 * Runs one two-way sync pass for a single table between a local client and a cloud server adapter,
 * both taken from a Sync object. startSync initialises the adapter, runs migrations, estimates
 * server time, fetches the server change list, builds the local and forced-alarm lists, and wraps
 * them in a SyncItemListManager. updateSyncCandidateList then drains that manager one sync type
 * per pass, dispatching uploads, downloads and deletes. Progress and outcome go to an optional
 * SyncStateChangeListener, and stopSync sets an atomic cancel flag that the drain loop reads
 * before each batch. The server-time offset lives in static fields, so every instance shares it.
 */
package com.samsung.android.app.reminder.data.sync.core;

import a4.ExceptionLogger;

import android.content.ContentResolver;
import android.os.SystemClock;

import com.android.volley.toolbox.CloudAvailability;
import com.bumptech.glide.PackageUtils;
import com.samsung.android.app.reminder.data.sync.core.migration.MigrationFactory;
import com.samsung.android.app.reminder.data.sync.core.model.SyncItem;
import com.samsung.android.app.reminder.data.sync.util.SyncUtils;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;

import db.PrivacyNoticeChecker;

import fc.MigrationRunner;

import logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import k7.ReminderSyncHelper;

import s7.ContentResolverNotifier;

import reminder.data.ReminderProvider;

public class SyncManager {

    /**
     * Values for mSyncState: 0 means idle, 1 is set while the adapter initialises, and 2 once
     * initialisation succeeded; isRunningSync treats any non-zero value as running.
     */
    private static final int STATE_SDK_INIT = 1;
    private static final int STATE_STOP = 0;
    private static final int STATE_SYNC = 2;
    /**
     * Reason codes for stopSync: 2, 3 and 4 are reported as failures with a network-specific
     * exception, and any other value, 1 included, ends in onStop.
     */
    public static final int STOP_REASON_BY_NETWORK_CHANGE = 4;
    public static final int STOP_REASON_BY_NETWORK_DISCONNECT = 2;
    public static final int STOP_REASON_BY_NETWORK_WIFI_DISCONNECT = 3;
    public static final int STOP_REASON_BY_USER = 1;
    private static final String TAG = "Sync-SyncManager";

    /**
     * Offset in milliseconds from System.currentTimeMillis() to the server clock, or null when
     * unknown; the two lastChecked fields hold the wall-clock and elapsed-realtime readings taken
     * when it was last fetched, with 0 meaning never fetched.
     */
    public static Long timeDiff = null;
    public static long lastCheckedSystemTime = 0;
    public static long lastCheckedElapsedTime = 0;

    /**
     * Atomic so that a stopSync call from another thread is seen by the drain loop on its next
     * check.
     */
    private final AtomicBoolean mCancelled = new AtomicBoolean();
    private final String mCurrentAccessToken;
    /**
     * Refreshed at every startSync; when true, isNeedToCancel also requires the cloud app package
     * to be installed.
     */
    private boolean mNeedToCheckPrivacyNotice = false;
    private SyncManager.SyncStateChangeListener mSyncStateChangeListener;
    private int mSyncState = 0;
    private final IServerAPIAdapter serverAPIAdapter;
    private final IClient client;

    public interface SyncStateChangeListener {
        void onEnd(String table);

        void onFailed(SamsungCloudException error);

        void onStart();

        void onStop();
    }

    /**
     * The token is only stored and handed back by getCurrentAccessToken; the adapter and client
     * are shared with the Sync object.
     */
    public SyncManager(Sync sync, String token) {
        serverAPIAdapter = sync.serverAPIAdapter;
        client = sync.client;
        mCurrentAccessToken = token;
        setCancel(false);
    }

    public static SyncManager create(Sync sync, String token) {
        return new SyncManager(sync, token);
    }

    /**
     * Deletes each item locally through the client, one record at a time, and returns the map keys
     * whose delete returned false; an empty map yields an empty list.
     */
    private List<String> deleteLocalItem(Map<String, SyncItem> serverList) {
        List<String> failedList = new ArrayList<>();
        for (Map.Entry<String, SyncItem> entry : serverList.entrySet()) {
            SyncItem syncItem = entry.getValue();
            boolean result = client.deleteRecord(syncItem);
            if (!result) {
                failedList.add(entry.getKey());
            }
        }
        return failedList;
    }

    /**
     * The whole map goes to the adapter in one call, and the keys it returns count as failures.
     */
    private List<String> deleteServerItem(Map<String, SyncItem> serverList)
            throws SamsungCloudException {
        return serverAPIAdapter.requestDelete(serverList);
    }

    /**
     * Returns the estimated current server time in milliseconds, or -1 when no offset is known;
     * the offset is fetched only on the first call in the process or after the wall clock jumps.
     */
    private long getServerTime() {
        long estimatedSystemTime;
        boolean needTimeUpdate = false;
        long currentSystemTime = System.currentTimeMillis();
        long currentElapsedTime = SystemClock.elapsedRealtime();
        if (0 != lastCheckedSystemTime) {
            // refresh the server offset only when the system clock drifted more than 10 seconds
            long elapsedTimeDiffFromLastCheck = currentElapsedTime - lastCheckedElapsedTime;
            // SystemClock.elapsedRealtime is unaffected by wall-clock changes, so it predicts what
            // the wall clock should read now. Example: last check at wall 1,000,000 and elapsed
            // 500,000, now elapsed 530,000, so the expected wall time is 1,030,000; a reading of
            // 1,045,000 gives 15,000 ms, beyond ±10,000, so the offset is fetched again.
            estimatedSystemTime = elapsedTimeDiffFromLastCheck + lastCheckedSystemTime;
            long estimatedCurrentSystemTime = currentSystemTime - estimatedSystemTime;

            if (estimatedCurrentSystemTime > 10 * 1000 || estimatedCurrentSystemTime < -10 * 1000) {
                Logger.info(TAG, "estimatedCurrentSystemTime diff " + estimatedCurrentSystemTime);
                needTimeUpdate = true;
            }
        } else {
            needTimeUpdate = true;
        }

        if (needTimeUpdate) {
            try {
                long serverTime = serverAPIAdapter.getDownloadTimestmap();
                // A non-positive timestamp or an exception clears the offset but leaves the check
                // times alone, so until a fetch succeeds the next call tries again.
                if (serverTime > 0) {
                    timeDiff = serverTime - System.currentTimeMillis();
                    lastCheckedSystemTime = System.currentTimeMillis();
                    lastCheckedElapsedTime = SystemClock.elapsedRealtime();
                } else {
                    timeDiff = null;
                }
                Logger.info(TAG, "needTimeUpdate " + timeDiff);
            } catch (Exception e) {
                timeDiff = null;
                ExceptionLogger.logError(e, new StringBuilder("failed to get serverTime : "), TAG);
            }
        }
        // -1 is passed on as backDateTime to getServerList and getLocalSyncList when the server
        // time is unknown.
        long serverTime = -1;
        if (timeDiff != null) {
            serverTime = System.currentTimeMillis() + timeDiff;
        }
        return serverTime;
    }

    /**
     * Refreshes the account name before the adapter initialises with the client. On a cloud
     * exception it closes the connection, reports onFailed and returns false, so startSync stops.
     */
    private boolean initSync() {
        mSyncState = STATE_SDK_INIT;
        client.updateAccountName();
        try {
            serverAPIAdapter.init(client);
        } catch (SamsungCloudException e) {
            Logger.error(TAG, "initSync - SamsungCloudException: " + e);
            serverAPIAdapter.connectionClose();
            if (mSyncStateChangeListener != null) {
                mSyncStateChangeListener.onFailed(e);
            }
            return false;
        }
        mSyncState = STATE_SYNC;
        return true;
    }

    private boolean isCancelled() {
        return mCancelled.get();
    }

    /**
     * Checked before every batch: Wi-Fi sync availability, then the cloud app package (only when
     * the privacy-notice flag is set and CloudAvailability reports available), then the
     * undoable-time window. The first two report a failure to the listener before returning true.
     */
    private boolean isNeedToCancel() {
        if (!SyncUtils.isAvailableWiFiSync(serverAPIAdapter.getContext())) {
            if (mSyncStateChangeListener != null) {
                SamsungCloudException e = new SamsungCloudException(
                        "custom_exception_network_wifi_disconnected");
                mSyncStateChangeListener.onFailed(e);
            }
            Logger.info(TAG, "updateSyncCandidateList - not AvailableWiFiSync");
            return true;
        }
        if (mNeedToCheckPrivacyNotice) {
            if (CloudAvailability.isAvailable() && !PackageUtils.isPackageInstalled(
                    serverAPIAdapter.getContext(), "com.samsung.android.scloud")) {
                if (mSyncStateChangeListener != null) {
                    SamsungCloudException e = new SamsungCloudException(
                            "custom_exception_scloud_not_exist");
                    mSyncStateChangeListener.onFailed(e);
                }
                Logger.info(TAG, "updateSyncCandidateList - cloud package is deleted");
                return true;
            }
        }
        // Stops without a listener call when the last undoable time falls in the next 20 seconds.
        // Example: now 100,000 and lastTime 110,000 cancels; 130,000 does not (not below 120,000),
        // nor does 90,000.
        long lastTime = client.getLastUndoableTime();
        long currentTime = System.currentTimeMillis();
        if (lastTime > currentTime && lastTime < currentTime + 20 * 1000) {
            Logger.error(TAG, "Sync-SyncManagergetLastUndoableTime " + lastTime);
            return true;
        }
        return false;
    }

    private void setCancel(boolean cancel) {
        mCancelled.set(cancel);
    }

    private List<String> updateAlarmLocalItem(Map<String, SyncItem> serverList) throws SamsungCloudException {
        return serverAPIAdapter.requestAlarmDownload(serverList);
    }

    private List<String> updateLocalItem(Map<String, SyncItem> serverList) throws SamsungCloudException {
        return serverAPIAdapter.requestDownload(serverList);
    }

    /**
     * The client receives both the uploaded map and the failed keys, before they are returned, so
     * it can record upload results.
     */
    private List<String> updateServerItem(Map<String, SyncItem> localList) throws SamsungCloudException {
        List<String> uploadResultList = serverAPIAdapter.requestUpload(localList);
        client.onUpSyncDone(localList, uploadResultList);
        return uploadResultList;
    }

    /**
     * Loops until the manager has nothing left. Each pass checks the cancel conditions, takes one
     * sync type, dispatches its items, notifies observers after local changes and appends failed
     * keys to the caller-owned syncFailedList. Returns false on cancellation, on any cloud
     * exception or on a null download map, and true once drained.
     */
    private boolean updateSyncCandidateList(SyncItemListManager syncItemListManager,
                                            List<String> syncFailedList) {
        // Fetched once and reused for the change notifications on every pass.
        ContentResolver resolver = serverAPIAdapter.getContext().getContentResolver();
        while (syncItemListManager.hasRemainSyncItem()) {
            List<String> listFailedItem = null;
            boolean isUpdateLocal = false;

            // Environment checks run before the user cancel flag; each path closes the connection
            // before returning false.
            if (isNeedToCancel()) {
                serverAPIAdapter.connectionClose();
                return false;
            }

            if (isCancelled()) {
                serverAPIAdapter.connectionClose();
                if (mSyncStateChangeListener != null) {
                    SamsungCloudException e = new SamsungCloudException(
                            "custom_exception_stop_requested");
                    mSyncStateChangeListener.onFailed(e);
                }
                Logger.info(TAG, "updateSyncCandidateList - cancelled");
                return false;
            }

            // take the first remaining sync type and its items
            Map<Integer, Map> list = syncItemListManager.getRemainSyncItem();
            // The one-slot array receives the key only when the map holds exactly one entry, so
            // each pass handles a single type.
            Integer[] arr = {0};
            list.keySet().toArray(arr);
            int type = arr[0];
            Map syncItemList = list.get(type);

            try {
                switch (type) {
                    case 1: { // update server
                        listFailedItem = updateServerItem(syncItemList);
                        break;
                    }
                    case 2: { // update local
                        isUpdateLocal = true;
                        listFailedItem = updateLocalItem(syncItemList);
                        break;
                    }
                    case 3: { // delete server
                        listFailedItem = deleteServerItem(syncItemList);
                        break;
                    }
                    case 4: { // delete local
                        listFailedItem = deleteLocalItem(syncItemList);
                        break;
                    }
                    case 5: { // update local alarm
                        listFailedItem = updateAlarmLocalItem(syncItemList);
                        break;
                    }
                }
            } catch (SamsungCloudException e) {
                Logger.error(TAG, "updateSyncCandidateList - SamsungCloudException: " + e);
                serverAPIAdapter.connectionClose();
                if (mSyncStateChangeListener != null) {
                    mSyncStateChangeListener.onFailed(e);
                }
                return false;
            }

            // Observers of the provider's base URI are told after a local update or local delete,
            // even when some items failed; alarm downloads (type 5) do not notify.
            if (isUpdateLocal || type == 4) {
                ContentResolverNotifier.notifyChange(resolver, ReminderProvider.baseUri);
            }
            // After failures the loop goes straight to the next pass, skipping the calendar check
            // below.
            if (null != listFailedItem && listFailedItem.size() > 0) {
                Logger.error(TAG, "syncFailedList " + syncFailedList.size());
                syncFailedList.addAll(listFailedItem);
                if (type == 3) {
                    // items that failed to be deleted on the server stay locally
                    for (String guid : listFailedItem) {
                        syncItemListManager.removeSyncItem(4, guid);
                    }
                }
                continue;
            }
            // After a fully successful download, each downloaded guid is checked with
            // checkCalendarSyncId, and any local ids it returns are dropped from the pending
            // update-server set.
            if (isUpdateLocal) {
                // A null download map ends the pass with false and no listener call.
                if (null == syncItemList) {
                    Logger.error(TAG, "SYNC_TYPE_UPDATE_LOCAL - failed");
                    return false;
                }
                Set<String> guidList = syncItemList.keySet();
                for (String guid : guidList) {
                    List<String> deleteCandidateList = client.checkCalendarSyncId(guid);
                    if (deleteCandidateList != null && deleteCandidateList.size() > 0) {
                        for (String localId : deleteCandidateList) {
                            syncItemListManager.removeSyncItem(1, localId);
                        }
                    }
                }
            }
        }
        return true;
    }

    public void clearSyncInfoForColdStart() {
        client.clearSyncInfoForColdStart();
    }

    public String getCurrentAccessToken() {
        return mCurrentAccessToken;
    }

    /**
     * True both during adapter initialisation and during the sync itself.
     */
    public boolean isRunningSync() {
        Logger.debug(TAG, "getSyncState " + mSyncState);
        return mSyncState != 0;
    }

    public void setStateChangeListener(SyncManager.SyncStateChangeListener listener) {
        mSyncStateChangeListener = listener;
    }

    /**
     * Returns early without further calls when initialisation or the server-list fetch fails. The
     * lists are copied into new HashMaps for the manager. pushList is read before
     * updateLocalValidList, and the local list is built last because it depends on the server list
     * and the estimated server time.
     */
    public void startSync() {
        Logger.info(TAG, "startSync ta " + serverAPIAdapter.getTableName());
        setCancel(false);
        if (!initSync()) {
            return;
        }
        mNeedToCheckPrivacyNotice = PrivacyNoticeChecker.needToCheckPrivacyNotice();
        MigrationFactory.getMigrationList(serverAPIAdapter).forEach(new MigrationRunner(5));

        long lastSyncTime = client.getLastSyncTime();
        long backDateTime = getServerTime();
        Logger.info(TAG, "startSync getLastSyncTime " + lastSyncTime + ", serverTime is : " + backDateTime);

        Map<String, SyncItem> serverList;
        try {
            serverList = new HashMap<>(serverAPIAdapter.getServerList(lastSyncTime, backDateTime));
        } catch (SamsungCloudException e) {
            e.printStackTrace();
            serverAPIAdapter.connectionClose();
            if (mSyncStateChangeListener != null) {
                mSyncStateChangeListener.onFailed(e);
            }
            return;
        }
        Map<String, SyncItem> pushList = new HashMap<>(client.getLocalForceAlarmSyncList());
        client.updateLocalValidList();
        Map<String, SyncItem> localList = new HashMap<>(
                client.getLocalSyncList(serverList, backDateTime));
        Logger.info(TAG,
                "startSync getServerList size " + serverList.size() + ", getLocalList size "
                        + localList.size());
        SyncItemListManager syncItemListManager = new SyncItemListManager(serverList, localList,
                pushList);
        List<String> syncFailedList = new ArrayList<>();
        // Counted before draining. Example: 10 items with 3 failures gives 7, so observers are
        // notified and gear sync starts even though the pass reports failure.
        int remainItemCount = syncItemListManager.getRemainSyncItemCount();
        if (updateSyncCandidateList(syncItemListManager, syncFailedList)) {
            if (remainItemCount - syncFailedList.size() > 0) {
                ReminderSyncHelper.notifySyncedItems(serverAPIAdapter.getContext());
            }
            // On failures the last sync time is not advanced, so the next sync requests server
            // changes from the same point again.
            if (syncFailedList.size() > 0) {
                Logger.info(TAG, "has failed items : " + syncFailedList.size());
                serverAPIAdapter.connectionClose();
                if (mSyncStateChangeListener != null) {
                    mSyncStateChangeListener.onFailed(
                            new SamsungCloudException("custom_exception_some_items_not_synced"));
                }
            } else {
                // The adapter's last sync time is read and stored in the client before the
                // connection closes; mSyncState returns to 0 only on this path.
                long updatedLastSync = serverAPIAdapter.getLastSyncTime();
                client.setLastSyncTime(updatedLastSync);
                serverAPIAdapter.connectionClose();
                mSyncState = 0;
                if (mSyncStateChangeListener != null) {
                    mSyncStateChangeListener.onEnd(serverAPIAdapter.getTableName());
                }
            }

            // Runs after the listener has been told the outcome, on both the success and
            // partial-failure paths.
            if (remainItemCount - syncFailedList.size() > 0) {
                client.startGearSync();
            }
            Logger.info(TAG, "startSync ta " + serverAPIAdapter.getTableName() + "done");
        }
    }

    /**
     * The flag is set first, so even without a listener the drain loop stops at its next check.
     * When it does, the loop also reports its own failure, so after a network reason the listener
     * may receive onFailed twice.
     */
    public void stopSync(int reason) {
        setCancel(true);
        if (mSyncStateChangeListener == null) {
            return;
        }

        if (reason == STOP_REASON_BY_NETWORK_WIFI_DISCONNECT) {
            SamsungCloudException e = new SamsungCloudException(
                    "custom_exception_network_wifi_disconnected");
            mSyncStateChangeListener.onFailed(e);

        } else if (reason == STOP_REASON_BY_NETWORK_DISCONNECT) {
            SamsungCloudException e = new SamsungCloudException(
                    "custom_exception_network_disconnected");
            mSyncStateChangeListener.onFailed(e);

        } else if (reason == STOP_REASON_BY_NETWORK_CHANGE) {
            SamsungCloudException e = new SamsungCloudException(
                    "custom_exception_network_changed");
            mSyncStateChangeListener.onFailed(e);

        } else {
            // Only reasons other than the network codes reset the state and report onStop right
            // away.
            mSyncState = 0;
            mSyncStateChangeListener.onStop();
        }
    }
}
