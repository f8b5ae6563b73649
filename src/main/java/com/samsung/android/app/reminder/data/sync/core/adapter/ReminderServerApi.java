/*
 * Carries out server-side reminder operations on top of AbstractServerApi, using its mCommonSync
 * for record fetches, file transfer and partial upload, and its mClient for local storage. A
 * download fetches the records in one batch, pulls the referenced image blobs into the app cache
 * directory, checks that the reminder's category is known locally (fetching it through the
 * category adapter if not), then writes the record locally. An upload sends local JSON records and
 * their files. Each per-record server failure then becomes either a failed uuid or, for one result
 * code, a re-download that also handles deletion on the server. The list-returning methods give
 * back the uuids that could not be processed.
 */
package com.samsung.android.app.reminder.data.sync.core.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.samsung.android.app.reminder.data.sync.core.IServerAPIAdapter;
import com.samsung.android.app.reminder.data.sync.core.model.ServerReminderModel;
import com.samsung.android.app.reminder.data.sync.core.model.SyncFileItem;
import com.samsung.android.app.reminder.data.sync.core.model.SyncItem;
import com.samsung.android.sdk.scloud.client.ApiClient;
import com.samsung.android.sdk.scloud.decorator.data.FailRecord;
import com.samsung.android.sdk.scloud.decorator.data.FailRecordList;
import com.samsung.android.sdk.scloud.decorator.data.Items;
import com.samsung.android.sdk.scloud.decorator.data.Records;
import com.samsung.android.sdk.scloud.decorator.data.Reference;
import com.samsung.android.sdk.scloud.decorator.data.ReferenceList;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.listeners.ProgressListener;

