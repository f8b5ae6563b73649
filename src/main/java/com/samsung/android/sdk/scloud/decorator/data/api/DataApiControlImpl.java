/*
 * Registers the data API's operations as create, read and delete requests, and overrides execute
 * for four of them with flows built on the DataApiImpl held in api. The upload-token flow runs a
 * storage check, then repeats chunked uploads until the server stops returning a content range.
 * The list flow repeats paged downloads and merges their records, and the delete flow splits
 * records into batches limited by size and count. Each flow wraps the caller's listeners, passing
 * progress and network status straight through while intercepting responses. Between steps it
 * changes the caller's ApiContext, meaning its name, apiParams and contentParam.
 */
package com.samsung.android.sdk.scloud.decorator.data.api;

import android.content.ContentValues;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.samsung.android.sdk.scloud.api.Api;
import com.samsung.android.sdk.scloud.api.ApiContext;
import com.samsung.android.sdk.scloud.api.ApiControl;
import com.samsung.android.sdk.scloud.decorator.data.api.costant.DataApiContract;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.listeners.Listeners;
import com.samsung.android.sdk.scloud.listeners.ResponseListener;
import com.samsung.android.sdk.scloud.util.ContentValueUtil;

import java.util.Iterator;

public class DataApiControlImpl extends ApiControl.AbstractApiControl {

    /**
     * Upper bound on a delete body's estimated size, 1024*1024*10 = 10,485,760. It is compared
     * against summed JSON string lengths, which count characters, not bytes.
     */
    private static final long MAX_UPLOAD_JSON = 1024 * 1024 * 10;
    /**
     * Most records per delete call; a 501st record goes into a second call.
     */
    private static final int MAX_KEY_GET_COUNT = 500;
    /**
     * Every request flow below calls into this one DataApiImpl, which getApi also exposes.
     */
    private final Api api;

