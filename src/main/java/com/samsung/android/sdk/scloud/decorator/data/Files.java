/*
 * Wraps the file transfer and reference lookup requests of one table and passes each one to
 * ApiControl as an ApiContext with a set of Listeners. Each public overload fills its missing
 * listeners and type with null and passes the call on to one full private or public form. That
 * form validates its arguments, places the request values in apiParams or contentParam, and runs
 * the call. The results that listeners deliver are stored in a per-call Result holder and returned
 * after the ApiControl call comes back. The tableName and tableVersion are fixed at construction
 * and shared by every request that sends them.
 */
package com.samsung.android.sdk.scloud.decorator.data;

import android.content.ContentValues;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.samsung.android.sdk.scloud.api.ApiContext;
import com.samsung.android.sdk.scloud.api.ApiControl;
import com.samsung.android.sdk.scloud.context.SContext;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.listeners.Listeners;
import com.samsung.android.sdk.scloud.listeners.NetworkStatusListener;
import com.samsung.android.sdk.scloud.listeners.ProgressListener;
import com.samsung.android.sdk.scloud.listeners.ResponseListener;
import com.samsung.android.sdk.scloud.service.LOG;
import com.samsung.android.sdk.scloud.util.FileUtil;
import com.samsung.android.sdk.scloud.util.HashUtil;

import java.io.File;
import java.io.IOException;
import java.util.List;

public final class Files {
    private static final String TAG = Files.class.getSimpleName();
    private ApiControl apiControl;
    private SContext scontext;
    /**
     * The type the "Static" lookup variants send; the other lookups pass null, so no "type"
     * parameter is added to their request.
     */
    private String defaultType = "static";
    private String tableName;
    private int tableVersion;

    /**
     * A mutable holder for values delivered to the anonymous listeners. A captured local must be
     * effectively final, so each call creates one final Result and sets its fields from inside the
     * listener.
     */
    public static class Result {
        String hash;
        ReferenceList referenceList;

        private Result() {
        }
    }

    /**
     * The table name and version kept here are sent with uploads (name only) and with both kinds
     * of reference lookup; downloads use neither.
     */
    public Files(SContext context, ApiControl apiControl2, String tableName2, int tableVersion2) {
        this.scontext = context;
        this.apiControl = apiControl2;
        this.tableName = tableName2;
        this.tableVersion = tableVersion2;
    }

    /**
     * Convenience overloads pass null for whichever listener was not supplied and run the
     * five-argument form.
     */
    public void downloadFile(String path, String url, String fileName) throws SamsungCloudException {
        downloadFile(path, url, fileName, null, null);
    }

    public void downloadFile(String path, String url, String fileName, ProgressListener progressListener) throws SamsungCloudException {
        downloadFile(path, url, fileName, progressListener, null);
    }

    public void downloadFile(String path, String url, String fileName, NetworkStatusListener networkStatusListener) throws SamsungCloudException {
        downloadFile(path, url, fileName, null, networkStatusListener);
    }

    /**
     * Builds a "DOWNLOAD_FILE" read request. The source URL goes in contentParam, and the local
     * destination directory and file name go in apiParams. Nothing is returned to the caller.
     */
    public void downloadFile(String path, String url, String fileName, ProgressListener progressListener, NetworkStatusListener networkStatusListener) throws SamsungCloudException {
        LOG.i(TAG, "download a file: path: " + path + " url: " + url);
        // Validation runs before any request state is built, so bad arguments fail without calling
        // ApiControl.
        VerifyParam.checkValidParamForDownloadFile(path, url, fileName);
        ApiContext apiContext = new ApiContext();
        apiContext.scontext = this.scontext;
        apiContext.name = "DOWNLOAD_FILE";
        apiContext.contentParam = new ContentValues();
        apiContext.apiParams = new ContentValues();
        apiContext.contentParam.put("url", url);
        apiContext.apiParams.put("PATH_TO_DOWNLOAD", path);
        apiContext.apiParams.put("file_name", fileName);
        Listeners listeners = new Listeners();
        listeners.networkStatusListener = networkStatusListener;
        listeners.progressListener = progressListener;
        // The caller gets no value back, so the shared default response listener is used rather
        // than a capturing one.
        listeners.responseListener = ResponseListener.DEFAULT_RESPONSE_LISTENER;
        this.apiControl.read(apiContext, listeners);
    }

