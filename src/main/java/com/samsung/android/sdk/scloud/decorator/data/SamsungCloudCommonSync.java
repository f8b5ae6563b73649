package com.samsung.android.sdk.scloud.decorator.data;

import android.content.ContentValues;
import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.samsung.android.sdk.scloud.api.ApiContext;
import com.samsung.android.sdk.scloud.client.ApiClient;
import com.samsung.android.sdk.scloud.context.ServiceContext;
import com.samsung.android.sdk.scloud.decorator.AbstractDecorator;
import com.samsung.android.sdk.scloud.decorator.PageReader;
import com.samsung.android.sdk.scloud.decorator.data.api.DataApiControlImpl;
import com.samsung.android.sdk.scloud.decorator.data.listener.ErrorListener;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.listeners.Listeners;
import com.samsung.android.sdk.scloud.listeners.NetworkStatusListener;
import com.samsung.android.sdk.scloud.listeners.ResponseListener;
import com.samsung.android.sdk.scloud.service.LOG;
import com.samsung.android.sdk.scloud.util.JsonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Decorator over the common sync service. Each instance is bound to one table, table version and
 * timestamp column, and every request it sends carries these values in its parameters.
 */
public class SamsungCloudCommonSync extends AbstractDecorator {

    private static final String TAG = "SamsungCloudCommonSync";
    private static final String SERVICE_NAME = "commonSync";
    private static final String ARBITRARY = "arbitrary";
    /**
     * This is the upper limit on record IDs per getRecords call, and VerifyParam checks against
     * it. For example, a list of 101 IDs is rejected before any request is made.
     */
    public static final int MAX_COUNT_RECORDS = 100;

    private String tableName;
    private String timestampColumnName;
    private int tableVersion;
    private boolean coldStartable;
    public Files files;

    public static class CommonSyncBuilder {
        private Context context;
        private String appId;
        private String appName;
        private String countryCode;
        private ApiClient apiClient;

        private String tableName;
        private String timestampColumnName;
        private int tableVersion;
        private boolean coldStartable;

        public CommonSyncBuilder(Context context, String appId, String appName, String countryCode, ApiClient apiClient) {
            this.context = context;
            this.appId = appId;
            this.appName = appName;
            this.countryCode = countryCode;
            this.apiClient = apiClient;
        }

        /**
         * The table name, version and timestamp column are validated here, so an instance can
         * never hold an empty table name or a version below 1. The coldStartable value is not
         * checked and defaults to false.
         */
        public SamsungCloudCommonSync build() throws SamsungCloudException {
            VerifyParam.checkValidParamForBuilder(tableName, tableVersion, timestampColumnName);
            return new SamsungCloudCommonSync(context, appId, appName, countryCode, apiClient, this);
        }

        public CommonSyncBuilder coldStartable(boolean coldStartable) {
            this.coldStartable = coldStartable;
            return this;
        }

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
    }

    private SamsungCloudCommonSync(Context context, String appId, String appName, String countryCode, ApiClient apiClient, CommonSyncBuilder builder) throws SamsungCloudException {
        super(context, appId, appName, countryCode, apiClient);
        LOG.i(TAG, "version : 1.2.06");

        this.tableName = builder.tableName;
        this.tableVersion = builder.tableVersion;
        this.timestampColumnName = builder.timestampColumnName;
        this.coldStartable = builder.coldStartable;

        // The service context for "commonSync" is registered before apiControl is set up to use
        // that service name. Each request passes scontext, which now holds this entry.
        scontext.addServiceContext(SERVICE_NAME, new ServiceContext(60000));
        apiControl = new DataApiControlImpl();
        apiControl.setServiceName(SERVICE_NAME);
        // The files helper is built with the same scontext, apiControl and table values, so it
        // works against the same table as this instance.
        files = new Files(this.scontext, this.apiControl, tableName, tableVersion);
    }

