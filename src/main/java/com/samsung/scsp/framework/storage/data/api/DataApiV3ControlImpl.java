/*
 * Adds two composite requests on the DataApiV3Impl api. UPLOAD_FILES asks CREATE_UPLOAD_URLS for
 * upload targets and uploads to each issued url through repeated UPLOAD_TOKEN calls, driven by
 * range_start in apiContext.parameters. It sends nothing for duplicates and reports one UploadIds
 * list at the end. DELETE_DOCUMENTS splits deleteList into batches under a 500-record and
 * 10485760-character limit, sends each batch as the payload and passes each batch's result to the
 * caller. Both reuse and rename one ApiContext, so their loops depend on response listeners
 * updating that shared state before execute returns.
 */
package com.samsung.scsp.framework.storage.data.api;

import android.content.ContentValues;
import android.util.Pair;

import com.google.gson.JsonArray;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.samsung.scsp.framework.core.ScspException;
import com.samsung.scsp.framework.core.api.AbstractApiControl;
import com.samsung.scsp.framework.core.api.ApiClass;
import com.samsung.scsp.framework.core.api.ApiContext;
import com.samsung.scsp.framework.core.api.Requests;
import com.samsung.scsp.framework.core.listeners.Listeners;
import com.samsung.scsp.framework.core.listeners.ListenersHolder;
import com.samsung.scsp.framework.core.listeners.ResponseListener;
import com.samsung.scsp.framework.storage.compat.ApiContextCompat;
import com.samsung.scsp.framework.storage.compat.ScspExceptionCompat;
import com.samsung.scsp.framework.storage.data.FilesUploadInfo;
import com.samsung.scsp.framework.storage.data.UploadIds;

import java.util.Collection;
import java.util.Map;

@ApiClass(DataApiV3Impl.class)
@Requests({"GET_E2EE_POLICY", "GET_E2EE_GROUPS", "GET_E2EE_DEVICES", "UPSERT_DOCUMENTS", "QUERY_DOCUMENTS", "QUERY_DOCUMENT_IDS", "QUERY_EVENTS", "QUERY_EVENT_IDS", "FIND_EVENTS", "DOWNLOAD_FILE", "CREATE_UPLOAD_URLS", "UPLOAD_TOKEN", "CLEAR_TABLE", "REPORT_SYNC_RESULT", "EXPIRATION_POLICY"})
public class DataApiV3ControlImpl extends AbstractApiControl {
    // Largest number of documents per DELETE_DOCUMENTS batch; the loop tests its counter against
    // the same value.
    private static final int MAX_KEY_GET_COUNT = 500;
    // 10485760 = 10 × 1024 × 1024, the running payload length at which a delete batch is sent.
    private static final long MAX_UPLOAD_JSON = 10485760;