    /**
     * Convenience overloads pass null for the missing listeners and return the hash produced by
     * the four-argument form.
     */
    public String uploadFile(String filePath) throws SamsungCloudException {
        return uploadFile(filePath, null, null);
    }

    public String uploadFile(String filePath, ProgressListener progressListener) throws SamsungCloudException {
        return uploadFile(filePath, progressListener, null);
    }

    public String uploadFile(String filePath, NetworkStatusListener networkStatusListener) throws SamsungCloudException {
        return uploadFile(filePath, null, networkStatusListener);
    }

    /**
     * Describes the local file to the server with a "UPLOAD_TOKEN" create request and returns the
     * "hash" string from the server's response.
     */
    public String uploadFile(final String filePath, ProgressListener progressListener, NetworkStatusListener networkStatusListener) throws SamsungCloudException {
        LOG.i(TAG, "uploadFiles (sourceDriveFile, " + filePath);
        VerifyParam.checkValidParamForUploadFiles(filePath);
        final Result result = new Result();
        ApiContext apiContext = new ApiContext();
        apiContext.scontext = this.scontext;
        apiContext.name = "UPLOAD_TOKEN";
        apiContext.contentParam = new ContentValues();
        apiContext.apiParams = new ContentValues();
        // Only the table name is sent with an upload; the table version is not included.
        apiContext.apiParams.put("tablename", this.tableName);
        apiContext.contentParam.put("PATH_TO_UPLOAD", filePath);
        try {
            File file = new File(filePath);
            // The checksum is derived from the hash, so the hash must be computed first; both are
            // then sent together with the size and MIME type.
            String hash = HashUtil.getFileSHA256(file);
            String checksum = HashUtil.makeChecksum(hash, this.scontext.getAccountToken());
            apiContext.contentParam.put("hash", hash);
            apiContext.contentParam.put("checksum", checksum);
            // File.length() returns 0 for a missing file rather than throwing, so a nonexistent
            // path is not caught at this step.
            apiContext.contentParam.put("size", Long.valueOf(file.length()));
            apiContext.contentParam.put("content_type", FileUtil.getMimeType(filePath));
        } catch (IOException e) {
            // An IOException while reading the file or its type is rethrown as a
            // SamsungCloudException with the same code Items uses for its cache file failures.
            throw new SamsungCloudException(e, 999000012L);
        }
        Listeners listeners = new Listeners();
        listeners.responseListener = new ResponseListener<ContentValues>() {
            @Override // com.samsung.android.sdk.scloud.listeners.ResponseListener
            public void onResponse(ContentValues response) throws SamsungCloudException {
                // Stores the server's hash so it can be returned once create() comes back.
                result.hash = response.getAsString("hash");
            }

            @Override // com.samsung.android.sdk.scloud.listeners.ResponseListener
            public void onError(long errorCode, ContentValues contentValues) throws SamsungCloudException {
                // Errors are passed on to the shared default listener unchanged.
                ResponseListener.DEFAULT_RESPONSE_LISTENER.onError(errorCode, contentValues);
            }
        };
        listeners.progressListener = progressListener;
        listeners.networkStatusListener = networkStatusListener;
        this.apiControl.create(apiContext, listeners);
        // Read after create() returns; it stays null unless onResponse ran during that call.
        return result.hash;
    }

    /**
     * These overloads pass a null type, so their requests carry no "type" parameter.
     */
    public ReferenceList getReferencesIdList(List<String> recordIdList) throws SamsungCloudException {
        return getReferencesIdList(recordIdList, null, null);
    }

    public ReferenceList getReferencesIdList(List<String> recordIdList, ProgressListener progressListener) throws SamsungCloudException {
        return getReferencesIdList(recordIdList, progressListener, null);
    }

    public ReferenceList getReferencesIdList(List<String> recordIdList, NetworkStatusListener networkStatusListener) throws SamsungCloudException {
        return getReferencesIdList(recordIdList, null, networkStatusListener);
    }