    /**
     * This API initializes the given tables.
     *
     * @param context         the context
     * @param appId           the application ID
     * @param appName         the application name
     * @param countryCode     the country code
     * @param apiClient       the ApiClient instance of Samsung Cloud
     * @param tableNameList   the list of tables to be initialized
     * @return server initialized time
     * @exception SamsungCloudException Failed tasks will throw exceptions.
     */
    public static long initializeTables(Context context, String appId, String appName, String countryCode, ApiClient apiClient, List<String> tableNameList) throws SamsungCloudException {

        // The table fields are placeholders that exist only to pass builder validation, because
        // the static entry point does not target one table. The tables to initialize come only
        // from tableNameList.
        return new CommonSyncBuilder(context, appId, appName, countryCode, apiClient).tableName(ARBITRARY).tableVersion(1).timestampColumnName("arbitrary").build().initializeTables(tableNameList);
    }

    /**
     * This API initializes the given tables.
     *
     * @param context         the context
     * @param appId           the application ID
     * @param appName         the application name
     * @param countryCode     the country code
     * @param apiClient       the ApiClient instance of Samsung Cloud
     * @param tableNameList   the list of tables to be initialized
     * @param listener        the NetworkStatusListener callback
     * @return server initialized time
     * @exception SamsungCloudException Failed tasks will throw exceptions.
     */
    public static long initializeTables(Context context, String appId, String appName, String countryCode, ApiClient apiClient, List<String> tableNameList, NetworkStatusListener listener) throws SamsungCloudException {

        // This works like the overload above, but it also passes the network listener on to the
        // request.
        return new CommonSyncBuilder(context, appId, appName, countryCode, apiClient).tableName(ARBITRARY).tableVersion(1).timestampColumnName("arbitrary").build().initializeTables(tableNameList, listener);
    }

    /**
     * This API deletes the items from the store for the given recordIds and timeStamps.
     *
     * @param deleteList    The map of record IDs and their respective timeStamps.
     * @return the list of record IDs which are failed to delete.
     * @exception SamsungCloudException Failed tasks will throw exceptions.
     */
    public List<String> delete(Map<String, Long> deleteList) throws SamsungCloudException {

        return delete(deleteList, null);
    }

    /**
     * This API deletes the items from the store for the given recordIds and timeStamps.
     *
     * @param deleteList    The map of record IDs and their respective timeStamps.
     * @param listener      The NetworkStatusListener callback.
     * @return the list of record IDs which are failed to delete.
     * @exception SamsungCloudException Failed tasks will throw exceptions.
     */
    public List<String> delete(Map<String, Long> deleteList, NetworkStatusListener listener) throws SamsungCloudException {

        return delete(deleteList, null, listener);
    }

    /**
     * This API deletes the items from the store for the given recordIds and timeStamps.
     *
     * @param deleteList    The map of record IDs and their respective timeStamps.
     * @param listener      The listener to get error message.
     * @param rListener     The NetworkStatusListener callback.
     * @return the list of record IDs which are failed to delete.
     * @exception SamsungCloudException Failed tasks will throw exceptions.
     */
    public List<String> delete(Map<String, Long> deleteList, final ErrorListener listener,
                               NetworkStatusListener rListener) throws SamsungCloudException {

        // Results are collected through final locals because the response callback runs inside the
        // anonymous listener. The returned list stays empty unless onResponse runs, and onError
        // adds nothing to it.
        final ApiContext context = new ApiContext();
        final List<String> deleteResult = new ArrayList<>();
        // A null or empty map is rejected before any request state is built.
        VerifyParam.checkValidParamForDelete(deleteList);

        context.scontext = scontext;
        context.name = "DELETE";

        ContentValues params = new ContentValues();
        params.put("tablename", tableName);
        params.put("table_ver", tableVersion);
        params.put("modifyTime", timestampColumnName);
        context.apiParams = params;

        // The items are keyed by record ID, so each ID appears at most once, as it does in the
        // source map. Each entry pairs the server ID with the timestamp it was given.
        HashMap<String, ContentValues> items = new HashMap<>();
        for (Map.Entry<String, Long> items_entry : deleteList.entrySet()) {
            String key = items_entry.getKey();
            ContentValues entry_value = new ContentValues();
            entry_value.put("serverId", key);
            entry_value.put("timeStamp", items_entry.getValue());
            items.put(key, entry_value);
        }
        context.contentParams = items;

        final Listeners listeners = new Listeners();
        listeners.networkStatusListener = rListener;
        listeners.responseListener = new ResponseListener<JsonObject>() {
            @Override
            public void onResponse(JsonObject response) throws SamsungCloudException {
                FailRecordList failRecordList = new FailRecordList(response);
                // The caller's ErrorListener receives the whole fail list before the IDs are
                // copied out. If it is null, the IDs are only returned.
                if (listener != null)
                    listener.onError(failRecordList);
                for(FailRecord in : failRecordList.failRecordList) deleteResult.add(in.record_id);
            }

            @Override
            public void onError(long resultCode, ContentValues error) throws SamsungCloudException {
            }
        };
        apiControl.delete(context, listeners);

        return deleteResult;
    }

