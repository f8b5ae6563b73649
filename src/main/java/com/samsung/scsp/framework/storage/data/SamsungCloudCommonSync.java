package com.samsung.scsp.framework.storage.data;

import android.content.ContentValues;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.samsung.scsp.error.Logger;
import com.samsung.scsp.framework.core.ScspException;
import com.samsung.scsp.framework.core.api.ApiContext;
import com.samsung.scsp.framework.core.decorator.AbstractDecorator;
import com.samsung.scsp.framework.core.decorator.SdkConfig;
import com.samsung.scsp.framework.core.listeners.Listeners;
import com.samsung.scsp.framework.core.listeners.ListenersHolder;
import com.samsung.scsp.framework.core.listeners.NetworkStatusListener;
import com.samsung.scsp.framework.core.listeners.ResponseListener;
import com.samsung.scsp.framework.storage.PageReader;
import com.samsung.scsp.framework.storage.compat.ApiContextCompat;
import com.samsung.scsp.framework.storage.compat.JsonUtil;
import com.samsung.scsp.framework.storage.compat.ScspExceptionCompat;
import com.samsung.scsp.framework.storage.data.api.DataApiControlImpl;
import com.samsung.scsp.framework.storage.data.listener.ErrorListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import strings.StringUtils;

@SdkConfig(domain = SdkConfig.Domain.api, name = "com.samsung.scsp.framework.storage.data", version = "1.1.0104")
@SuppressWarnings({"unchecked", "rawtypes"})
public class SamsungCloudCommonSync extends AbstractDecorator {
    public static final int MAX_COUNT_RECORDS = 100;
    private final static String TAG = "SamsungCloudCommonSync";
    private final Logger logger = Logger.get(TAG);
    private String tableName;
    private int tableVersion;
    private String timestampColumnName;
    private boolean coldStartable;

    public Files files;

    public static class CommonSyncBuilder {
        private String tableName;
        private int tableVersion;
        private String timestampColumnName;
        private boolean coldStartable;

        public CommonSyncBuilder tableName(String tableName) {
            this.tableName = tableName;
            return this;
        }

        public CommonSyncBuilder tableVersion(int tableVersion) {
            this.tableVersion = tableVersion;
            return this;
        }

        public CommonSyncBuilder timestampColumnName(String timestampColumnName) {
            this.timestampColumnName = timestampColumnName;
            return this;
        }

        public CommonSyncBuilder coldStartable(boolean coldStartable) {
            this.coldStartable = coldStartable;
            return this;
        }

        public SamsungCloudCommonSync build() throws ScspException {
            // Table name, version and timestamp column are validated before construction;
            // coldStartable has no check and defaults to false.
            VerifyParam.checkValidParamForBuilder(tableName, tableVersion, timestampColumnName);
            return new SamsungCloudCommonSync(this);
        }

    }

    private SamsungCloudCommonSync(CommonSyncBuilder builder) throws ScspException {
        super(DataApiControlImpl.class);
        this.tableName = builder.tableName;
        this.tableVersion = builder.tableVersion;
        this.timestampColumnName = builder.timestampColumnName;
        this.coldStartable = builder.coldStartable;
        // Files shares the same context, api control and table identity as this instance.
        this.files = new Files(scontextHolder, apiControl, tableName, tableVersion);
    }

    public static class Result {
        Records records;
        FailRecordList failRecords;
        long serverInitializedTime;

        private Result() {
        }
    }

    // The cache file is named after the table (for example, table "memo" gives "memo.txt" in the
    // app cache directory), so two instances for the same table share one file and one download
    // can erase another's result.
    private File prepareDownloadCacheFile() {
        File downloadCacheDir = new File(scontextHolder.scontext.getContext().getCacheDir(), StringUtils.concat(new StringBuilder(), tableName, ".txt"));
        // Any earlier download is deleted first so that Records never reads stale content left
        // from a previous getRecords call. The return value of delete() is ignored.
        if (downloadCacheDir.exists()) {
            downloadCacheDir.delete();
        }
        return downloadCacheDir;
    }

    /**
     * Clear internal cache files
     */
    public void clear() {
        // Deletes the download cache file used by getRecords()
        prepareDownloadCacheFile();
    }