    public DataApiControlImpl() {
        this.api = new DataApiImpl();

        // No override, so a plain upload is handled by the base CreateRequest.
        add(new CreateRequest(DataApiContract.SERVER_API.UPLOAD));

        // Upload with a quota check and resumable chunks: first an UPLOAD_CHECK, then, if the
        // check returns a URL, repeated UPLOAD_TOKEN uploads.
        add(new CreateRequest(DataApiContract.SERVER_API.UPLOAD_TOKEN) {
            @Override
            public void execute(final ApiContext apiContext, final Listeners listeners) throws SamsungCloudException {
                // Renamed to UPLOAD_CHECK, which DataApiImpl registers as a download job; this is
                // why the flow ends with api.download rather than upload.
                apiContext.name = DataApiContract.SERVER_API.UPLOAD_CHECK;

                Listeners responseListeners = new Listeners();
                responseListeners.networkStatusListener = listeners.networkStatusListener;
                responseListeners.progressListener = listeners.progressListener;
                // Runs with the check result. A check response may carry free space, an upload URL
                // and a result code, and each is handled independently in that order.
                responseListeners.responseListener = new ResponseListener<ContentValues>() {
                    @Override
                    public void onResponse(final ContentValues contentValues) throws SamsungCloudException {
                        if (contentValues.containsKey(DataApiContract.Parameter.FREE)) {
                            Long free = ContentValueUtil.getAsLong(DataApiContract.Parameter.FREE, contentValues);
                            Long size = ContentValueUtil.getAsLong(DataApiContract.Parameter.SIZE, apiContext.contentParam);
                            // Refuses the upload when the reported free space is below the size
                            // the caller put in contentParam. For example, free 100 against size
                            // 150 throws before any bytes are sent.
                            if (free < size) {
                                throw new SamsungCloudException("There is not enough space in your Samsung cloud storage.",
                                        999000051L);
                            }
                        }

                        if (contentValues.containsKey(DataApiContract.Parameter.URL)) {
                            // From here the same context is reused for the transfer: its name
                            // switches to UPLOAD_TOKEN, and apiParams is replaced so that only the
                            // returned URL is sent.
                            apiContext.name = DataApiContract.SERVER_API.UPLOAD_TOKEN;
                            apiContext.apiParams = new ContentValues();
                            apiContext.apiParams.put(DataApiContract.Parameter.URL, contentValues.getAsString(DataApiContract.Parameter.URL));

                            Listeners uploadListeners = new Listeners();
                            uploadListeners.progressListener = listeners.progressListener;
                            uploadListeners.networkStatusListener = listeners.networkStatusListener;
                            // Called once per chunk; its changes to apiContext decide whether the
                            // loop below sends another chunk.
                            uploadListeners.responseListener = new ResponseListener<ContentValues>() {
                                @Override
                                public void onResponse(final ContentValues contentValues) throws SamsungCloudException {
                                    if (contentValues.containsKey(DataApiContract.Parameter.CONTENT_RANGE)) {
                                        String contentRange = contentValues.getAsString(DataApiContract.Parameter.CONTENT_RANGE);
                                        if (contentRange != null) {
                                            // Parses a range such as "0-1023/4096": splitting on
                                            // "-" gives "1023/4096", then splitting on "/" sets
                                            // RANGE_START to "1023" and TOTAL_SIZE to "4096" for
                                            // the next request.
                                            String[] parts = contentRange.split("-");
                                            if (parts.length > 1) {
                                                String[] values = parts[1].split("/");
                                                apiContext.contentParam.put(DataApiContract.Parameter.RANGE_START, values[0]);
                                                apiContext.contentParam.put(DataApiContract.Parameter.TOTAL_SIZE, values[1]);
                                            }
                                        }
                                        // The next chunk goes to the URL from this response, not
                                        // to the first one.
                                        apiContext.apiParams.put(DataApiContract.Parameter.URL, contentValues.getAsString(DataApiContract.Parameter.URL));
                                    } else {
                                        // No content range means the transfer is finished;
                                        // removing RANGE_START ends the do-while below.
                                        apiContext.contentParam.remove(DataApiContract.Parameter.RANGE_START);
                                        apiContext.contentParam.remove(DataApiContract.Parameter.TOTAL_SIZE);
                                    }
                                    // The caller's listener receives every chunk response, not
                                    // only the last one.
                                    listeners.responseListener.onResponse(contentValues);
                                }

                                @Override
                                public void onError(long errorCode, ContentValues contentValues) throws SamsungCloudException {
                                }
                            };

                            // The do-while makes at least one upload whatever contentParam holds,
                            // then repeats while the chunk listener leaves RANGE_START in
                            // contentParam.
                            do {
                                DataApiControlImpl.this.api.upload(apiContext, uploadListeners);
                            } while (apiContext.contentParam.containsKey(DataApiContract.Parameter.RANGE_START));
                        }

                        if (contentValues.containsKey(DataApiContract.Parameter.RCODE)) {
                            Long rCode = contentValues.getAsLong(DataApiContract.Parameter.RCODE);
                            // A deduplicated result means nothing is transferred. Progress is
                            // reported as complete (size of size), and the caller receives its own
                            // contentParam as the response.
                            if (rCode != null && rCode == DataApiContract.RCODE.DEDUPLICATED) {
                                if (listeners.progressListener != null) {
                                    long fileSize = apiContext.contentParam.getAsLong(DataApiContract.Parameter.SIZE);
                                    listeners.progressListener.onProgress(fileSize, fileSize);
                                }
                                if (listeners.responseListener != null) {
                                    listeners.responseListener.onResponse(apiContext.contentParam);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(long errorCode, ContentValues contentValues) throws SamsungCloudException {
                    }
                };

                DataApiControlImpl.this.api.download(apiContext, responseListeners);
            }
        });

        // Fetches every page and delivers one merged result: the caller's listener gets a single
        // call after the last page.
        add(new ReadRequest(DataApiContract.SERVER_API.LIST) {
            @Override
            public void execute(final ApiContext apiContext, final Listeners listeners) throws SamsungCloudException {
                // Accumulator shared with the page listener. Its RECORDS array grows across pages
                // while its META is overwritten.
                final JsonObject allDownloadResult = new JsonObject();
                JsonArray records = new JsonArray();
                allDownloadResult.add(DataApiContract.KEY.RECORDS, records);

                Listeners responseListeners = new Listeners();
                responseListeners.networkStatusListener = listeners.networkStatusListener;
                responseListeners.progressListener = listeners.progressListener;
                responseListeners.responseListener = new ResponseListener<JsonObject>() {
                    @Override
                    public void onResponse(final JsonObject data) throws SamsungCloudException {
                        // Each page's records are appended in arrival order, and each page's meta
                        // replaces the previous one, so the final meta is the last page's.
                        JsonObject meta = data.get(DataApiContract.KEY.META).getAsJsonObject();

                        JsonArray allRecords = allDownloadResult.getAsJsonArray(DataApiContract.KEY.RECORDS);
                        if (allRecords != null) {
                            JsonArray additionalRecords = data.get(DataApiContract.KEY.RECORDS).getAsJsonArray();
                            allRecords.addAll(additionalRecords);
                        }
                        allDownloadResult.add(DataApiContract.KEY.META, meta);

                        // next_offset becomes the offset for the next request. For example, a
                        // first page with next_offset "50" and a second page with none give two
                        // downloads; the second is sent with offset=50, and offset is removed
                        // afterwards.
                        if (meta.has(DataApiContract.Parameter.NEXT_OFFSET)) {
                            apiContext.apiParams.put(DataApiContract.Parameter.OFFSET_PARM,
                                    meta.get(DataApiContract.Parameter.NEXT_OFFSET).getAsString());
                        } else {
                            apiContext.apiParams.remove(DataApiContract.Parameter.OFFSET_PARM);
                        }
                    }

                    @Override
                    public void onError(long errorCode, ContentValues contentValues) throws SamsungCloudException {
                    }
                };

                // Loops while the page listener leaves an offset in apiParams. An offset the
                // caller set before execute is used for the first request.
                do {
                    DataApiControlImpl.this.api.download(apiContext, responseListeners);
                } while (apiContext.apiParams.containsKey(DataApiContract.Parameter.OFFSET_PARM));

                listeners.responseListener.onResponse(allDownloadResult);
            }
        });

        // Single-page list: renamed to LIST, downloaded once, and the page forwarded unchanged,
        // with no offset handling.
        add(new ReadRequest(DataApiContract.SERVER_API.LIST_WITHOUT_PAGING) {
            @Override
            public void execute(final ApiContext apiContext, final Listeners listeners) throws SamsungCloudException {
                apiContext.name = DataApiContract.SERVER_API.LIST;

                Listeners responseListeners = new Listeners();
                responseListeners.networkStatusListener = listeners.networkStatusListener;
                responseListeners.progressListener = listeners.progressListener;
                responseListeners.responseListener = new ResponseListener<JsonObject>() {
                    @Override
                    public void onResponse(final JsonObject data) throws SamsungCloudException {
                        listeners.responseListener.onResponse(data);
                    }

                    @Override
                    public void onError(long errorCode, ContentValues contentValues) throws SamsungCloudException {
                    }
                };

                DataApiControlImpl.this.api.download(apiContext, responseListeners);
            }
        });

        // These read requests have no override and rely on the base ReadRequest.
        add(new ReadRequest(DataApiContract.SERVER_API.DOWNLOAD));

        add(new ReadRequest(DataApiContract.SERVER_API.DOWNLOAD_FILE));

        add(new ReadRequest(DataApiContract.SERVER_API.GET_REFERENCES_LIST));

        add(new ReadRequest(DataApiContract.SERVER_API.GET_REFERENCES_SPECIFIC));

        // Deletes records in batches. Each record carries record_id and a timestamp, and a batch
        // holds at most MAX_KEY_GET_COUNT records or about MAX_UPLOAD_JSON characters of JSON.
        add(new DeleteRequest(DataApiContract.SERVER_API.DELETE) {
            @Override
            public void execute(final ApiContext apiContext, final Listeners listeners) throws SamsungCloudException {
                JsonArray recordArray = new JsonArray();

                // Starts at 20 to allow for the wrapper object around the records array, then
                // grows by each record's JSON length.
                long fullSize = 20;
                int fullCount = 0;

                try {
                    Iterator<ContentValues> i = apiContext.contentParams.values().iterator();
                    ContentValues apiParam = apiContext.apiParams;
                    while (i.hasNext()) {
                        ContentValues delete = i.next();
                        JsonObject recordObj = new JsonObject();
                        // The timestamp property's name is not fixed: it is whatever the caller
                        // stored in apiParams under TABLE_MODIFYTIME_PARM.
                        recordObj.addProperty(DataApiContract.KEY.RECORD_ID, DataApiContract.getKey(delete));
                        recordObj.addProperty(apiParam.getAsString(DataApiContract.Parameter.TABLE_MODIFYTIME_PARM),
                                DataApiContract.getTimeStamp(delete));

                        fullSize += recordObj.toString().length();
                        // Checked before this record is added, so the record that overflows opens
                        // the next batch, whose budget starts at 20 plus that record's size.
                        if (fullSize >= MAX_UPLOAD_JSON || fullCount >= MAX_KEY_GET_COUNT) {
                            JsonObject json = new JsonObject();
                            json.add(DataApiContract.KEY.RECORDS, recordArray);

                            // Each batch overwrites DELETE_ITEMS in the shared apiParams and
                            // reuses the caller's listeners, so the caller gets callbacks per
                            // batch. For example, 1,200 small records give calls of 500, 500 and
                            // 200.
                            apiContext.apiParams.put(DataApiContract.Parameter.DELETE_ITEMS, json.toString());
                            DataApiControlImpl.this.api.delete(apiContext, listeners);

                            recordArray = new JsonArray();
                            fullCount = 0;
                            fullSize = 20 + recordObj.toString().length();
                        }
                        recordArray.add(recordObj);
                        fullCount++;
                    }
                    // Sends the remainder; with no records at all, no delete call is made.
                    if (recordArray.size() > 0) {
                        JsonObject json = new JsonObject();
                        json.add(DataApiContract.KEY.RECORDS, recordArray);

                        apiContext.apiParams.put(DataApiContract.Parameter.DELETE_ITEMS, json.toString());
                        DataApiControlImpl.this.api.delete(apiContext, listeners);
                    }
                } catch (JsonParseException e) {
                    throw new SamsungCloudException(e, 400019700L);
                }
            }
        });

        // Table initialization goes through the base DeleteRequest unchanged.
        add(new DeleteRequest(DataApiContract.SERVER_API.INITIALIZE_TABLE));
    }

    /**
     * Exposes the same DataApiImpl that the request flows call into.
     */
    @Override
    public Api getApi() {
        return this.api;
    }
}
