/*
 * Registers composite requests for the data API. Each one runs as one or more calls to the
 * underlying api, with a rewritten apiContext.name and wrapped listeners. UPLOAD_TOKEN first runs
 * UPLOAD_CHECK, then runs UPLOAD_TOKEN again for each chunk while range_start stays in
 * apiContext.parameters. LIST repeats until no offset is left in the api params and merges every
 * page into one object. DELETE splits records into batches under a count limit and a size limit.
 * Each loop stops only through state that its response listener writes back into the shared
 * ApiContext, so the listener must have run by the time execute returns.
 */
package com.samsung.scsp.framework.storage.data.api;

import android.content.ContentValues;

import com.google.gson.JsonArray;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.samsung.scsp.framework.core.ScspException;
import com.samsung.scsp.framework.core.api.AbstractApiControl;
import com.samsung.scsp.framework.core.api.ApiClass;
import com.samsung.scsp.framework.core.api.ApiContext;
import com.samsung.scsp.framework.core.api.Requests;
import com.samsung.scsp.framework.core.listeners.Listeners;
import com.samsung.scsp.framework.core.listeners.ResponseListener;
import com.samsung.scsp.framework.storage.compat.ApiContextCompat;
import com.samsung.scsp.framework.storage.compat.ScspExceptionCompat;
import com.samsung.scsp.framework.storage.data.api.costant.DataApiContract;

import java.util.Iterator;

@ApiClass(DataApiImpl.class)
@Requests({"UPLOAD", "DOWNLOAD", "DOWNLOAD_FILE", "GET_REFERENCES_LIST", "GET_REFERENCE_SPECIFIC", "GET_TIMESTAMP", "INITIALIZE_TABLE"})
public class DataApiControlImpl extends AbstractApiControl {
    // Largest number of records in one DELETE batch; the batching loop compares its counter
    // against this same value, 500.
    private static final int MAX_KEY_GET_COUNT = 500;
    // 10485760 = 10 × 1024 × 1024, the running JSON character count at which DELETE sends the
    // current batch.
    private static final long MAX_UPLOAD_JSON = 10485760;

