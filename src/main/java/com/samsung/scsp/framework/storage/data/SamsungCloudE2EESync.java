/*
 * Sends end-to-end-encrypted table sync requests to the server and turns the replies into
 * document, event and failure objects; the requests cover clear, delete, query, event lookup,
 * upsert, policy and sync-result reporting. Most table calls get an ApiContext from
 * createE2eeApiContext, add the table name and their own parameters, call the inherited
 * apiControl.execute, and read the result right after execute returns. Bulk reads have the server
 * write into a per-table download cache file, which is deleted first and parsed afterwards.
 * Instances come from Builder, and the E2EE state and service key id can later be patched on both
 * this object and its E2eeFiles companion.
 */
package com.samsung.scsp.framework.storage.data;

import android.content.ContentValues;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.samsung.scsp.common.Invoker;
import com.samsung.scsp.error.Logger;
import com.samsung.scsp.framework.core.SContextHolder;
import com.samsung.scsp.framework.core.ScspException;
import com.samsung.scsp.framework.core.api.ApiContext;
import com.samsung.scsp.framework.core.decorator.AbstractDecorator;
import com.samsung.scsp.framework.core.decorator.SdkConfig;
import com.samsung.scsp.framework.core.listeners.Listeners;
import com.samsung.scsp.framework.core.listeners.ListenersHolder;
import com.samsung.scsp.framework.core.listeners.NetworkStatusListener;
import com.samsung.scsp.framework.core.listeners.ProgressListener;
import com.samsung.scsp.framework.core.listeners.ResponseListener;
import com.samsung.scsp.framework.storage.data.api.DataApiV3ControlImpl;
import com.samsung.scsp.framework.storage.data.api.E2eeApiV3ControlImpl;
import com.samsung.scsp.framework.storage.data.api.costant.DataApiV3Contract;
import com.samsung.scsp.framework.storage.data.api.job.E2eeApiContextCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

@SdkConfig(domain = SdkConfig.Domain.api, name = "com.samsung.scsp.framework.storage.data", version = "1.1.0104")
public class SamsungCloudE2EESync extends AbstractDecorator {
    /**
     * Used to log the raw server response of the ID queries and the request name of each upload.
     */
    private final Logger logger = Logger.get("SamsungCloudE2EESync");
    private String tableName;
    private int tableVersion;
    private String timestampColumnName;
    /**
     * Read and written only through the synchronized accessors below, apart from the constructor,
     * so a patch from another thread is seen by the next request context that is built.
     */
    private DataApiV3Contract.E2eeState e2eeState;
    private String serviceKeyId;
    private String syncId;
    private String pushId;
    /**
     * Sent only by name through the Invoker; a null trigger sends null.
     */
    private DataApiV3Contract.SyncTrigger syncTrigger;
    /**
     * Built in the private constructor with the same holder, apiControl and table settings as this
     * object, and updated by the Builder patch methods together with this object.
     */
    public E2eeFiles files;

    /**
     * Reads the state and key id through the synchronized getters when the context is created. A
     * context that is already executing keeps the values it was built with, even if a patch lands
     * mid-request.
     */
    private ApiContext createE2eeApiContext(String name) {
        Invoker invoker = new Invoker(scontextHolder.scontext.getAccountInfoSupplier().getAppId()
                , scontextHolder.scontext.getAppVersion(), Optional.ofNullable(syncTrigger).map(trigger -> trigger.name()).orElse(null));
        SContextHolder holder = scontextHolder;
        invoker.set(holder.applicationId, holder.version);
        return E2eeApiContextCompat.create(scontextHolder, name, getE2eeState(), getServiceKeyId(), syncId, pushId, invoker);
    }

    private synchronized DataApiV3Contract.E2eeState getE2eeState() {
        return e2eeState;
    }

    private synchronized String getServiceKeyId() {
        return serviceKeyId;
    }

    /**
     * The path depends only on the app context and tableName, so every download call for this
     * table reuses one file. Deleting it first means a previous response is never parsed as the
     * new one; the boolean from delete is not checked.
     */
    private File prepareDownloadCacheFile() {
        File cacheFile = DataApiV3Contract.getDownloadCacheFile(scontextHolder.scontext.getContext(), tableName);
        if (cacheFile.exists())
            cacheFile.delete();
        return cacheFile;
    }

    private synchronized void setE2eeState(DataApiV3Contract.E2eeState e2eeState) {
        this.e2eeState = e2eeState;
    }