    /**
     * This API uploads the given items.
     *
     * @param uploadItems    the <code>Items</code> instance
     * @return <code>FailRecordList</code> instance
     * @exception SamsungCloudException Failed tasks will throw exceptions.
     */
    public FailRecordList partialUpload(Items uploadItems) throws SamsungCloudException {

        return upload(uploadItems, true, null);
    }

    /**
     * This API uploads the given items.
     *
     * @param uploadItems    the <code>Items</code> instance
     * @param listener       the NetworkStatusListener callback
     * @return <code>FailRecordList</code> instance
     * @exception SamsungCloudException Failed tasks will throw exceptions.
     */
    public FailRecordList partialUpload(Items uploadItems, NetworkStatusListener listener) throws SamsungCloudException {

        return upload(uploadItems, true, listener);
    }

    /**
     * This API uploads the given items.
     *
     * @param uploadItems    the <code>Items</code> instance
     * @return <code>FailRecordList</code> instance
     * @exception SamsungCloudException Failed tasks will throw exceptions.
     */
    public FailRecordList upload(Items uploadItems) throws SamsungCloudException {

        return upload(uploadItems, false, null);
    }

    /**
     * This API uploads the given items.
     *
     * @param uploadItems    the <code>Items</code> instance
     * @param listener       the NetworkStatusListener callback
     * @return <code>FailRecordList</code> instance
     * @exception SamsungCloudException Failed tasks will throw exceptions.
     */
    public FailRecordList upload(Items uploadItems, NetworkStatusListener listener) throws SamsungCloudException {

        return upload(uploadItems, false, listener);
    }

    /**
     * Shared path for full and partial upload. The partialUpdate flag is sent as "partial_update",
     * and the result is null when no response arrives.
     */
    private FailRecordList upload(Items uploadItems, boolean partialUpdate, NetworkStatusListener rListener) throws SamsungCloudException {

        final ApiContext context = new ApiContext();
        final Result result = new Result();
        // The file path is read before release() so that it can still be sent after the items are
        // released.
        String filePath = uploadItems.getFilePath();
        HashMap<String, ContentValues> items = new HashMap<>();
        // release() runs before the size check, which reads the file at that path. uploadItems is
        // reopened only in onResponse, so it stays released if no response arrives.
        uploadItems.release();
        VerifyParam.checkValidParamForUpload(uploadItems);

        context.scontext = scontext;
        context.name = "UPLOAD";

        ContentValues params = new ContentValues();
        params.put("tablename", tableName);
        params.put("table_ver", tableVersion);
        params.put("partial_update", partialUpdate);
        params.put("modifyTime", timestampColumnName);
        context.apiParams = params;

        // The items are not sent inline. The request carries only the path of the file they were
        // written to.
        ContentValues record = new ContentValues();
        record.put("upload_file_path", filePath);
        items.put("uploadItem", record);
        context.contentParams = items;

        LOG.i(TAG, "upload name = " + context.name);
        Listeners listeners = new Listeners();
        listeners.networkStatusListener = rListener;
        listeners.responseListener = new ResponseListener<JsonObject>() {
            @Override
            public void onResponse(JsonObject response) throws SamsungCloudException {
                FailRecordList failRecordList = new FailRecordList(response);
                result.failRecords = failRecordList;
                uploadItems.open();
            }

            @Override
            public void onError(long resultCode, ContentValues error) throws SamsungCloudException {
            }
        };

        apiControl.create(context, listeners);
        return result.failRecords;
    }