    public ReferenceList getReferencesIdList(List<String> recordIdList, ProgressListener progressListener, NetworkStatusListener networkStatusListener) throws SamsungCloudException {
        return getReferencesIdList(recordIdList, null, progressListener, networkStatusListener);
    }

    /**
     * These overloads also pass a null type; the blob hash the caller gives is forwarded unchanged
     * as blob_hash.
     */
    public ReferenceList getReferencesSpecificBlobHash(String recordId, String cloudBlobHash, String columnName) throws SamsungCloudException {
        return getReferencesSpecificBlobHash(recordId, cloudBlobHash, columnName, null, null);
    }

    public ReferenceList getReferencesSpecificBlobHash(String recordId, String cloudBlobHash, String columnName, ProgressListener progressListener) throws SamsungCloudException {
        return getReferencesSpecificBlobHash(recordId, cloudBlobHash, columnName, progressListener, null);
    }

    public ReferenceList getReferencesSpecificBlobHash(String recordId, String cloudBlobHash, String columnName, NetworkStatusListener networkStatusListener) throws SamsungCloudException {
        return getReferencesSpecificBlobHash(recordId, cloudBlobHash, columnName, null, networkStatusListener);
    }

    public ReferenceList getReferencesSpecificBlobHash(String recordId, String cloudBlobHash, String columnName, ProgressListener progressListener, NetworkStatusListener networkStatusListener) throws SamsungCloudException {
        return getReferencesSpecificBlobHash(recordId, cloudBlobHash, columnName, null, progressListener, networkStatusListener);
    }

    /**
     * The "Static" variants are the same lookups, but they send defaultType ("static") as the
     * "type" parameter.
     */
    public ReferenceList getStaticReferencesIdList(List<String> recordIdList) throws SamsungCloudException {
        return getReferencesIdList(recordIdList, this.defaultType, null, null);
    }

    public ReferenceList getStaticReferencesIdList(List<String> recordIdList, ProgressListener progressListener) throws SamsungCloudException {
        return getReferencesIdList(recordIdList, this.defaultType, progressListener, null);
    }

    public ReferenceList getStaticReferencesIdList(List<String> recordIdList, NetworkStatusListener networkStatusListener) throws SamsungCloudException {
        return getReferencesIdList(recordIdList, this.defaultType, null, networkStatusListener);
    }

    public ReferenceList getStaticReferencesIdList(List<String> recordIdList, ProgressListener progressListener, NetworkStatusListener networkStatusListener) throws SamsungCloudException {
        return getReferencesIdList(recordIdList, this.defaultType, progressListener, networkStatusListener);
    }

    public ReferenceList getStaticReferencesSpecificBlobHash(String recordId, String cloudBlobHash, String columnName) throws SamsungCloudException {
        return getReferencesSpecificBlobHash(recordId, cloudBlobHash, columnName, this.defaultType, null, null);
    }

    public ReferenceList getStaticReferencesSpecificBlobHash(String recordId, String cloudBlobHash, String columnName, ProgressListener progressListener) throws SamsungCloudException {
        return getReferencesSpecificBlobHash(recordId, cloudBlobHash, columnName, this.defaultType, progressListener, null);
    }

    public ReferenceList getStaticReferencesSpecificBlobHash(String recordId, String cloudBlobHash, String columnName, NetworkStatusListener networkStatusListener) throws SamsungCloudException {
        return getReferencesSpecificBlobHash(recordId, cloudBlobHash, columnName, this.defaultType, null, networkStatusListener);
    }

    public ReferenceList getStaticReferencesSpecificBlobHash(String recordId, String cloudBlobHash, String columnName, ProgressListener progressListener, NetworkStatusListener networkStatusListener) throws SamsungCloudException {
        return getReferencesSpecificBlobHash(recordId, cloudBlobHash, columnName, this.defaultType, progressListener, networkStatusListener);
    }