    /**
     * Get record IDs stored in the server.
     *
     * @param responseType    response class type
     * @param onNetworkStatus networking progress listener
     * @return record IDs through {@link Records}
     * @throws ScspException if getRecordIds fails to execute or response is invalid
     */
    public Records getRecordIds(Class responseType, NetworkStatusListener onNetworkStatus) throws ScspException {
        // Passes 1000000000000 ms as the changedAfter lower bound instead of 0; only records
        // changed after that timestamp are listed.
        return getRecordIds(responseType, 1000000000000L, onNetworkStatus);
    }

    /**
     * Get record IDs stored in the server.
     *
     * @param responseType    response class type
     * @param onNetworkStatus networking progress listener
     * @return record IDs through {@link Records}
     * @throws ScspException if getRecordIdsWithoutPaging fails to execute or response is invalid
     */
    public Records getRecordIdsWithoutPaging(Class responseType, NetworkStatusListener onNetworkStatus) throws ScspException {
        // Uses the same fixed changedAfter value as the paged getRecordIds overload.
        return getRecordIdsWithoutPaging(responseType, 1000000000000L, onNetworkStatus);
    }

    /**
     * Get data records requested by {@code keys} from the server.
     *
     * @param keys         records ids to get from the server.
     * @param responseType response class type
     * @return {@link Records} including download result
     * @throws ScspException if getRecords fails to execute or response is invalid
     */
    public Records getRecords(List<String> keys, Class responseType) throws ScspException {
        return getRecords(keys, responseType, null);
    }

    /**
     * Get data records requested by {@code keys} from the server.
     *
     * @param keys            records ids to get from the server.
     * @param responseType    response class type
     * @param onNetworkStatus networking progress listener
     * @return {@link Records} including download result
     * @throws ScspException if getRecords fails to execute or response is invalid
     */
    public Records getRecords(final List<String> keys, final Class responseType, final NetworkStatusListener onNetworkStatus) throws ScspException {
        VerifyParam.checkValidParamForGetRecords(responseType, keys);
        final Result result = new Result();
        ApiContext ctx = ApiContext.create(scontextHolder, "DOWNLOAD");
        ContentValues params = ApiContextCompat.getApiParams(ctx);
        params.put("tablename", tableName);
        params.put("table_ver", tableVersion);
        // The cache file is cleared before the request, and the same path is later handed to
        // Records, which reads what the download wrote there.
        File downloadCacheFile = prepareDownloadCacheFile();
        params.put("download_file_path", downloadCacheFile.getPath());
        List<String> keyList = ApiContextCompat.getContentList(ctx);
        keyList.addAll(keys);
        logger.i("getRecords name = " + ctx.name);
        final Listeners listeners = new Listeners();
        listeners.networkStatusListener = onNetworkStatus;
        listeners.responseListener = new ResponseListener<ContentValues>() {
            @Override
            public void onResponse(ContentValues contentValues) {
            }
        };
        // The response listener is empty; the records come only from the file written during
        // execute, not from the response object.
        apiControl.execute(ctx, listeners);
        // Records is built from the file path after execute returns, so the download must have
        // finished writing to that path by then.
        return new Records(scontextHolder.scontext.getContext(), downloadCacheFile.getPath(), responseType);
    }

    /**
     * Create tables of {@code tableNameList} in the server.
     *
     * @param tableNameList table names to create in server.
     * @param onNetworkStatus networking progress listener
     * @return the value returned by the server
     * @throws ScspException if initializeTables fails to execute or response is invalid
     */
    public long initializeTables(List<String> tableNameList, NetworkStatusListener onNetworkStatus) throws ScspException {
        // verification
        if (tableNameList == null || tableNameList.isEmpty()) {
            // An empty or null list is rejected before any request is built.
            ErrorThrower.appendAndThrow(new StringBuilder("tableNameList"), ScspExceptionCompat.LegacyError.INVALID_VALUE.message, ScspExceptionCompat.LegacyError.INVALID_VALUE);
        }

        ApiContext apiCtx = ApiContext.create(scontextHolder, "INITIALIZE_TABLE");

        JsonObject payload = new JsonObject();
        JsonArray tableNames = JsonUtil.toJsonArray(tableNameList);
        payload.add("table_names", tableNames);
        apiCtx.payload = payload.toString();

        ListenersHolder listenersHolder = ListenersHolder.create(onNetworkStatus, null);
        apiControl.execute(apiCtx, listenersHolder.getListeners());
        // The result is unboxed from the listener holder, so a missing result throws
        // NullPointerException here instead of returning 0.
        return (Long) listenersHolder.getResult();
    }