    /**
     * This API retrieves all the record IDs that are added or modified after the given time stamp. It also returns
     * the deleted items.
     *
     * @param responseClass the class used to store response value.
     * @param listener      the NetworkStatusListener callback
     * @return the <code>Records</code> instance
     * @exception SamsungCloudException Failed tasks will throw exceptions.
     */
    public Records getRecordIds(Class responseClass, NetworkStatusListener listener) throws SamsungCloudException {

        // The default changedAfter equals the smallest value that checkValidParamForGetIds
        // accepts.
        return getRecordIds(responseClass, 1000000000000L, listener);
    }

    /**
     * This API retrieves all the record IDs that are added or modified after the given time stamp. It also returns
     * the deleted items.
     *
     * @param changedAfter  the time in milliseconds since 1970 (Epoch time)
     * @param responseClass the class used to store response value.
     * @param listener      the NetworkStatusListener callback
     * @return the <code>Records</code> instance
     * @exception SamsungCloudException Failed tasks will throw exceptions. If changedAfter is less than 1000000000000, exception occurs.
     */
    public Records getRecordIds(Class responseClass, long changedAfter, NetworkStatusListener listener) throws SamsungCloudException {

        // This overload always includes deleted items and the caller's own changes.
        return getRecordIds(responseClass, changedAfter, true, listener);
    }

    /**
     * This API retrieves all the record IDs that are added or modified after 1000000000000 in one list. It also returns
     * the deleted items.
     *
     * @param responseClass the class used to store response value.
     * @param listener      the NetworkStatusListener callback
     * @return the <code>Records</code> instance
     * @exception SamsungCloudException Failed tasks will throw exceptions.
     */
    public Records getRecordIdsWithoutPaging(final Class responseClass, final NetworkStatusListener listener) throws SamsungCloudException {

        return getRecordIdsWithoutPaging(responseClass, 1000000000000L, listener);
    }

    /**
     * This API retrieves all the record IDs that are added or modified after the given time stamp in one list. It also returns
     * the deleted items.
     *
     * @param changedAfter  the time in milliseconds since 1970 (Epoch time)
     * @param responseClass the class used to store response value.
     * @param listener      the NetworkStatusListener callback
     * @return the <code>Records</code> instance
     * @exception SamsungCloudException Failed tasks will throw exceptions. If changedAfter is less than 1000000000000, exception occurs.
     */
    public Records getRecordIdsWithoutPaging(final Class responseClass, long changedAfter, final NetworkStatusListener listener) throws SamsungCloudException {

        // apiContext is final and shared with the PageReader below, whose response handler changes
        // its name and offset.
        final ApiContext apiContext =  new ApiContext();
        VerifyParam.checkValidParamForGetIds(responseClass, changedAfter);

        apiContext.scontext = scontext;
        apiContext.name = "LIST_WITHOUT_PAGING";

        apiContext.apiParams = new ContentValues();
        apiContext.apiParams.put("tablename", tableName);
        apiContext.apiParams.put("changed_after", changedAfter);
        apiContext.apiParams.put("table_ver", tableVersion);
        apiContext.apiParams.put("modifyTime", timestampColumnName);
        apiContext.apiParams.put("include_deleted_items", true);
        apiContext.apiParams.put("include_own_changes", true);
        // Unlike the paged getRecordIds, this one always asks for deleted items and own changes.
        apiContext.apiParams.put("coldStartable", coldStartable);

        // read() is called once right away. The Records keeps this reader, and the handler stores
        // the next offset in apiContext, so later reads through that reader resume from it.
        return new PageReader<Records>() {

            @Override
            public Records read() throws SamsungCloudException {

                final Result result = new Result();
                result.records = new Records(this);

                Listeners listeners = new Listeners();
                listeners.networkStatusListener = listener;
                listeners.responseListener = new ResponseListener<JsonObject>() {

                    @Override
                    public void onResponse(JsonObject response) throws SamsungCloudException {

                        // The records are filled from the response before getNextOffset is read
                        // for the following page.
                        result.records.set(SamsungCloudCommonSync.this.scontext.getContext(), response, responseClass);
                        // The name is set again before each later read, so the next request still
                        // goes to the unpaged list.
                        apiContext.name = "LIST_WITHOUT_PAGING";
                        apiContext.apiParams.put("offset", result.records.getNextOffset());
                    }

                    @Override
                    public void onError(long resultCode, ContentValues error) throws SamsungCloudException {
                    }
                };
                SamsungCloudCommonSync.this.apiControl.read(apiContext, listeners);

                return result.records;
            }
        }.read();
    }

