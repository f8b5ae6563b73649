/*
 * Implements IClient for the category table. Sync timestamps are stored under a preference name
 * built from the constructor suffix, and record reads, writes and deletes go to
 * SyncItemCategoryHelper. Several interface methods do nothing or return null, 0, false or an
 * empty map, so callers get those values for files, alarms and valid lists.
 */
package com.samsung.android.app.reminder.data.sync.core.adapter;

import logging.ExceptionLogger;

import android.content.ContentValues;
import android.content.Context;

import com.google.gson.JsonObject;
import com.samsung.android.app.reminder.data.sync.core.IClient;
import com.samsung.android.app.reminder.data.sync.core.model.ServerCategoryModel;
import com.samsung.android.app.reminder.data.sync.core.model.SyncFileItem;
import com.samsung.android.app.reminder.data.sync.core.model.SyncItem;
import com.samsung.android.app.reminder.data.sync.util.SyncSharedPreferenceUtils;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;

import strings.StringUtils;

import logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CategoryClient implements IClient {
    private static final String TAG = "Sync-CategoryClient";
    private Context mContext;
    private final String mSharedPreference;
    private SyncItemCategoryHelper mSyncItemHelper;

    public CategoryClient(Context context, String suffix) {
        this.mContext = context;
        this.mSharedPreference = StringUtils.concat("sync_shared_data_for_", suffix);
        this.mSyncItemHelper = new SyncItemCategoryHelper(this.mContext);
    }

    /**
     * Both stored times drop to 0, so the next sync's last sync time is below the floor that
     * AbstractServerApi raises it to.
     */
    private void clearLastSyncTime() {
        SyncSharedPreferenceUtils.setCloudCategoryLastSyncTime(this.mContext, this.mSharedPreference, 0);
        SyncSharedPreferenceUtils.setLocalCategoryLastSyncTime(this.mContext, this.mSharedPreference, 0);
    }

    public void addLocalValidList(String id) {
    }

    public List<String> checkCalendarSyncId(String id) {
        return null;
    }

    /**
     * Resets the stored times first, then the helper's per-record sync info.
     */
    public void clearSyncInfoForColdStart() {
        clearLastSyncTime();
        this.mSyncItemHelper.clearSyncInfoForColdStart();
    }

    /**
     * Deletion is keyed by the item's local uuid, not its record id.
     */
    public boolean deleteRecord(SyncItem syncItem) {
        boolean deleteCategory = this.mSyncItemHelper.deleteCategory(syncItem.getLocalUuid());
        ExceptionLogger.log("DELETE ", deleteCategory, TAG);
        return deleteCategory;
    }

    public ContentValues getDownloadFileList(SyncItem syncItem, Object obj) {
        return null;
    }

    public long getLastSyncTime() {
        return SyncSharedPreferenceUtils.getCloudCategoryLastSyncTime(this.mContext, this.mSharedPreference);
    }

    public long getLastUndoableTime() {
        return 0;
    }

    public ArrayList<SyncFileItem> getLocalFile(SyncItem syncItem, String path) {
        return null;
    }

    public Map<String, SyncItem> getLocalForceAlarmSyncList() {
        return new HashMap();
    }

    public Map<String, JsonObject> getLocalRecord(List<String> list) throws SamsungCloudException {
        return this.mSyncItemHelper.createSyncUpload(this.mContext, list);
    }

    /**
     * Candidates come from server changes first and local dirty rows second, so a dirty entry
     * replaces a server one with the same key. Both logs print the running total, not each
     * source's count.
     */
    public Map<String, SyncItem> getLocalSyncList(Map<String, SyncItem> map, long serverTime) {
        Map<String, SyncItem> hashMap = new HashMap();
        hashMap.putAll(this.mSyncItemHelper.getLocalCandidateListFromServerChange(map));
        Logger.warn(TAG, "getLocalCandidateListFromServerChange size " + hashMap.size());
        hashMap.putAll(this.mSyncItemHelper.getLocalCandidateListFromDirty());
        Logger.warn(TAG, "getLocalCandidateListFromDirty size " + hashMap.size());
        if (serverTime > 0) {
            // Keys are copied so entries can be removed without a ConcurrentModificationException.
            // With serverTime 1000000, an entry dated 1120001 is removed.
            Set<String> hashSet = new HashSet();
            hashSet.addAll(hashMap.keySet());
            for (String key : hashSet) {
                SyncItem syncItem = (SyncItem) hashMap.get(key);
                if (syncItem != null && syncItem.getModTimestamp() > serverTime + 120000) {
                    Logger.warn(TAG, "modification time is future " + syncItem.getModTimestamp() + ", remove the " + key);
                    hashMap.remove(key);
                }
            }
        }
        return hashMap;
    }

    public Set<String> getLocalValidList() {
        return null;
    }

    public void initLocalFileList() {
    }

    /**
     * list holds ids that failed to upload. A null list marks nothing, and every other map entry
     * gets its sync column set to its modification time.
     */
    public void onUpSyncDone(Map<String, SyncItem> map, List<String> list) {
        if (list != null) {
            for (Map.Entry<String, SyncItem> entry : map.entrySet()) {
                if (!list.contains(entry.getKey())) {
                    this.mSyncItemHelper.updateSyncColumn((String) entry.getKey(), ((SyncItem) entry.getValue()).getModTimestamp());
                }
            }
        }
    }

    /**
     * obj must be a ServerCategoryModel or the cast throws, and the boolean flag is ignored.
     */
    public boolean putLocalRecord(Object obj, boolean z) {
        return this.mSyncItemHelper.updateCategory(this.mContext, (ServerCategoryModel) obj);
    }

    /**
     * The cloud time is stored as passed from the server, while the local time is the device clock
     * at this call.
     */
    public void setLastSyncTime(long lastSyncTime) {
        SyncSharedPreferenceUtils.setCloudCategoryLastSyncTime(this.mContext, this.mSharedPreference, lastSyncTime);
        long currentTimeMillis = System.currentTimeMillis();
        SyncSharedPreferenceUtils.setLocalCategoryLastSyncTime(this.mContext, this.mSharedPreference, currentTimeMillis);
        SyncSharedPreferenceUtils.setTrueCategorySyncStatus(this.mContext);
        Logger.debug(TAG, "setCloudLastSyncTime:" + lastSyncTime + ", setLocalLastSyncTime:" + currentTimeMillis);
    }

    public void startGearSync() {
    }

    public String updateAccountName() {
        return null;
    }

    public boolean updateLocalAlarmType(SyncItem syncItem) {
        return false;
    }

    public void updateLocalValidList() {
    }
}