    private synchronized void setServiceKeyId(String serviceKeyId) {
        this.serviceKeyId = serviceKeyId;
    }

    /**
     * Only removes the table's download cache file; the returned File is discarded.
     */
    public void clear() {
        prepareDownloadCacheFile();
    }

    /**
     * Always returns true when execute returns; a server failure reaches the caller only as a
     * ScspException.
     */
    public boolean clearTable() throws ScspException {
        ApiContext apiContext = createE2eeApiContext("CLEAR_TABLE");
        apiContext.parameters.put("tableName", tableName);
        ListenersHolder listenersHolder = ListenersHolder.create();
        apiControl.execute(apiContext, listenersHolder.getListeners());
        return true;
    }

    /**
     * Mutable holder that lets the anonymous response listener in deleteDocuments write its
     * result, since the listener can capture only effectively final locals.
     */
    public static class Result {
        FailDocumentList failDocuments;

        private Result() {
        }
    }

    /**
     * Maps each document id to its version and sends each entry as a pair. For example, {"a": 3}
     * becomes deleteList {"a": ("a", 3)}. The input is checked against the current E2EE state
     * before any request is built.
     */
    public FailDocumentList deleteDocuments(Map<String, Long> deletingDocuments, NetworkStatusListener listener) throws ScspException {
        VerifyE2eeParam.checkForDeleteDocuments(getE2eeState(), deletingDocuments);
        final Result result = new Result();
        result.failDocuments = new FailDocumentList();
        ApiContext apiContext = createE2eeApiContext("DELETE_DOCUMENTS");
        apiContext.parameters.put("tableName", tableName);

        // Keyed by document id; because the input is a Map, no id can appear twice.
        HashMap<String, Pair<String, Long>> deleteList = new HashMap<>();
        for (Map.Entry<String, Long> entry : deletingDocuments.entrySet()) {
            String docId = entry.getKey();
            Long version = entry.getValue();
            deleteList.put(docId, new Pair<>(docId, version));
        }

        apiContext.parameters.put("deleteList", deleteList);
        Listeners listeners = new Listeners();
        listeners.networkStatusListener = listener;
        listeners.responseListener = new ResponseListener<FailDocumentList>() {
            @Override
            public void onResponse(FailDocumentList resp) {
                // If the response or its failed list is null, failed stays as FailDocumentList's
                // constructor left it, and that object is what the caller gets.
                if (resp != null && resp.failed != null) {
                    // Builds a new list and adds each entry, so the returned object does not hold
                    // the response's own list.
                    result.failDocuments.failed = new ArrayList<>();
                    for (FailDocument o : resp.failed) {
                        result.failDocuments.failed.add(o);
                    }
                }
            }
        };
        apiControl.execute(apiContext, listeners);
        return result.failDocuments;
    }

    /**
     * Same as the four-argument findEvents with no progress listener.
     */
    public DocumentEvents findEvents(List<String> eventIds, Class clazz, NetworkStatusListener listener) throws ScspException {
        return this.findEvents(eventIds, clazz, listener, null);
    }

    /**
     * Uses a plain ApiContext rather than the E2EE one, so no table, state, key, sync id or push
     * id is attached. The holder's result is cast directly to the return type.
     */
    public E2eeDeviceInfo getE2eeDevices() throws ScspException {
        ApiContext apiContext = ApiContext.create(scontextHolder, "GET_E2EE_DEVICES");
        ListenersHolder listenersHolder = ListenersHolder.create(null, null);
        apiControl.execute(apiContext, listenersHolder.getListeners());
        return (E2eeDeviceInfo) listenersHolder.getResult();
    }

    public E2eeStateInfo getE2eeGroups() throws ScspException {
        ApiContext apiContext = ApiContext.create(scontextHolder, "GET_E2EE_GROUPS");
        ListenersHolder listenersHolder = ListenersHolder.create(null, null);
        apiControl.execute(apiContext, listenersHolder.getListeners());
        return (E2eeStateInfo) listenersHolder.getResult();
    }

    public E2eePolicyInfo getE2eePolicy() throws ScspException {
        ApiContext apiContext = ApiContext.create(scontextHolder, "GET_E2EE_POLICY");
        ListenersHolder listenersHolder = ListenersHolder.create(null, null);
        apiControl.execute(apiContext, listenersHolder.getListeners());
        return (E2eePolicyInfo) listenersHolder.getResult();
    }