    /**
     * Get the current timestamp of the server.
     *
     * @return server timestamp, or 0 if the response has none
     * @throws ScspException if getTimestamp fails to execute or response is invalid
     */
    public long getTimestamp() throws ScspException {
        // A one-element array lets the anonymous listener write the value; it stays 0 when the
        // response has no serverTimestamp field.
        final long[] serverTimestamp = {0};
        ApiContext apiCtx = ApiContext.create(scontextHolder, "GET_TIMESTAMP");
        Listeners listeners = new Listeners();
        listeners.responseListener = new ResponseListener<JsonObject>() {
            @Override
            public void onResponse(JsonObject responseBody) throws ScspException {
                if (responseBody.has("serverTimestamp")) {
                    serverTimestamp[0] = responseBody.get("serverTimestamp").getAsLong();
                }
            }
        };
        apiControl.execute(apiCtx, listeners);
        return serverTimestamp[0];
    }

    /**
     * Create tables of {@code tableNameList} in the server.
     *
     * @param tableNameList table names to create in server.
     * @return the value returned by the server
     * @throws ScspException if initializeTables fails to execute or response is invalid
     */
    public long initializeTables(List<String> tableNameList) throws ScspException {
        return initializeTables(tableNameList, null);
    }

    /**
     * Get keys of the record updated in the server after {@code changedAfter}.
     *
     * @param responseType    response class type
     * @param changedAfter    changed records after this timestamp in milliseconds.
     * @param onNetworkStatus networking progress listener
     * @return record IDs through {@link Records}
     * @throws ScspException if getRecordIds fails to execute or response is invalid
     */
    public Records getRecordIds(Class responseType, long changedAfter, NetworkStatusListener onNetworkStatus) throws ScspException {
        return getRecordIds(responseType, changedAfter, true, onNetworkStatus);
    }

    public Records getRecordIdsWithoutPaging(Class responseType, long changedAfter, NetworkStatusListener onNetworkStatus) throws ScspException {
        // Includes deleted items and own changes and starts with no offset, so the first page is
        // requested.
        return getRecordIdsWithoutPaging(responseType, true, changedAfter, true, onNetworkStatus);
    }

    public Records getRecordIds(Class responseType, long changedAfter, boolean includeDeleteItems, NetworkStatusListener onNetworkStatus) throws ScspException {
        // Deleted items are always included here; the boolean passed in controls
        // includeOwnerChanges, despite its parameter name.
        return getRecordIds(responseType, true, changedAfter, includeDeleteItems, onNetworkStatus);
    }

    public Records getRecordIdsWithoutPaging(final Class responseType, boolean includeDeletedItem, long changedAfter, boolean includeOwnerChanges, NetworkStatusListener onNetworkStatus) throws ScspException {
        return getRecordIdsWithoutPaging(responseType, includeDeletedItem, changedAfter, null, includeOwnerChanges, onNetworkStatus);
    }

    /**
     * Get keys of the record updated in the server after {@code changedAfter}.
     *
     * @param responseType        response class type
     * @param includeDeletedItem  whether deleted items are included in the pulled records
     * @param changedAfter        changed records after this timestamp in milliseconds.
     * @param includeOwnerChanges whether own changes are included in the pulled records
     * @param onNetworkStatus     networking progress listener
     * @return record IDs through {@link Records}
     * @throws ScspException if getRecordIds fails to execute or response is invalid
     */
    public Records getRecordIds(final Class responseType, final boolean includeDeletedItem, long changedAfter, boolean includeOwnerChanges, NetworkStatusListener onNetworkStatus) throws ScspException {
        VerifyParam.checkValidParamForGetIds(responseType, changedAfter);

        ApiContext apiCtx = ApiContext.create(scontextHolder, "LIST");
        final Result result = new Result();
        ContentValues params = ApiContextCompat.getApiParams(apiCtx);
        params.put("tablename", tableName);
        params.put("table_ver", tableVersion);
        params.put("modifyTime", timestampColumnName);
        params.put("changed_after", changedAfter);
        params.put("include_deleted_items", includeDeletedItem);
        params.put("include_own_changes", includeOwnerChanges);
        params.put("coldStartable", coldStartable);

        final Listeners listeners = new Listeners();
        listeners.networkStatusListener = onNetworkStatus;
        listeners.responseListener = new ResponseListener<JsonObject>() {
            @Override
            public void onResponse(JsonObject responseBody) {
                result.records = new Records(scontextHolder.scontext.getContext(), responseBody, responseType);
            }
        };

        apiControl.execute(apiCtx, listeners);
        return result.records;
    }

