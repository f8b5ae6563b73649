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

/**
 * Local-side operations the sync engine uses to read, write and track reminder records.
 */
public interface IClient {
    void addLocalValidList(String str);

    List<String> checkCalendarSyncId(String str);

    void clearSyncInfoForColdStart();

    boolean deleteRecord(SyncItem syncItem);

    /**
     * Builds the set of files to fetch for one synced item.
     */
    ContentValues getDownloadFileList(SyncItem syncItem, Object obj);

    long getLastSyncTime();

    long getLastUndoableTime();

    ArrayList<SyncFileItem> getLocalFile(SyncItem syncItem, String str);

    Map<String, SyncItem> getLocalForceAlarmSyncList();

    /**
     * Loads local records for the given ids, ready to upload.
     */
    Map<String, JsonObject> getLocalRecord(List<String> list) throws SamsungCloudException;

    /**
     * Returns local items changed since the given time, checked against the server map passed in.
     */
    Map<String, SyncItem> getLocalSyncList(Map<String, SyncItem> map, long j);

    Set<String> getLocalValidList();

    void initLocalFileList();

    /**
     * Called after upload with the sent items and the ids the server accepted.
     */
    void onUpSyncDone(Map<String, SyncItem> map, List<String> list);

    /**
     * Writes one downloaded record locally.
     */
    boolean putLocalRecord(Object obj, boolean z);

    void setLastSyncTime(long j);

    void startGearSync();

    String updateAccountName();

    boolean updateLocalAlarmType(SyncItem syncItem);

    void updateLocalValidList();
}
