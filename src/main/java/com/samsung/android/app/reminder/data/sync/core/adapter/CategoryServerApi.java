/*
 * Server adapter for the category table on top of AbstractServerApi. Downloads fetch records by id
 * and save each through the IClient. Uploads send local JSON records, and a failure with code
 * 4002411 triggers a download with delete handling for that record instead of being reported.
 */
package com.samsung.android.app.reminder.data.sync.core.adapter;

import android.content.Context;

import com.google.gson.JsonObject;
import com.samsung.android.app.reminder.data.sync.core.model.ServerCategoryModel;
import com.samsung.android.app.reminder.data.sync.core.model.SyncItem;
import com.samsung.android.sdk.scloud.client.ApiClient;
import com.samsung.android.sdk.scloud.decorator.data.FailRecord;
import com.samsung.android.sdk.scloud.decorator.data.FailRecordList;
import com.samsung.android.sdk.scloud.decorator.data.Items;
import com.samsung.android.sdk.scloud.decorator.data.Records;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;

import logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoryServerApi extends AbstractServerApi {
    private static final String TAG = "Sync-CategoryServerApi";

    public CategoryServerApi(Context context, String appId, String appName, String countryCode, String tableName, int tableVersion, String timestampColumnName, ApiClient apiClient, Class recordClass) {
        super(context, appId, appName, countryCode, tableName, tableVersion, timestampColumnName, apiClient, recordClass);
    }

    /**
     * Returns null rather than a list, so callers must check for null before iterating.
     */
    public List<String> requestAlarmDownload(Map<String, SyncItem> map) throws SamsungCloudException {
        return null;
    }

    /**
     * Returns the keys whose local save failed. If the server returns no records, every key is
     * reported as failed.
     */
    public List<String> requestDownload(Map<String, SyncItem> map) throws SamsungCloudException {
        List<String> arrayList = new ArrayList();
        List<String> arrayList2 = new ArrayList<>(map.keySet());
        Records records = this.mCommonSync.getRecords(arrayList2, this.mRecordClass);
        if (records != null) {
            for (String key : arrayList2) {
                // Success is judged per key by putLocalRecord's boolean. The record may be null if
                // the server returned nothing for that key.
                if (!this.mClient.putLocalRecord(records.get(key), false)) {
                    arrayList.add(key);
                }
            }
        } else {
            arrayList.addAll(arrayList2);
        }
        return arrayList;
    }

    /**
     * Returns nothing: save failures are only logged, and a null Records result does nothing.
     */
    public void requestDownloadWithDeleteInfo(Map<String, SyncItem> map) throws SamsungCloudException {
        List<String> arrayList = new ArrayList<>(map.keySet());
        Records records = this.mCommonSync.getRecords(arrayList, this.mRecordClass);
        if (records != null) {
            for (String key : arrayList) {
                ServerCategoryModel model = (ServerCategoryModel) records.get(key);
                // A record with no name is treated as deleted on the server, and the local item
                // from map is deleted instead of saved.
                if (model.name == null) {
                    Logger.info(TAG, "requestDownloadWithDeleteInfo server item is deleted");
                    this.mClient.deleteRecord(map.get(key));
                } else if (!this.mClient.putLocalRecord(model, false)) {
                    Logger.info(TAG, "requestDownloadWithDeleteInfo put LocalRecord Failed " + key);
                }
            }
        }
    }

    /**
     * Returns ids that could not be uploaded. These are keys with no local JSON and server
     * failures other than code 4002411.
     */
    public List<String> requestUpload(Map<String, SyncItem> map) throws SamsungCloudException {
        List<String> arrayList = new ArrayList();
        List<String> arrayList2 = new ArrayList<>(map.keySet());
        Items items = new Items(this.mContext, this.tableName);
        if (arrayList2.size() > 0) {
            Map<String, JsonObject> localRecord = this.mClient.getLocalRecord(arrayList2);
            for (Map.Entry<String, JsonObject> entry : localRecord.entrySet()) {
                JsonObject jsonObject = (JsonObject) entry.getValue();
                if (jsonObject != null) {
                    items.add(jsonObject);
                } else {
                    Logger.debug(TAG, "requestUpload record is null");
                    arrayList.add(entry.getKey());
                }
            }
        }
        // partialUpload is called even when items is empty, for example when map is empty or every
        // local record was null.
        FailRecordList partialUpload = this.mCommonSync.partialUpload(items);
        if (!(partialUpload == null || partialUpload.failRecordList == null || partialUpload.failRecordList.size() <= 0)) {
            for (FailRecord failRecord : partialUpload.failRecordList) {
                Logger.info(TAG, "failed id : " + failRecord.record_id + ", failed message : " + failRecord.rmsg);
                // This code is not reported as a failure. The record is re-downloaded through
                // requestDownloadWithDeleteInfo, which saves it or deletes it locally.
                if (failRecord.rcode == 4002411) {
                    Map hashMap = new HashMap();
                    hashMap.put(failRecord.record_id, map.get(failRecord.record_id));
                    requestDownloadWithDeleteInfo(hashMap);
                } else {
                    arrayList.add(failRecord.record_id);
                }
            }
        }
        return arrayList;
    }
}