    /**
     * Unlike the three calls above, this request is table-scoped and carries the E2EE context.
     */
    public ExpirationPolicy getExpirationPolicy() throws ScspException {
        ApiContext apiContext = createE2eeApiContext("EXPIRATION_POLICY");
        apiContext.parameters.put("tableName", tableName);
        ListenersHolder listenersHolder = ListenersHolder.create();
        apiControl.execute(apiContext, listenersHolder.getListeners());
        return (ExpirationPolicy) listenersHolder.getResult();
    }

    /**
     * The reply stays in memory as JSON rather than going through the cache file. pageToken and
     * limit page through the IDs, and the result must be a JsonObject for the cast to succeed.
     */
    public Documents queryDocumentIds(Class decryptionClass, String pageToken, int limit, NetworkStatusListener networkStatusListener) throws ScspException {
        VerifyE2eeParam.checkForQueryDocumentIds(getE2eeState(), decryptionClass);
        ApiContext apiContext = createE2eeApiContext("QUERY_DOCUMENT_IDS");
        apiContext.parameters.put("tableName", tableName);
        apiContext.parameters.put("limit", limit);
        apiContext.parameters.put("pageToken", pageToken);
        ListenersHolder listenersHolder = ListenersHolder.create(networkStatusListener, null);
        apiControl.execute(apiContext, listenersHolder.getListeners());
        logger.i("queryDocumentIds - server response: " + listenersHolder.getResult());
        return Documents.getDocumentsFromResponse(scontextHolder.scontext.getContext(), (JsonObject) listenersHolder.getResult(), decryptionClass);
    }

    /**
     * Writes the page to the table's cache file and then parses that file with decryptionClass.
     * The file path is shared with queryEvents and findEvents on the same table.
     */
    public Documents queryDocuments(Class decryptionClass, String pageToken, int limit, NetworkStatusListener networkStatusListener) throws ScspException {
        VerifyE2eeParam.checkForQueryDocuments(getE2eeState(), decryptionClass);
        ApiContext apiContext = createE2eeApiContext("QUERY_DOCUMENTS");
        apiContext.parameters.put("tableName", tableName);
        apiContext.parameters.put("limit", limit);
        apiContext.parameters.put("pageToken", pageToken);
        File cacheFile = prepareDownloadCacheFile();
        apiContext.parameters.put("download_file_path", cacheFile.getPath());
        Listeners listeners = new Listeners();
        listeners.networkStatusListener = networkStatusListener;
        // Left empty because the response body goes to download_file_path; nothing has to be kept
        // from the callback.
        listeners.responseListener = new ResponseListener<ContentValues>() {
            @Override // com.samsung.scsp.framework.core.listeners.ResponseListener
            public void onResponse(ContentValues resp) throws ScspException {
            }
        };
        apiControl.execute(apiContext, listeners);
        return Documents.getDocumentsFromFile(scontextHolder.scontext.getContext(), cacheFile.getPath(), decryptionClass);
    }

    /**
     * lastCheckPoint is checked along with the state and class before the request, and the event
     * IDs come back in memory like queryDocumentIds.
     */
    public DocumentEvents queryEventIds(Class decryptionClass, long lastCheckPoint, int limit, NetworkStatusListener networkStatusListener) throws ScspException {
        VerifyE2eeParam.checkForQueryEventIds(getE2eeState(), decryptionClass, lastCheckPoint);
        ApiContext apiContext = createE2eeApiContext("QUERY_EVENT_IDS");
        apiContext.parameters.put("tableName", tableName);
        apiContext.parameters.put("limit", limit);
        apiContext.parameters.put("lastCheckPoint", lastCheckPoint);
        ListenersHolder listenersHolder = ListenersHolder.create(networkStatusListener, null);
        apiControl.execute(apiContext, listenersHolder.getListeners());
        logger.i("getDocumentEventIds - server response : " + listenersHolder.getResult());
        return DocumentEvents.getDocumentsFromResponse(scontextHolder.scontext.getContext(), (JsonObject) listenersHolder.getResult(), decryptionClass);
    }

