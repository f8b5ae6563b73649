/*
 * Declares the local-side operations a sync run needs: reading local changes and records, applying
 * records, deleting items, tracking sync times and a set of valid ids, and receiving upload
 * results. IServerAPIAdapter.init takes an implementation of it, and Sync holds one next to an
 * adapter.
 */
package com.samsung.android.app.reminder.data.sync.core;

import android.content.ContentValues;

import com.google.gson.JsonObject;
import com.samsung.android.app.reminder.data.sync.core.model.SyncFileItem;
import com.samsung.android.app.reminder.data.sync.core.model.SyncItem;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface IClient {
    void addLocalValidList(String uuid);

    List<String> checkCalendarSyncId(String localUuid);

    void clearSyncInfoForColdStart();

    boolean deleteRecord(SyncItem syncItem);

    ContentValues getDownloadFileList(SyncItem syncItem, Object record);

    long getLastSyncTime();

    long getLastUndoableTime();

    ArrayList<SyncFileItem> getLocalFile(SyncItem syncItem, String accessToken);

    Map<String, SyncItem> getLocalForceAlarmSyncList();

    /**
     * The only method here that declares SamsungCloudException.
     */
    Map<String, JsonObject> getLocalRecord(List<String> localUuids) throws SamsungCloudException;

    /**
     * Returns the same String-to-SyncItem map shape that SyncItemListManager takes for its local
     * list; the server map and a previous cloud time are passed in.
     */
    Map<String, SyncItem> getLocalSyncList(Map<String, SyncItem> serverChangeList, long prevCloudTime);

    Set<String> getLocalValidList();

    void initLocalFileList();

    /**
     * Called after upload with the sent items and the ids that failed to upload.
     */
    void onUpSyncDone(Map<String, SyncItem> uploadRecordList, List<String> failIdList);

    /**
     * The record is passed as an untyped Object, and success is returned as a boolean.
     */
    boolean putLocalRecord(Object record, boolean limitedField);

    void setLastSyncTime(long lastSyncTime);

    void startGearSync();

    String updateAccountName();

    boolean updateLocalAlarmType(SyncItem syncItem);

    void updateLocalValidList();
}