import logging.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ReminderServerApi extends AbstractServerApi {
    private static final String TAG = "Sync-ServerReminderApi";
    /**
     * May be null; checkGetCategory then only logs and skips the category fetch.
     */
    private final IServerAPIAdapter mCategoryServerApi;

    public ReminderServerApi(Context context, String serviceName, String appId, String apiVersion, String endPoint, int loginType, String serverError, ApiClient apiClient, Class<?> clazz, IServerAPIAdapter categoryServerApi) {
        super(context, serviceName, appId, apiVersion, endPoint, loginType, serverError, apiClient, clazz);
        this.mCategoryServerApi = categoryServerApi;
    }

    /**
     * Only logs when the model, its category id or the category adapter is missing. Adding a
     * fetched category to the valid list lets later records in the same batch skip the fetch.
     */
    private void checkGetCategory(ServerReminderModel srm) throws SamsungCloudException {
        if (srm == null) {
            Logger.error(TAG, "checkGetCategory srm is null");
        } else if (TextUtils.isEmpty(srm.category_id)) {
            Logger.error(TAG, "checkGetCategory category_id is null");
        } else {
            Set<String> validCategory = this.mClient.getLocalValidList();
            String requestCategId = srm.category_id;
            IServerAPIAdapter iServerAPIAdapter = this.mCategoryServerApi;
            if (iServerAPIAdapter == null) {
                Logger.error(TAG, "checkGetCategory mCategoryServerApi is null");
            } else if (!validCategory.contains(requestCategId)) {
                Logger.error(TAG, "checkGetCategory invalid " + requestCategId);
                List<String> requestDownload = iServerAPIAdapter.requestDownloadUnSyncedItem(requestCategId);
                // A non-empty result means the category fetch failed; only the first entry is
                // logged and the category is not marked valid.
                if (requestDownload.size() > 0) {
                    Logger.error(TAG, "failed " + requestDownload.get(0));
                    return;
                }
                this.mClient.addLocalValidList(requestCategId);
                Logger.debug(TAG, "checkGetCategory download success!");
            }
        }
    }

    /**
     * The local hash list is refreshed before each record, so the filter in getDownloadFileList
     * uses the current state. Any exception here aborts the whole batch.
     */
    private void putDownloadedItem(Map<String, SyncItem> serverRecordList, String uuid, Object responseRecord, String saveFolder, ProgressListener progressListener, ArrayList<String> failedUuidList) throws SamsungCloudException {
        this.mClient.initLocalFileList();
        ContentValues contentImageHash = this.mClient.getDownloadFileList(serverRecordList.get(uuid), responseRecord);
        for (String column : contentImageHash.keySet()) {
            ReferenceList references = this.mCommonSync.files.getReferencesSpecificBlobHash(uuid, contentImageHash.getAsString(column), column);
            if (references != null) {
                List<Reference> list = references.references;
                if (list != null && list.size() > 0) {
                    for (Reference reference : references.references) {
                        // A blob hash can be referenced by other columns, so only references for
                        // the requested column are downloaded.
                        if (column.equals(reference.column_name)) {
                            // Each blob is saved as "<hash>.jpg" in saveFolder.
                            this.mCommonSync.files.downloadFile(saveFolder, reference.url, reference.hash + ".jpg", progressListener);
                        }
                    }
                }
            }
        }
        // A failed category fetch does not stop the record from being written locally.
        checkGetCategory((ServerReminderModel) responseRecord);
        if (!this.mClient.putLocalRecord(responseRecord, false)) {
            failedUuidList.add(uuid);
        }
    }

    @Override
    public List<String> requestAlarmDownload(Map<String, SyncItem> serverRecordList) throws SamsungCloudException {
        List<String> failedUuidList = new ArrayList<>();
        List<String> requestUuidList = new ArrayList<>(serverRecordList.keySet());
        Records responseRecords = this.mCommonSync.getRecords(requestUuidList, this.mRecordClass);
        if (responseRecords != null) {
            for (String requestUuid : requestUuidList) {
                if (!this.mClient.putLocalRecord(responseRecords.get(requestUuid), true)) {
                    failedUuidList.add(requestUuid);
                }
            }
        } else {
            failedUuidList.addAll(requestUuidList);
        }
        // Items that failed to download are still treated as handled if their local alarm type can be updated
        requestUuidList.forEach(possibleFailedUuid -> {
            if (failedUuidList.contains(possibleFailedUuid) && this.mClient.updateLocalAlarmType(serverRecordList.get(possibleFailedUuid))) {
                failedUuidList.remove(possibleFailedUuid);
            }
        });
        return failedUuidList;
    }

    @Override
    public List<String> requestDownload(Map<String, SyncItem> serverRecordList) throws SamsungCloudException {
        // The app cache directory is the download folder; the path stays null if none is
        // available.
        File internalDir = this.mContext.getCacheDir();
        String internalDirString = null;
        if (internalDir != null) {
            internalDirString = internalDir.getAbsolutePath();
        }
        // Progress reports are ignored.
        ProgressListener progressListener = (transferred, total) -> {
        };
        ArrayList<String> failedUuidList = new ArrayList<>();
        List<String> requestUuidList = new ArrayList<>(serverRecordList.keySet());
        Records responseRecords = this.mCommonSync.getRecords(requestUuidList, this.mRecordClass);
        // A null response marks every requested uuid as failed.
        if (responseRecords != null) {
            for (String requestUuid : requestUuidList) {
                // Failures build up in failedUuidList through the helper's parameter.
                putDownloadedItem(serverRecordList, requestUuid, responseRecords.get(requestUuid), internalDirString, progressListener, failedUuidList);
            }
        } else {
            failedUuidList.addAll(requestUuidList);
        }
        return failedUuidList;
    }

    @Override
    public void requestDownloadWithDeleteInfo(Map<String, SyncItem> serverRecordList) throws SamsungCloudException {
        File internalDir = this.mContext.getCacheDir();
        String internalDirString = null;
        if (internalDir != null) {
            internalDirString = internalDir.getAbsolutePath();
        }
        ProgressListener progressListener = (transferred, total) -> {
        };
        ArrayList<String> failedUuidList = new ArrayList<>();
        List<String> requestUuidList = new ArrayList<>(serverRecordList.keySet());
        Records responseRecords = this.mCommonSync.getRecords(requestUuidList, this.mRecordClass);
        if (responseRecords != null) {
            for (String requestUuid : requestUuidList) {
                ServerReminderModel srm = (ServerReminderModel) responseRecords.get(requestUuid);
                // A zero creation time is read as a deleted server record, so the local copy is
                // removed rather than written.
                if (srm.time_create == 0) {
                    Logger.error(TAG, "requestDownloadWithDeleteInfo server item is deleted");
                    this.mClient.deleteRecord(serverRecordList.get(requestUuid));
                } else {
                    putDownloadedItem(serverRecordList, requestUuid, srm, internalDirString, progressListener, failedUuidList);
                    // Logs the running failure count, not this item's own result.
                    Logger.debug(TAG, "requestDownloadWithDeleteInfo put LocalRecord result " + failedUuidList.size());
                }
            }
        }
    }

    @Override
    public List<String> requestUpload(Map<String, SyncItem> clientRecordList) throws SamsungCloudException {
        ArrayList<String> failedUuidList = new ArrayList<>();
        ArrayList<String> uuidList = new ArrayList<>(clientRecordList.keySet());
        Items<JsonObject> clientItems = new Items<>(this.mContext, this.tableName);
        ProgressListener progressListener = (transferred, total) -> {
        };
        if (uuidList.size() > 0) {
            // A record with null JSON is counted as failed; it is not added to the upload and its
            // files are not sent.
            for (Map.Entry<String, JsonObject> entry : this.mClient.getLocalRecord(uuidList).entrySet()) {
                JsonObject record = entry.getValue();
                if (record != null) {
                    clientItems.add(record);
                    // Files are uploaded one by one before the batch record upload; the returned
                    // hash is only logged next to the locally computed one, not compared.
                    ArrayList<SyncFileItem> sfiList = this.mClient.getLocalFile(clientRecordList.get(entry.getKey()), this.apiClient.accessToken);
                    if (sfiList != null && sfiList.size() > 0) {
                        Logger.info(TAG, "sfiList.size() " + sfiList.size());
                        Iterator<SyncFileItem> it = sfiList.iterator();
                        while (it.hasNext()) {
                            SyncFileItem sfi = it.next();
                            Logger.info(TAG, "sdk hash : " + this.mCommonSync.files.uploadFile(sfi.getFilePath(), progressListener) + ", cal hash : " + sfi.getTokenRequest().getHash());
                        }
                    }
                } else {
                    Logger.info(TAG, "requestUpload record is null");
                    failedUuidList.add(entry.getKey());
                }
            }
        }
        // One partial upload covers every record collected above.
        FailRecordList failedList = this.mCommonSync.partialUpload(clientItems);
        // A null or empty failure list means every added record was accepted.
        if (!(failedList == null || failedList.failRecordList == null || failedList.failRecordList.size() <= 0)) {
            for (FailRecord failedRecord : failedList.failRecordList) {
                Logger.error(TAG, "failed id : " + failedRecord.record_id + ", failed message : " + failedRecord.rmsg);
                if (failedRecord.rcode == 4002411) {
                    // Re-download this record from the server instead of reporting it as failed
                    HashMap hashMap = new HashMap();
                    // The single record is wrapped in a map so the batch method can be reused;
                    // that uuid is then not added to the returned failures.
                    hashMap.put(failedRecord.record_id, clientRecordList.get(failedRecord.record_id));
                    requestDownloadWithDeleteInfo(hashMap);
                } else {
                    failedUuidList.add(failedRecord.record_id);
                }
            }
        }
        return failedUuidList;
    }
}