    /**
     * This API returns the list of items for the given recordIds as <code>Records</code> object.
     * The maximun number is 100 per api request.
     *
     * @param recordIdList    The list of record IDs which is to be retrieved.
     * @param responseClass   the class used to store response value.
     * @return the <code>Records</code> instance
     * @exception SamsungCloudException Failed tasks will throw exceptions.
     */
    public Records getRecords(List<String> recordIdList, Class responseClass) throws SamsungCloudException {

        return getRecords(recordIdList, responseClass, null);
    }

    /**
     * This API returns the list of items for the given recordIds as <code>Records</code> object.
     * The maximun number is 100 per api request.
     *
     * @param recordIdList    The list of record IDs which is to be retrieved.
     * @param responseClass   the class used to store response value.
     * @param listener        the NetworkStatusListener callback
     * @return the <code>Records</code> instance
     * @exception SamsungCloudException Failed tasks will throw exceptions.
     */
    public Records getRecords(List<String> recordIdList, final Class responseClass, final NetworkStatusListener listener) throws SamsungCloudException {

        final ApiContext context = new ApiContext();
        final Result result = new Result();
        VerifyParam.checkValidParamForGetRecords(responseClass, recordIdList);

        context.scontext = scontext;
        context.name = "DOWNLOAD";

        ContentValues params = new ContentValues();
        params.put("tablename", tableName);
        params.put("table_ver", tableVersion);

        // The download goes to a cache file named after the table. Any old copy is deleted first
        // so that it is not read as this response, which means two concurrent calls on the same
        // table share this path.
        File file = new File(scontext.getContext().getCacheDir(), tableName + ".txt");
        if (file.exists()) {
            file.delete();
        }
        String filePath = file.getPath();
        params.put("download_file_path", filePath);
        context.apiParams = params;
        context.contentList.addAll(recordIdList);

        LOG.i(TAG, "getRecords name = " + context.name);
        final Listeners listeners = new Listeners();
        listeners.networkStatusListener = listener;
        listeners.responseListener = new ResponseListener<ContentValues>() {
            @Override
            public void onResponse(ContentValues response) throws SamsungCloudException {

                // The records are parsed from the path the response reports, not from the path
                // that was requested.
                result.records = new Records(scontext.getContext(), response.getAsString("download_file_path"), responseClass);
            }

            @Override
            public void onError(long resultCode, ContentValues error) throws SamsungCloudException {
            }
        };
        apiControl.read(context, listeners);

        // This is null when no response arrives.
        return result.records;
    }

    /**
     * This API initializes the given tables.
     *
     * @param tableNameList   the list of tables to be initialized
     * @return server initialized time
     * @exception SamsungCloudException Failed tasks will throw exceptions.
     */
    public long initializeTables(List<String> tableNameList) throws SamsungCloudException {

        return initializeTables(tableNameList, null);
    }

