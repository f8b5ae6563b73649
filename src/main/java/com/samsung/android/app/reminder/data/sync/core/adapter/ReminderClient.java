/*
 * Adapts the local reminder store to the sync engine's client interface, passing nearly all
 * database work to a SyncItemHelper built from the context. Sync times live in a per-account
 * shared-preference file whose name comes from the constructor's account name. The current account
 * name is kept apart and is set only by updateAccountName. That call must come before
 * getLocalSyncList, onUpSyncDone and putLocalRecord, or they pass a null account. In the same way,
 * initLocalFileList fills the image hash list that getDownloadFileList filters against.
 */
package com.samsung.android.app.reminder.data.sync.core.adapter;

import a4.ExceptionLogger;

import android.content.ContentValues;
import android.content.Context;

import com.google.gson.JsonObject;
import com.samsung.android.app.reminder.data.sync.core.IClient;
import com.samsung.android.app.reminder.data.sync.core.model.ServerReminderModel;
import com.samsung.android.app.reminder.data.sync.core.model.SyncFileItem;
import com.samsung.android.app.reminder.data.sync.core.model.SyncItem;
import com.samsung.android.app.reminder.data.sync.util.SyncSharedPreferenceUtils;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;

import d7.GearSyncManager;

import logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ReminderClient implements IClient {
    private static final String TAG = "Sync-ReminderClient";
    /**
     * Hashes returned by the helper's initLocalFileList; getDownloadFileList leaves out any image
     * hash found here.
     */
    private ArrayList<String> mAllImageHashList = new ArrayList<>();
    private Context mContext;
    /**
     * Stays null until updateAccountName reads it from preferences.
     */
    private String mCurrentAccountName;
    /**
     * Preference file name, e.g. account "user1" gives "sync_shared_data_for_user1"; every sync
     * time read or written here uses it.
     */
    private final String mSharedPreference;
    private SyncItemHelper mSyncItemHelper;

    /**
     * The account name only names the preference file here; mCurrentAccountName is left unset
     * until updateAccountName.
     */
    public ReminderClient(Context context, String accountName) {
        this.mContext = context;
        this.mSharedPreference = "sync_shared_data_for_" + accountName;
        this.mSyncItemHelper = new SyncItemHelper(this.mContext);
    }

    /**
     * Sets both the cloud and the local sync time to zero, which getLastSyncTime then returns.
     */
    private void clearLastSyncTime() {
        SyncSharedPreferenceUtils.setCloudLastSyncTime(this.mContext, this.mSharedPreference, 0);
        SyncSharedPreferenceUtils.setLocalLastSyncTime(this.mContext, this.mSharedPreference, 0);
    }

    @Override
    public void addLocalValidList(String categoryUuid) {
        this.mSyncItemHelper.addLocalValidList(categoryUuid);
    }

    @Override
    public List<String> checkCalendarSyncId(String localUuid) {
        return this.mSyncItemHelper.checkCalendarSyncId(localUuid);
    }

    @Override
    public void clearSyncInfoForColdStart() {
        // Sync times are reset before the helper clears its own per-item sync state.
        clearLastSyncTime();
        this.mSyncItemHelper.clearSyncInfoForColdStart();
    }

    @Override
    public boolean deleteRecord(SyncItem item) {
        // Deletes by local uuid alone; the success flag is logged and passed back to the caller.
        boolean deleteSuccess = this.mSyncItemHelper.deleteReminder(this.mContext, item.getLocalUuid());
        ExceptionLogger.logResult("DELETE ", deleteSuccess, TAG);
        return deleteSuccess;
    }

    @Override
    public ContentValues getDownloadFileList(SyncItem syncItem, Object record) {
        // Builds a column-to-hash map of blobs to fetch. Example: cached {img1: h1, img2: h2} with
        // h1 already in mAllImageHashList leaves only img2: h2.
        ContentValues downloadFileList = new ContentValues();
        ContentValues cachedHashList = this.mSyncItemHelper.getImageBlobHash((ServerReminderModel) record);
        if (cachedHashList != null && cachedHashList.size() > 0) {
            for (String key : cachedHashList.keySet()) {
                if (!this.mAllImageHashList.contains(cachedHashList.get(key))) {
                    downloadFileList.put(key, cachedHashList.getAsString(key));
                }
            }
        }
        // These hashes are added without filtering and overwrite an image entry that has the same
        // column key.
        ContentValues extendColumnHashs = this.mSyncItemHelper.getAppInfo3BlobHash((ServerReminderModel) record);
        if (extendColumnHashs != null && extendColumnHashs.size() > 0) {
            for (String key2 : extendColumnHashs.keySet()) {
                downloadFileList.put(key2, extendColumnHashs.getAsString(key2));
            }
        }
        return downloadFileList;
    }

    @Override
    public long getLastSyncTime() {
        // Only the cloud time is returned; the local time written by setLastSyncTime is not read
        // back here.
        return SyncSharedPreferenceUtils.getCloudLastSyncTime(this.mContext, this.mSharedPreference);
    }

    @Override
    public long getLastUndoableTime() {
        return this.mSyncItemHelper.getLastUndoableTime();
    }

    @Override
    public ArrayList<SyncFileItem> getLocalFile(SyncItem syncItem, String accessToken) {
        Logger.info(TAG, "getLocalFile");
        return this.mSyncItemHelper.createSyncFileUpload(this.mContext, syncItem.getLocalUuid(), accessToken);
    }

    @Override
    public Map<String, SyncItem> getLocalForceAlarmSyncList() {
        // Entries go into a new HashMap, so the caller gets its own mutable map.
        Map<String, SyncItem> forceAlarmSyncList = new HashMap<>();
        forceAlarmSyncList.putAll(this.mSyncItemHelper.getLocalCandidateListFromInvalidAlarm());
        Logger.info(TAG, "getLocalForceAlarmSyncList size " + forceAlarmSyncList.size());
        return forceAlarmSyncList;
    }

    @Override
    public Map<String, JsonObject> getLocalRecord(List<String> localUuids) throws SamsungCloudException {
        return this.mSyncItemHelper.createSyncUpload(this.mContext, localUuids);
    }

    @Override
    public Map<String, SyncItem> getLocalSyncList(Map<String, SyncItem> serverChangeList, long prevCloudTime) {
        // Account cleanup runs before any candidates are gathered.
        this.mSyncItemHelper.cleanDataForNewAccount(this.mCurrentAccountName);
        Map<String, SyncItem> localSyncCandidate = new HashMap<>();
        localSyncCandidate.putAll(this.mSyncItemHelper.getLocalCandidateListFromServerChange(serverChangeList));
        Logger.debug(TAG, "getLocalCandidateListFromServerChange size " + localSyncCandidate.size());
        // Dirty entries are put after the server-change ones, so for a shared uuid the dirty entry
        // wins.
        localSyncCandidate.putAll(this.mSyncItemHelper.getLocalCandidateListFromDirty());
        Logger.debug(TAG, "getLocalCandidateListFromDirty size " + localSyncCandidate.size());
        // A zero or negative prevCloudTime skips the filter. Example: prevCloudTime 1,000,000
        // drops an item modified at 1,130,000 (over 1,120,000) and keeps one modified at
        // 1,100,000.
        if (prevCloudTime > 0) {
            // Keys are copied to a separate set so entries can be removed from the map while
            // looping.
            Set<String> uuidSet = new HashSet<>();
            uuidSet.addAll(localSyncCandidate.keySet());
            for (String uuid : uuidSet) {
                SyncItem syncItem = localSyncCandidate.get(uuid);
                // Items modified more than two minutes after the last cloud sync time are skipped
                if (syncItem != null && syncItem.getModTimestamp() > prevCloudTime + 120000L) {
                    Logger.debug(TAG, "modification time is future " + syncItem.getModTimestamp() + ", remove the " + uuid);
                    localSyncCandidate.remove(uuid);
                }
            }
        }
        return localSyncCandidate;
    }

    @Override
    public Set<String> getLocalValidList() {
        return this.mSyncItemHelper.getLocalValidList();
    }

    @Override
    public void initLocalFileList() {
        // Cleared first so hashes from an earlier call do not remain; a null or empty helper
        // result leaves the list empty.
        this.mAllImageHashList.clear();
        List<String> imageHashList = this.mSyncItemHelper.initLocalFileList();
        if (imageHashList != null && imageHashList.size() > 0) {
            this.mAllImageHashList.addAll(imageHashList);
        }
    }

    @Override
    public void onUpSyncDone(Map<String, SyncItem> uploadRecordList, List<String> failIdList) {
        // A null failIdList updates nothing, while an empty one marks every uploaded record.
        if (failIdList == null) {
            return;
        }
        for (Map.Entry<String, SyncItem> entry : uploadRecordList.entrySet()) {
            if (!failIdList.contains(entry.getKey())) {
                // Stamps each successfully uploaded record with the current account and its
                // modification time.
                this.mSyncItemHelper.updateSyncColumn(entry.getKey(), this.mCurrentAccountName, entry.getValue().getModTimestamp());
            }
        }
    }

    @Override
    public boolean putLocalRecord(Object srm, boolean limitedField) {
        // The object must be a ServerReminderModel or the cast throws; limitedField is passed
        // straight to the helper.
        return this.mSyncItemHelper.updateReminder(this.mContext, (ServerReminderModel) srm, this.mCurrentAccountName, limitedField);
    }

    @Override
    public void setLastSyncTime(long cloudTime) {
        // The server-supplied cloud time is stored alongside the device clock at this moment, then
        // the reminder sync status flag is set to true.
        SyncSharedPreferenceUtils.setCloudLastSyncTime(this.mContext, this.mSharedPreference, cloudTime);
        long localTime = System.currentTimeMillis();
        SyncSharedPreferenceUtils.setLocalLastSyncTime(this.mContext, this.mSharedPreference, localTime);
        SyncSharedPreferenceUtils.setTrueReminderSyncStatus(this.mContext);
        Logger.info(TAG, "setCloudLastSyncTime:" + cloudTime + ", setLocalLastSyncTime:" + localTime);
    }

    @Override
    public void startGearSync() {
        GearSyncManager.getInstance(this.mContext).startSync();
    }

    @Override
    public String updateAccountName() {
        Logger.info(TAG, "updateAccountName");
        // Read from the preference file named at construction and kept for later calls that need
        // the account.
        this.mCurrentAccountName = SyncSharedPreferenceUtils.getSyncedAccount(this.mContext, this.mSharedPreference);
        return this.mCurrentAccountName;
    }

    @Override
    public boolean updateLocalAlarmType(SyncItem syncItem) {
        return this.mSyncItemHelper.updateLocalAlarmType(syncItem);
    }

    @Override
    public void updateLocalValidList() {
        this.mSyncItemHelper.updateLocalValidList();
    }
}