    public DataApiControlImpl() {
        // Composite upload: UPLOAD_CHECK reports free space and an upload url, then the data goes
        // out through repeated UPLOAD_TOKEN calls on the same context.
        add(new Request("UPLOAD_TOKEN") {
            @Override
            public void execute(ApiContext apiContext, Listeners listeners) throws ScspException {
                // Renaming the context chooses which request the api executes; the same apiContext
                // is renamed again for the chunk calls.
                apiContext.name = "UPLOAD_CHECK";
                Listeners listeners2 = new Listeners();
                listeners2.networkStatusListener = listeners.networkStatusListener;
                listeners2.progressListener = listeners.progressListener;
                // Only the response listener is replaced, so progress and network callbacks still
                // reach the caller directly while the check result goes to onUploadCheckResponse.
                listeners2.responseListener = (ResponseListener<ContentValues>) contentValues -> onUploadCheckResponse(apiContext, listeners, contentValues);
                DataApiControlImpl.this.api.execute(apiContext, listeners2);
            }

            private void onUploadCheckResponse(ApiContext apiContext, Listeners listeners, ContentValues contentValues) throws ScspException {
                // Quota check: if the reported free space is below the size parameter (for example
                // free 500 and size 800), QUOTA_FAIL goes to handleLegacyError. With no free key,
                // no check is made.
                if (contentValues.containsKey("free")) {
                    Long asLong = contentValues.getAsLong("free");
                    Long asLong2 = apiContext.parameters.getAsLong("size");
                    if (asLong.longValue() < asLong2.longValue()) {
                        ScspExceptionCompat.handleLegacyError(ScspExceptionCompat.LegacyError.QUOTA_FAIL);
                    }
                }
                // A url in the check response is copied into the api params, so the following
                // UPLOAD_TOKEN call targets it.
                if (contentValues.containsKey("url")) {
                    apiContext.name = "UPLOAD_TOKEN";
                    ApiContextCompat.getApiParams(apiContext).put("url", contentValues.getAsString("url"));
                    Listeners listeners2 = new Listeners();
                    listeners2.progressListener = listeners.progressListener;
                    listeners2.networkStatusListener = listeners.networkStatusListener;
                    listeners2.responseListener = (ResponseListener<ContentValues>) values -> onUploadTokenResponse(apiContext, listeners, values);
                    // keep uploading while the server reports a remaining range
                    do {
                        // The loop test reads range_start, which onUploadTokenResponse sets from
                        // content_range or removes when content_range is absent. The loop
                        // therefore ends on the first chunk response without content_range.
                        DataApiControlImpl.this.api.execute(apiContext, listeners2);
                    } while (apiContext.parameters.containsKey("range_start"));
                }
                // When rcode is 100001, the caller gets a progress of size of size and a response
                // holding only the hash taken from the request parameters, not server data.
                if (contentValues.containsKey("rcode")) {
                    Long asLong3 = contentValues.getAsLong("rcode");
                    if (asLong3 != null && asLong3.longValue() == 100001) {
                        if (listeners.progressListener != null) {
                            long longValue = apiContext.parameters.getAsLong("size").longValue();
                            listeners.progressListener.onProgress(longValue, longValue);
                        }
                        if (listeners.responseListener != null) {
                            ContentValues contentValues2 = new ContentValues();
                            contentValues2.put("hash", apiContext.parameters.getAsString("hash"));
                            listeners.responseListener.onResponse(contentValues2);
                        }
                    }
                }
            }

            // Takes each chunk response. A content_range such as "0-1023/4096" splits at '-' into
            // "1023/4096", then at '/' into range_start "1023" and total_size "4096", and the
            // response url replaces the current one. A response without content_range removes both
            // keys, which ends the loop. Every chunk response is then passed on to the caller's
            // listener.
            private static void onUploadTokenResponse(ApiContext apiContext, Listeners listeners, ContentValues contentValues) throws ScspException {
                if (contentValues.containsKey("content_range")) {
                    String asString = contentValues.getAsString("content_range");
                    if (asString != null) {
                        String[] split = asString.split("-");
                        if (split.length > 1) {
                            String[] split2 = split[1].split("/");
                            apiContext.parameters.put("range_start", split2[0]);
                            apiContext.parameters.put("total_size", split2[1]);
                        }
                    }
                    ApiContextCompat.getApiParams(apiContext).put("url", contentValues.getAsString("url"));
                } else {
                    apiContext.parameters.remove("range_start");
                    apiContext.parameters.remove("total_size");
                }
                listeners.responseListener.onResponse(contentValues);
            }
        });
        // Paged listing: repeats LIST calls and returns one JsonObject whose records hold every
        // page's records and whose meta is the last page's meta.
        add(new Request("LIST") {
            @Override
            public void execute(ApiContext apiContext, Listeners listeners) throws ScspException {
                JsonObject jsonObject = new JsonObject();
                jsonObject.add("records", new JsonArray());
                ContentValues apiParams = ApiContextCompat.getApiParams(apiContext);
                Listeners listeners2 = new Listeners();
                listeners2.networkStatusListener = listeners.networkStatusListener;
                listeners2.progressListener = listeners.progressListener;
                listeners2.responseListener = (ResponseListener<JsonObject>) page -> mergePage(jsonObject, apiParams, page);
                // fetch pages until no next offset is returned
                do {
                    // The offset that mergePage writes into the api params is sent with the next
                    // call and tested by the loop.
                    DataApiControlImpl.this.api.execute(apiContext, listeners2);
                } while (apiParams.containsKey("offset"));
                listeners.responseListener.onResponse(jsonObject);
            }

            // Example: page 1 with meta.next_offset "abc" appends its records and puts offset
            // "abc". Page 2 with no next_offset appends its records, replaces meta and removes
            // offset, so execute stops after two calls.
            private static void mergePage(JsonObject jsonObject, ContentValues contentValues, JsonObject jsonObject2) throws ScspException {
                JsonObject asJsonObject = jsonObject2.get("meta").getAsJsonObject();
                JsonArray asJsonArray = jsonObject.getAsJsonArray("records");
                if (asJsonArray != null) {
                    asJsonArray.addAll(jsonObject2.get("records").getAsJsonArray());
                }
                jsonObject.add("meta", asJsonObject);
                if (asJsonObject.has("next_offset")) {
                    contentValues.put("offset", asJsonObject.get("next_offset").getAsString());
                } else {
                    contentValues.remove("offset");
                }
            }
        });
        // Runs a single LIST call and hands its page to the caller unchanged, with no merging and
        // no offset loop.
        add(new Request("LIST_WITHOUT_PAGING") {
            @Override
            public void execute(ApiContext apiContext, Listeners listeners) throws ScspException {
                apiContext.name = "LIST";
                Listeners listeners2 = new Listeners();
                listeners2.networkStatusListener = listeners.networkStatusListener;
                listeners2.progressListener = listeners.progressListener;
                listeners2.responseListener = (ResponseListener<JsonObject>) jsonObject -> listeners.responseListener.onResponse(jsonObject);
                DataApiControlImpl.this.api.execute(apiContext, listeners2);
            }
        });
        // Deletes records in batches. Each batch is written as {"records":[...]} into the
        // deleteItems api param and sent with the caller's own listeners, which are passed to
        // every batch call.
        add(new Request("DELETE") {
            @Override
            public void execute(ApiContext apiContext, Listeners listeners) throws ScspException {
                JsonArray jsonArray = new JsonArray();
                // Records come from the content params; DataApiContract supplies each record's key
                // and timestamp.
                Iterator<ContentValues> it = ApiContextCompat.getContentParams(apiContext).values().iterator();
                ContentValues apiParams = ApiContextCompat.getApiParams(apiContext);
                // j is the running character count of the request body, starting at 20 for the
                // wrapper text; i counts the records in the current batch.
                long j = 20;
                int i = 0;
                while (it.hasNext()) {
                    ContentValues next = it.next();
                    try {
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("record_id", DataApiContract.getKey(next));
                        // The timestamp's property name is not fixed: it is whatever string the
                        // modifyTime api param holds.
                        jsonObject.addProperty(apiParams.getAsString("modifyTime"), DataApiContract.getTimeStamp(next));
                        j += jsonObject.toString().length();
                        // send the current batch once the size or count limit is reached
                        if (j >= 10485760 || i >= 500) {
                            JsonObject jsonObject2 = new JsonObject();
                            jsonObject2.add("records", jsonArray);
                            apiParams.put("deleteItems", jsonObject2.toString());
                            DataApiControlImpl.this.api.execute(apiContext, listeners);
                            jsonArray = new JsonArray();
                            i = 0;
                            // The new batch already holds the current record, so j restarts at 20
                            // plus that record's length rather than at 20.
                            j = 20 + jsonObject.toString().length();
                        }
                        jsonArray.add(jsonObject);
                        i++;
                    } catch (JsonIOException e) {
                        ScspExceptionCompat.handleLegacyError("An error occurred in the process of Json parsing.", ScspExceptionCompat.LegacyError.BAD_JSON_FORMAT, e);
                    }
                }
                try {
                    // Sends whatever is left; an empty content collection makes no call at all.
                    if (jsonArray.size() > 0) {
                        JsonObject jsonObject3 = new JsonObject();
                        jsonObject3.add("records", jsonArray);
                        apiParams.put("deleteItems", jsonObject3.toString());
                        DataApiControlImpl.this.api.execute(apiContext, listeners);
                    }
                } catch (JsonIOException e2) {
                    ScspExceptionCompat.handleLegacyError("An error occurred in the process of Json parsing.", ScspExceptionCompat.LegacyError.BAD_JSON_FORMAT, e2);
                }
            }
        });
    }
}