    public Records getRecordIdsWithoutPaging(final Class responseType, final boolean includeDeletedItem, long changedAfter, String offset, boolean includeOwnerChanges, NetworkStatusListener onNetworkStatus) throws ScspException {
        VerifyParam.checkValidParamForGetIds(responseType, changedAfter);

        final ApiContext apiContext = ApiContext.create(scontextHolder, "LIST_WITHOUT_PAGING");
        ContentValues params = ApiContextCompat.getApiParams(apiContext);
        params.put("tablename", tableName);
        params.put("changed_after", changedAfter);
        // The offset is sent only when given, so a null offset means the listing starts from the
        // beginning.
        if (offset != null) {
            params.put("offset", offset);
        }
        params.put("table_ver", tableVersion);
        params.put("modifyTime", timestampColumnName);
        params.put("include_deleted_items", includeDeletedItem);
        params.put("include_own_changes", includeOwnerChanges);
        params.put("coldStartable", coldStartable);

        // read() reuses the same apiContext, so each call sends whatever offset the previous
        // response stored in the params.
        PageReader<Records> pageReader = new PageReader<Records>() {
            @Override
            public Records read() throws ScspException {
                Result result = new Result();
                result.records = new Records(this);
                final Listeners listeners = new Listeners();
                listeners.networkStatusListener = onNetworkStatus;
                listeners.responseListener = new ResponseListener<JsonObject>() {
                    @Override
                    public void onResponse(JsonObject responseBody) {
                        result.records.set(scontextHolder.scontext.getContext(), responseBody, responseType);
                        // The name is reset on each response so that the next read() still targets
                        // LIST_WITHOUT_PAGING.
                        apiContext.name = "LIST_WITHOUT_PAGING";
                        // Saves the server's next offset into the shared params; the next read()
                        // resumes from that point.
                        ApiContextCompat.getApiParams(apiContext).put("offset", result.records.getNextOffset());
                    }
                };

                apiControl.execute(apiContext, listeners);
                return result.records;
            }
        };
        // Only the first page is fetched here; later pages are reached through the Records built
        // with this reader.
        return pageReader.read();
    }


    /**
     * Upload items with partial update enabled.
     *
     * @param items items to be uploaded
     * @return See {@link FailRecordList}
     * @throws ScspException if partialUpload fails to execute or response is invalid
     */
    public FailRecordList partialUpload(Items items) throws ScspException {
        return upload(items, true, null);
    }

    /**
     * Upload items with partial update enabled.
     *
     * @param items items to be uploaded
     * @param onNetworkStatus networking progress listener
     * @return See {@link FailRecordList}
     * @throws ScspException if partialUpload fails to execute or response is invalid
     */
    public FailRecordList partialUpload(Items items, NetworkStatusListener onNetworkStatus) throws ScspException {
        return upload(items, true, onNetworkStatus);
    }

    /**
     * Upload items to the server.
     *
     * @param items items to be uploaded
     * @param onNetworkStatus networking progress listener
     * @return See {@link FailRecordList}
     * @throws ScspException if upload fails to execute or response is invalid
     */
    public FailRecordList upload(Items items, NetworkStatusListener onNetworkStatus) throws ScspException {
        return upload(items, false, onNetworkStatus);
    }

    /**
     * Upload items to the server.
     *
     * @param items items to be uploaded
     * @return See {@link FailRecordList}
     * @throws ScspException if upload fails to execute or response is invalid
     */
    public FailRecordList upload(Items items) throws ScspException {
        return upload(items, false, null);
    }