    /**
     * Builds a "GET_REFERENCES_LIST" read request. The record ids are packed into a JSON payload,
     * and the table name, version and optional type go in apiParams. The ReferenceList the
     * listener receives is returned.
     */
    private ReferenceList getReferencesIdList(List<String> recordIdList, String type, ProgressListener progressListener, NetworkStatusListener networkStatusListener) throws SamsungCloudException {
        LOG.i(TAG, "get Reference");
        VerifyParam.checkValidParamForGetReferencesList(recordIdList);
        ApiContext apiContext = new ApiContext();
        final Result result = new Result();
        apiContext.scontext = this.scontext;
        apiContext.name = "GET_REFERENCES_LIST";
        apiContext.apiParams = new ContentValues();
        apiContext.contentParam = new ContentValues();
        JsonObject sendObject = new JsonObject();
        JsonArray record = new JsonArray();
        // Each id becomes its own entry in input order, and duplicates are kept; for example
        // ["a","b"] becomes {"records":[{"record_id":"a"},{"record_id":"b"}]}.
        for (String s : recordIdList) {
            JsonObject tmp = new JsonObject();
            tmp.addProperty("record_id", s);
            record.add(tmp);
        }
        sendObject.add("records", record);
        apiContext.apiParams.put("tablename", this.tableName);
        // The version is boxed to Integer to match the ContentValues.put(String, Integer)
        // overload.
        apiContext.apiParams.put("table_ver", Integer.valueOf(this.tableVersion));
        if (type != null) {
            apiContext.apiParams.put("type", type);
        }
        // The payload travels as one JSON string under "PAYLOAD" rather than as separate content
        // values.
        apiContext.contentParam.put("PAYLOAD", sendObject.toString());
        Listeners listeners = new Listeners();
        listeners.networkStatusListener = networkStatusListener;
        listeners.progressListener = progressListener;
        listeners.responseListener = new ResponseListener<ReferenceList>() {
            @Override // com.samsung.android.sdk.scloud.listeners.ResponseListener
            public void onResponse(ReferenceList referenceList) throws SamsungCloudException {
                // Stores the list in the per-call holder so it can be returned after read() comes
                // back.
                result.referenceList = referenceList;
            }

            @Override // com.samsung.android.sdk.scloud.listeners.ResponseListener
            public void onError(long errorCode, ContentValues contentValues) throws SamsungCloudException {
            }
        };
        this.apiControl.read(apiContext, listeners);
        // Null unless onResponse ran during the read() call.
        return result.referenceList;
    }

    /**
     * Builds a "GET_REFERENCE_SPECIFIC" read request for one record, blob hash and column. The
     * table name, version and optional type go in apiParams, and the three identifiers go in
     * contentParam.
     */
    private ReferenceList getReferencesSpecificBlobHash(String recordId, String blobHash, String columnName, String type, ProgressListener progressListener, NetworkStatusListener networkStatusListener) throws SamsungCloudException {
        LOG.i(TAG, "get Reference (recordId, " + recordId);
        // All three identifiers are checked before any request state is built.
        VerifyParam.checkValidParamForGetReferencesSpecific(recordId, blobHash, columnName);
        ApiContext apiContext = new ApiContext();
        final Result result = new Result();
        apiContext.scontext = this.scontext;
        apiContext.name = "GET_REFERENCE_SPECIFIC";
        apiContext.apiParams = new ContentValues();
        apiContext.contentParam = new ContentValues();
        apiContext.apiParams.put("tablename", this.tableName);
        apiContext.apiParams.put("table_ver", Integer.valueOf(this.tableVersion));
        if (type != null) {
            apiContext.apiParams.put("type", type);
        }
        apiContext.contentParam.put("record_id", recordId);
        apiContext.contentParam.put("blob_hash", blobHash);
        apiContext.contentParam.put("column_name", columnName);
        Listeners listeners = new Listeners();
        listeners.networkStatusListener = networkStatusListener;
        listeners.progressListener = progressListener;
        listeners.responseListener = new ResponseListener<ReferenceList>() {
            @Override // com.samsung.android.sdk.scloud.listeners.ResponseListener
            public void onResponse(ReferenceList referenceList) throws SamsungCloudException {
                result.referenceList = referenceList;
            }

            @Override // com.samsung.android.sdk.scloud.listeners.ResponseListener
            public void onError(long errorCode, ContentValues contentValues) throws SamsungCloudException {
            }
        };
        this.apiControl.read(apiContext, listeners);
        // Null unless onResponse ran during the read() call.
        return result.referenceList;
    }
}