    /**
     * File-based version of queryEventIds: the events are downloaded to the cache file and parsed
     * into DocumentEvents after execute returns.
     */
    public DocumentEvents queryEvents(Class decryptionClass, long lastCheckPoint, int limit, NetworkStatusListener listeners) throws ScspException {
        VerifyE2eeParam.checkForQueryEvents(getE2eeState(), decryptionClass, lastCheckPoint);
        ApiContext apiContext = createE2eeApiContext("QUERY_EVENTS");
        apiContext.parameters.put("tableName", tableName);
        apiContext.parameters.put("limit", limit);
        apiContext.parameters.put("lastCheckPoint", lastCheckPoint);
        File cacheFile = prepareDownloadCacheFile();
        apiContext.parameters.put("download_file_path", cacheFile.getPath());
        Listeners listenersQueryEvents = new Listeners();
        listenersQueryEvents.networkStatusListener = listeners;
        listenersQueryEvents.responseListener = new ResponseListener<ContentValues>() {
            @Override // com.samsung.scsp.framework.core.listeners.ResponseListener
            public void onResponse(ContentValues resp) throws ScspException {
            }
        };
        apiControl.execute(apiContext, listenersQueryEvents);
        return DocumentEvents.getDocumentEventsFromFile(scontextHolder.scontext.getContext(), cacheFile.getPath(), decryptionClass);
    }

    public void reportSyncResult(List<SyncResultData> syncResultDataList) throws ScspException {
        ApiContext apiContext = createE2eeApiContext("REPORT_SYNC_RESULT");
        apiContext.parameters.put("tableName", tableName);
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("results", new Gson().toJsonTree(syncResultDataList, new TypeToken<List<SyncResultData>>() {
        }.getType()));
        apiContext.payload = jsonObject.toString();
        ListenersHolder listenersHolder = ListenersHolder.create();
        apiControl.execute(apiContext, listenersHolder.getListeners());
    }

    /**
     * Same as the three-argument upsertDocuments with no progress listener.
     */
    public FailDocumentList upsertDocuments(DocumentItems documentItems, NetworkStatusListener networkStatusListener) throws ScspException {
        return this.upsertDocuments(documentItems, networkStatusListener, null);
    }

    /**
     * syncTrigger defaults to OTHER. Only tableName, tableVersion and timestampColumnName are
     * checked in build; every other setter value is passed through unchecked.
     */
    public static class Builder {
        private boolean coldStartable;
        private DataApiV3Contract.E2eeState e2eeState;
        private String pushId;
        private String serviceKeyId;
        private String syncId;
        private String tableName;
        private int tableVersion;
        private String timestampColumnName;
        private DataApiV3Contract.SyncTrigger syncTrigger = DataApiV3Contract.SyncTrigger.OTHER;

        public SamsungCloudE2EESync build() throws ScspException {
            VerifyE2eeParam.checkForBuilder(this.tableName, this.tableVersion, this.timestampColumnName);
            return new SamsungCloudE2EESync(this);
        }

        public Builder coldStartable(boolean coldStartable) {
            this.coldStartable = coldStartable;
            return this;
        }

        public Builder e2eeState(DataApiV3Contract.E2eeState e2eeState) {
            this.e2eeState = e2eeState;
            return this;
        }

        /**
         * Acts on the given sync object rather than on this builder's fields. It updates the
         * object and its files companion together so both send the same state on later requests.
         */
        public void patchE2eeState(SamsungCloudE2EESync cloudE2EESync, DataApiV3Contract.E2eeState e2eeState) {
            cloudE2EESync.setE2eeState(e2eeState);
            cloudE2EESync.files.patchE2eeState(e2eeState);
        }

        /**
         * Like patchE2eeState, it sets the key id on the object and on its files companion so
         * later requests from either carry the same key.
         */
        public void patchServiceKeyId(SamsungCloudE2EESync cloudE2EESync, String serviceKeyId) {
            cloudE2EESync.setServiceKeyId(serviceKeyId);
            cloudE2EESync.files.patchServiceKeyId(serviceKeyId);
        }

        public Builder pushId(String pushId) {
            this.pushId = pushId;
            return this;
        }

        public Builder serviceKeyId(String serviceKeyId) {
            this.serviceKeyId = serviceKeyId;
            return this;
        }

        public Builder syncId(String syncId) {
            this.syncId = syncId;
            return this;
        }

        public Builder syncTrigger(DataApiV3Contract.SyncTrigger syncTrigger) {
            this.syncTrigger = syncTrigger;
            return this;
        }

        public Builder tableName(String tableName) {
            this.tableName = tableName;
            return this;
        }

        public Builder tableVersion(int tableVersion) {
            this.tableVersion = tableVersion;
            return this;
        }