    // Reads the upload file path before items.release() and checks the items after it; the
    // validation therefore sees the released state. Items are reopened only from the response
    // callback, so if execute throws before a response arrives they stay released.
    private FailRecordList upload(Items items, boolean partialUpload, NetworkStatusListener onNetworkStatus) throws ScspException {
        ApiContext apiCtx = ApiContext.create(scontextHolder, "UPLOAD");
        final Result result = new Result();
        String uploadFilePath = items.getFilePath();
        // The same Items instance is released here and reopened inside onResponse, so a caller
        // must not use items while this upload is in flight.
        items.release();
        VerifyParam.checkValidParamForUpload(items);
        apiCtx.scontext = scontextHolder.scontext;
        apiCtx.name = "UPLOAD";
        ContentValues params = ApiContextCompat.getApiParams(apiCtx);
        params.put("tablename", tableName);
        params.put("table_ver", tableVersion);
        params.put("partial_update", partialUpload);
        params.put("modifyTime", timestampColumnName);
        ContentValues uploadItem = new ContentValues();
        uploadItem.put("upload_file_path", uploadFilePath);
        apiCtx.parameters.put("uploadItem", uploadItem);
        logger.i("upload name = " + apiCtx.name);
        Listeners listeners = new Listeners();
        listeners.networkStatusListener = onNetworkStatus;
        listeners.responseListener = new ResponseListener<JsonObject>() {
            @Override
            public void onResponse(JsonObject responseBody) throws ScspException {
                FailRecordList failRecords = new FailRecordList(responseBody);
                result.failRecords = failRecords;
                // reopen items after upload finished
                items.open();
            }
        };

        // The response listener fills result.failRecords while execute runs, so the return value
        // below is null whenever no response reaches onResponse.
        apiControl.execute(apiCtx, listeners);
        // Null when the listener never ran; callers should not assume a non-null FailRecordList.
        return result.failRecords;
    }

    /**
     * Delete multiple records on server
     *
     * @param idMapToDelete map of recordId and timestamp to delete
     * @param onNetworkStatus networking progress listener
     * @return list of record id failed to delete
     * @throws ScspException if delete fails to execute or response is invalid
     */
    public List<String> delete(Map<String, Long> idMapToDelete, NetworkStatusListener onNetworkStatus) throws ScspException {
        return delete(idMapToDelete, null, onNetworkStatus);
    }

    /**
     * Delete multiple records on server
     *
     * @param idMapToDelete map of recordId and timestamp to delete
     * @return list of record id failed to delete
     * @throws ScspException if delete fails to execute or response is invalid
     */
    public List<String> delete(Map<String, Long> idMapToDelete) throws ScspException {
        return delete(idMapToDelete, null);
    }

    /**
     * Delete multiple records on server
     *
     * @param idMapToDelete map of recordId and timestamp to delete
     * @param errorListener listener which receives the failed records
     * @param onNetworkStatus networking progress listener
     * @return list of record id failed to delete
     * @throws ScspException if delete fails to execute or response is invalid
     */
    public List<String> delete(Map<String, Long> idMapToDelete, final ErrorListener errorListener, NetworkStatusListener onNetworkStatus) throws ScspException {
        VerifyParam.checkValidParamForDelete(idMapToDelete);

        final List<String> result = new ArrayList<>();
        ApiContext apiCtx = ApiContext.create(scontextHolder, "DELETE");
        ContentValues params = ApiContextCompat.getApiParams(apiCtx);
        params.put("tablename", tableName);
        params.put("table_ver", tableVersion);
        params.put("modifyTime", timestampColumnName);

        Map<String, ContentValues> itemsToDeleteMap = ApiContextCompat.getContentParams(apiCtx);
        // Entries are keyed by record id, and each one carries its timestamp; a null timestamp is
        // put as a null value.
        for (Map.Entry<String, Long> item : idMapToDelete.entrySet()) {
            String recordId = item.getKey();
            Long timestamp = item.getValue();
            ContentValues deleteItem = new ContentValues();
            deleteItem.put("serverId", recordId);
            deleteItem.put("timeStamp", timestamp);
            itemsToDeleteMap.put(recordId, deleteItem);
        }

        Listeners listeners = new Listeners();
        listeners.networkStatusListener = onNetworkStatus;
        listeners.responseListener = new ResponseListener<JsonObject>() {
            @Override
            public void onResponse(JsonObject responseBody) {
                FailRecordList failRecordList = new FailRecordList(responseBody);
                if (errorListener != null) {
                    errorListener.onError(failRecordList);
                }
                // Every failed record id is collected, after the optional errorListener has
                // already seen the full list.
                for (FailRecord failRecord : failRecordList.failRecordList) {
                    result.add(failRecord.record_id);
                }

            }
        };

        apiControl.execute(apiCtx, listeners);
        // Empty when all deletes succeeded or when no response reached the listener.
        return result;
    }
}