    public DataApiV3ControlImpl() {
        add(new Request("UPLOAD_FILES") {
            @Override
            public void execute(final ApiContext apiContext, final Listeners listeners) throws ScspException {
                // The first call uses CREATE_UPLOAD_URLS; its FilesUploadInfo response drives
                // every later call from inside the listener below.
                apiContext.name = "CREATE_UPLOAD_URLS";
                // Gathers one entry per issued url and one per duplicate; the caller receives it
                // only once, after all uploads have run.
                final UploadIds uploadIds = new UploadIds();
                Listeners listeners2 = new Listeners();
                listeners2.networkStatusListener = listeners.networkStatusListener;
                listeners2.progressListener = listeners.progressListener;
                listeners2.responseListener = new ResponseListener<FilesUploadInfo>() {
                    @Override
                    public void onResponse(FilesUploadInfo filesUploadInfo) throws ScspException {
                        // Issued urls are uploaded one after another; a null or empty list goes
                        // straight on to the duplicates.
                        if (filesUploadInfo.urls != null && filesUploadInfo.urls.size() > 0) {
                            for (FilesUploadInfo.Issued issued : filesUploadInfo.urls) {
                                // Name and url are reset for each issued entry because the
                                // previous upload leaves its last chunk url in the shared context.
                                apiContext.name = "UPLOAD_TOKEN";
                                ApiContextCompat.getApiParams(apiContext).put("url", issued.url);
                                Listeners listeners3 = new Listeners();
                                listeners3.progressListener = listeners.progressListener;
                                listeners3.networkStatusListener = listeners.networkStatusListener;
                                listeners3.responseListener = new ResponseListener<ContentValues>() {
                                    @Override
                                    public void onResponse(ContentValues contentValues) throws ScspException {
                                        // Unlike UPLOAD_TOKEN in DataApiControlImpl, chunk
                                        // responses are not passed to the caller, and only
                                        // range_start is kept, with no total_size. For example,
                                        // "0-1023/4096" gives range_start "1023".
                                        if (contentValues.containsKey("content_range")) {
                                            String asString = contentValues.getAsString("content_range");
                                            if (asString != null) {
                                                String[] split = asString.split("-");
                                                if (split.length > 1) {
                                                    apiContext.parameters.put("range_start", split[1].split("/")[0]);
                                                }
                                            }
                                            ApiContextCompat.getApiParams(apiContext).put("url", contentValues.getAsString("url"));
                                        } else {
                                            apiContext.parameters.remove("range_start");
                                        }
                                    }
                                };
                                // keep uploading while the server reports a remaining range
                                do {
                                    // The loop ends on the first chunk response without
                                    // content_range, since that response removes range_start.
                                    DataApiV3ControlImpl.this.api.execute(apiContext, listeners3);
                                } while (apiContext.parameters.containsKey("range_start"));
                                // Added only after the chunk loop returns. It carries the issued
                                // ids, url and hash, and isDuplicated false marks a file that was
                                // actually sent.
                                UploadIds.Uploaded uploaded = new UploadIds.Uploaded();
                                uploaded.isDuplicated = false;
                                uploaded.documentId = issued.documentId;
                                uploaded.key = issued.key;
                                uploaded.uploadId = issued.uploadId;
                                uploaded.url = issued.url;
                                uploaded.hash = issued.hash;
                                uploadIds.uploadedList.add(uploaded);
                            }
                        }
                        if (filesUploadInfo.duplicates != null && filesUploadInfo.duplicates.size() > 0) {
                            for (FilesUploadInfo.Duplicated duplicated : filesUploadInfo.duplicates) {
                                // Each duplicate reports progress as complete using the one size
                                // parameter, so three duplicates give three size-of-size
                                // callbacks.
                                if (listeners.progressListener != null) {
                                    long longValue = apiContext.parameters.getAsLong("size").longValue();
                                    listeners.progressListener.onProgress(longValue, longValue);
                                }
                                // A duplicate entry carries only documentId, key and hash, with no
                                // uploadId or url.
                                UploadIds.Uploaded uploaded2 = new UploadIds.Uploaded();
                                uploaded2.isDuplicated = true;
                                uploaded2.documentId = duplicated.documentId;
                                uploaded2.key = duplicated.key;
                                uploaded2.hash = duplicated.hash;
                                uploadIds.uploadedList.add(uploaded2);
                            }
                        }
                        listeners.responseListener.onResponse(uploadIds);
                    }
                };
                DataApiV3ControlImpl.this.api.execute(apiContext, listeners2);
            }
        });
        // Deletes documents in batches. deleteList is a map whose values are Pairs of a String id
        // and a Number deletion time.
        add(new Request("DELETE_DOCUMENTS") {
            @Override
            public void execute(ApiContext apiContext, Listeners listeners) throws ScspException {
                JsonArray jsonArray = new JsonArray();
                // The holder, built with the network listener and no second listener, collects
                // each batch's result, which is then passed to the caller. The caller's response
                // listener therefore fires once per batch.
                ListenersHolder holder = ListenersHolder.create(listeners.networkStatusListener, null);
                long j = 20;
                int i = 0;
                for (Pair pair : (Collection<Pair>) ((Map) apiContext.parameters.get("deleteList")).values()) {
                    try {
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("id", (String) pair.first);
                        jsonObject.addProperty("deletedAt", (Number) pair.second);
                        j += jsonObject.toString().length();
                        // send the current batch once the size or count limit is reached
                        if (j >= 10485760 || i >= 500) {
                            JsonObject jsonObject2 = new JsonObject();
                            jsonObject2.add("documents", jsonArray);
                            // The batch goes in the request payload as {"documents":[...]},
                            // replacing the previous batch's payload.
                            apiContext.payload = jsonObject2.toString();
                            DataApiV3ControlImpl.this.api.execute(apiContext, holder.getListeners());
                            listeners.responseListener.onResponse(holder.getResult());
                            jsonArray = new JsonArray();
                            i = 0;
                            // The new batch already holds the current document, so the count
                            // restarts from its length plus 20.
                            j = 20 + jsonObject.toString().length();
                        }
                        jsonArray.add(jsonObject);
                        i++;
                    } catch (JsonIOException e) {
                        ScspExceptionCompat.handleLegacyError("An error occurred in the process of Json parsing.", ScspExceptionCompat.LegacyError.BAD_JSON_FORMAT, e);
                    }
                }
                try {
                    // Sends the remainder; an empty deleteList makes no request and no response
                    // callback.
                    if (jsonArray.size() > 0) {
                        JsonObject jsonObject3 = new JsonObject();
                        jsonObject3.add("documents", jsonArray);
                        apiContext.payload = jsonObject3.toString();
                        DataApiV3ControlImpl.this.api.execute(apiContext, holder.getListeners());
                        listeners.responseListener.onResponse(holder.getResult());
                    }
                } catch (JsonIOException e2) {
                    ScspExceptionCompat.handleLegacyError("An error occurred in the process of Json parsing.", ScspExceptionCompat.LegacyError.BAD_JSON_FORMAT, e2);
                }
            }
        });
    }
}