    /**
     * This API initializes the given tables.
     *
     * @param tableNameList   the list of tables to be initialized
     * @param listener        the NetworkStatusListener callback
     * @return server initialized time
     * @exception SamsungCloudException Failed tasks will throw exceptions.
     */
    public long initializeTables(List<String> tableNameList, NetworkStatusListener listener) throws SamsungCloudException {

        // This check runs before any request is made, so a null or empty list never reaches the
        // server.
        if (tableNameList == null || tableNameList.isEmpty()) {
            throw new SamsungCloudException("The tableNameList is null or empty.", 999000021L);
        }

        final ApiContext context = new ApiContext();
        final Result result = new Result();
        JsonElement tableArray = JsonUtil.toJsonArray(tableNameList);

        context.scontext = scontext;
        context.name = "INITIALIZE_TABLE";
        context.contentParam = new ContentValues();
        // The table names are sent as one JSON array string under "PAYLOAD".
        context.contentParam.put("PAYLOAD", tableArray.toString());

        final Listeners listeners = new Listeners();
        listeners.responseListener = new ResponseListener<Long>() {
            @Override
            public void onResponse(Long ll) throws SamsungCloudException {
                if (LOG.isLogEnabled()) {
                    LOG.d(TAG, "Initialized Time : " + ll);
                }
                result.serverInitializedTime = ll;
            }

            @Override
            public void onError(long resultCode, ContentValues error) throws SamsungCloudException {
            }
        };
        listeners.networkStatusListener = listener;
        // Table initialization goes through the delete call of apiControl, with the name
        // "INITIALIZE_TABLE" on the context.
        apiControl.delete(context, listeners);

        // This is 0 when no response sets it.
        return result.serverInitializedTime;
    }

    /**
     * This API retrieves the all the record IDs that are added or modified after the given time stamp,
     * including the deleted items. Besides, this API can select whether to include own modified items or not.
     *
     * @param changedAfter         the time in milliseconds since 1970 (Epoch time)
     * @param includeOwnChanges    select option to include own changes items
     * @param responseClass        the class used to store response value.
     * @param listener             the NetworkStatusListener callback
     * @return the <code>Records</code> instance
     * @exception SamsungCloudException Failed tasks will throw exceptions.
     */
    public Records getRecordIds(Class responseClass, long changedAfter, boolean includeOwnChanges, NetworkStatusListener listener) throws SamsungCloudException {

        return getRecordIds(responseClass, true, changedAfter, includeOwnChanges, listener);
    }

    /**
     * This API retrieves the all the record IDs that are added or modified after the given time stamp.
     * Besides, this API can select whether to include the deleted items or not and own modified items.
     *
     * @param changedAfter         the time in milliseconds since 1970 (Epoch time)
     * @param includeDeletedItems  select option to include deleted items
     * @param includeOwnChanges    select option to include own changes items
     * @param responseClass        the class used to store response value.
     * @param listener             the NetworkStatusListener callback
     * @return the <code>Records</code> instance
     * @exception SamsungCloudException Failed tasks will throw exceptions. If changedAfter is less than 1000000000000, exception occurs.
     */
    public Records getRecordIds(Class responseClass, boolean includeDeletedItems, long changedAfter, boolean includeOwnChanges, NetworkStatusListener listener) throws SamsungCloudException {

        final ApiContext context = new ApiContext();
        final Result result = new Result();
        VerifyParam.checkValidParamForGetIds(responseClass, changedAfter);

        context.scontext = scontext;
        context.name = "LIST";

        ContentValues params = new ContentValues();
        params.put("tablename", tableName);
        params.put("table_ver", tableVersion);
        params.put("modifyTime", timestampColumnName);
        params.put("changed_after", changedAfter);
        params.put("include_deleted_items", includeDeletedItems);
        params.put("include_own_changes", includeOwnChanges);
        params.put("coldStartable", coldStartable);
        context.apiParams = params;

        Listeners listeners = new Listeners();
        listeners.networkStatusListener = listener;
        listeners.responseListener = new ResponseListener<JsonObject>() {
            @Override
            public void onResponse(JsonObject response) throws SamsungCloudException {

                result.records = new Records(scontext.getContext(), response, responseClass);
            }

            @Override
            public void onError(long resultCode, ContentValues error) throws SamsungCloudException {
            }
        };
        apiControl.read(context, listeners);

        return result.records;
    }

    /**
     * Mutable holder that lets anonymous callbacks return values to the enclosing method. Only the
     * fields for that call are set.
     */
    public static class Result {

        private Result(){
        }

        Records records;
        FailRecordList failRecords;
        long serverInitializedTime;
    }
}