        public Builder timestampColumnName(String timestampColumnName) {
            this.timestampColumnName = timestampColumnName;
            return this;
        }
    }

    /**
     * Sends the IDs as a JSON body, for example ["e1","e2"] becomes {"events":["e1","e2"]}, and
     * downloads the matching events to the cache file. The progress listener is called once, after
     * the download, with the file length as both done and total; an empty file gives onProgress(0,
     * 0).
     */
    public DocumentEvents findEvents(List<String> eventIds, Class decryptionClass, final NetworkStatusListener listener, final ProgressListener progressListener) throws ScspException {
        VerifyE2eeParam.checkForFindEvents(getE2eeState(), decryptionClass, eventIds);

        ApiContext apiContext = createE2eeApiContext("FIND_EVENTS");
        apiContext.parameters.put("tableName", tableName);

        JsonObject body = new JsonObject();
        JsonArray events = new JsonArray();
        for (String event : eventIds) {
            events.add(event);
        }
        body.add("events", events);
        apiContext.payload = body.toString();
        File cacheFile = prepareDownloadCacheFile();
        apiContext.parameters.put("download_file_path", cacheFile.getPath());
        Listeners listeners = new Listeners();
        listeners.networkStatusListener = listener;
        listeners.responseListener = new ResponseListener<ContentValues>() {
            @Override // com.samsung.scsp.framework.core.listeners.ResponseListener
            public void onResponse(ContentValues resp) throws ScspException {
            }
        };
        apiControl.execute(apiContext, listeners);
        if (null != progressListener) {
            progressListener.onProgress(cacheFile.length(), cacheFile.length());
        }
        return DocumentEvents.getDocumentEventsFromFile(scontextHolder.scontext.getContext(), cacheFile.getPath(), decryptionClass);
    }

    /**
     * The upload path is read before release, and open runs in finally, so documentItems is
     * reopened whether validation, upload or nothing fails. The server's failure list is returned
     * only when it holds at least one entry; otherwise a new FailDocumentList is returned.
     */
    public FailDocumentList upsertDocuments(final DocumentItems documentItems, final NetworkStatusListener networkStatusListener, final ProgressListener progressListener) throws ScspException {
        ApiContext apiContext = createE2eeApiContext("UPSERT_DOCUMENTS");
        final String cryptionFilePath = documentItems.getFilePath();
        final FailDocumentList failDocuments = new FailDocumentList();
        documentItems.release();
        apiContext.parameters.put("tableName", tableName);
        apiContext.parameters.put("upload_file_path", cryptionFilePath);
        logger.i("upload name = " + apiContext.name);
        ListenersHolder listenersHolder = ListenersHolder.create(networkStatusListener, progressListener);
        try {
            // Validation runs on the released file inside the try, so if it throws, open() still runs.
            VerifyE2eeParam.checkForUpsertDocuments(getE2eeState(), documentItems);
            apiControl.execute(apiContext, listenersHolder.getListeners());
        } finally {
            documentItems.open();
        }
        // A null result, a null failed list or an empty one all fall through to the newly created
        // list.
        FailDocumentList r = (FailDocumentList) listenersHolder.getResult();
        if (r != null && r.failed != null && !r.failed.isEmpty()) {
            return r;
        }
        return failDocuments;
    }

    /**
     * Uses DataApiV3ControlImpl as the control. The files companion gets the builder's state and
     * key id plus the scontextHolder and apiControl set up by the superclass constructor.
     */
    private SamsungCloudE2EESync(Builder builder) throws ScspException {
        super(DataApiV3ControlImpl.class);
        this.tableName = builder.tableName;
        this.tableVersion = builder.tableVersion;
        this.timestampColumnName = builder.timestampColumnName;
        this.e2eeState = builder.e2eeState;
        this.serviceKeyId = builder.serviceKeyId;
        this.syncId = builder.syncId;
        this.pushId = builder.pushId;
        this.syncTrigger = builder.syncTrigger;
        this.files = new E2eeFiles(this.scontextHolder, this.apiControl, this.tableName, this.tableVersion, builder.e2eeState, builder.serviceKeyId, this.syncId, this.pushId, this.syncTrigger);
    }
    /**
     * Uses E2eeApiV3ControlImpl and sets no sync field, so tableName and the ids stay null,
     * tableVersion stays 0 and files stays null.
     */
    public SamsungCloudE2EESync() throws ScspException {
        super(E2eeApiV3ControlImpl.class);
    }
}
