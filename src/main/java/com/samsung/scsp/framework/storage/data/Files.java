/*
 * Turns file storage requests into API calls for one table, set by the tableName and tableVersion
 * given to the constructor. Every public overload passes through, filling missing listeners with
 * null and the type with either null or "static". Each call ends in one of four full methods:
 * download, upload, reference list or specific reference. Each full method first checks its
 * arguments with VerifyParam, then builds an ApiContext for a named operation and fills its
 * parameters. It then runs the request through apiControl.execute and, except for download, reads
 * the answer from the listener holder after execute returns.
 */
package com.samsung.scsp.framework.storage.data;

import android.content.ContentValues;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.samsung.scsp.error.Logger;
import com.samsung.scsp.framework.core.SContextHolder;
import com.samsung.scsp.framework.core.ScspException;
import com.samsung.scsp.framework.core.api.ApiContext;
import com.samsung.scsp.framework.core.api.ApiControl;
import com.samsung.scsp.framework.core.identity.ScspIdentity;
import com.samsung.scsp.framework.core.listeners.Listeners;
import com.samsung.scsp.framework.core.listeners.ListenersHolder;
import com.samsung.scsp.framework.core.listeners.NetworkStatusListener;
import com.samsung.scsp.framework.core.listeners.ProgressListener;
import com.samsung.scsp.framework.core.util.HashUtil;
import com.samsung.scsp.framework.storage.compat.ApiContextCompat;
import com.samsung.scsp.framework.storage.compat.DefaultResponseListener;
import com.samsung.scsp.framework.storage.compat.FileUtil;
import com.samsung.scsp.framework.storage.compat.ScspExceptionCompat;

import java.io.File;
import java.io.IOException;
import java.util.List;

public final class Files {
    private final Logger logger = Logger.get("Files");
    private SContextHolder scontextHolder;
    private ApiControl apiControl;
    /**
     * Table name sent as "tablename" with upload and both reference requests.
     */
    private String tableName;
    /**
     * Sent as "table_ver" only with the two reference requests, never with upload or download.
     */
    private int tableVersion;
    /**
     * The getStatic* overloads pass this as the type, so their requests carry type "static". The
     * plain overloads pass null, so no "type" entry is added.
     */
    private String defaultType = "static";

    /**
     * Only stores its arguments; nothing is checked or contacted until a request method runs.
     */
    public Files(SContextHolder scontextHolder, ApiControl apiControl, String tableName, int tableVersion) {
        this.scontextHolder = scontextHolder;
        this.apiControl = apiControl;
        this.tableName = tableName;
        this.tableVersion = tableVersion;
    }

    /**
     * This and the overloads below only pass through. An absent ProgressListener or
     * NetworkStatusListener becomes null, and each reference variant picks null or defaultType as
     * the type.
     */
    public void downloadFile(String downloadPath, String url, String fileName)
            throws ScspException {
        downloadFile(downloadPath, url, fileName, null, null);
    }

    public ReferenceList getReferencesIdList(List<String> recordIds)
            throws ScspException {
        return getReferencesIdList(recordIds, null, null, null);
    }

    public ReferenceList getReferencesSpecificBlobHash(String recordId, String blobHash, String columnName)
            throws ScspException {
        return getReferencesSpecificBlobHash(recordId, blobHash, columnName, null, null, null);
    }

    /**
     * Same request as getReferencesIdList, except that defaultType is passed so the server sees
     * type "static".
     */
    public ReferenceList getStaticReferencesIdList(List<String> recordIds)
            throws ScspException {
        return getReferencesIdList(recordIds, defaultType, null, null);
    }


    public ReferenceList getStaticReferencesSpecificBlobHash(String recordId, String blobHash, String columnName)
            throws ScspException {
        return getReferencesSpecificBlobHash(recordId, blobHash, columnName, defaultType, null, null);
    }

    public String uploadFile(String filePath)
            throws ScspException {
        return uploadFile(filePath, null, null);
    }

    public void downloadFile(String downloadPath, String url, String fileName, ProgressListener progressListener)
            throws ScspException {
        downloadFile(downloadPath, url, fileName, progressListener, null);
    }

    public ReferenceList getReferencesIdList(List<String> recordIds, ProgressListener progressListener)
            throws ScspException {
        return getReferencesIdList(recordIds, null, progressListener, null);
    }

    public ReferenceList getReferencesSpecificBlobHash(String recordId, String blobHash, String columnName, ProgressListener progressListener)
            throws ScspException {
        return getReferencesSpecificBlobHash(recordId, blobHash, columnName, null, progressListener, null);
    }

    public ReferenceList getStaticReferencesIdList(List<String> recordIds, ProgressListener progressListener)
            throws ScspException {
        return getReferencesIdList(recordIds, defaultType, progressListener, null);
    }

    public ReferenceList getStaticReferencesSpecificBlobHash(String recordId, String blobHash, String columnName, ProgressListener progressListener)
            throws ScspException {
        return getReferencesSpecificBlobHash(recordId, blobHash, columnName, defaultType, progressListener, null);
    }

    public String uploadFile(String filePath, ProgressListener progressListener)
            throws ScspException {
        return uploadFile(filePath, progressListener, null);
    }

    public void downloadFile(String downloadPath, String url, String fileName, NetworkStatusListener networkStatusListener)
            throws ScspException {
        downloadFile(downloadPath, url, fileName, null, networkStatusListener);
    }

    public ReferenceList getReferencesIdList(List<String> recordIds, NetworkStatusListener networkStatusListener)
            throws ScspException {
        return getReferencesIdList(recordIds, null, null, networkStatusListener);
    }

    public ReferenceList getReferencesSpecificBlobHash(String recordId, String blobHash, String columnName, NetworkStatusListener networkStatusListener)
            throws ScspException {
        return getReferencesSpecificBlobHash(recordId, blobHash, columnName, null, null, networkStatusListener);
    }

    public ReferenceList getStaticReferencesIdList(List<String> recordIds, NetworkStatusListener networkStatusListener)
            throws ScspException {
        return getReferencesIdList(recordIds, defaultType, null, networkStatusListener);
    }

    public ReferenceList getStaticReferencesSpecificBlobHash(String recordId, String blobHash, String columnName, NetworkStatusListener networkStatusListener)
            throws ScspException {
        return getReferencesSpecificBlobHash(recordId, blobHash, columnName, defaultType, null, networkStatusListener);
    }

    public String uploadFile(String filePath, NetworkStatusListener networkStatusListener)
            throws ScspException {
        return uploadFile(filePath, null, networkStatusListener);
    }

    /**
     * Arguments are split between two maps. The url goes into context.parameters, while the
     * download path and file name go into the ContentValues from ApiContextCompat. Nothing comes
     * back: the response goes to a fresh DefaultResponseListener, not a ListenersHolder.
     */
    public void downloadFile(String downloadPath, String url, String fileName, ProgressListener progressListener, NetworkStatusListener networkStatusListener)
            throws ScspException {
        logger.i("download a file: path: " + downloadPath + " url: " + url);
        // Validation runs before any context is created, so bad arguments stop the call before
        // anything is sent.
        VerifyParam.checkValidParamForDownloadFile(downloadPath, url, fileName);
        ApiContext context = ApiContext.create(scontextHolder, "DOWNLOAD_FILE");
        context.parameters.put("url", url);
        ContentValues apiParam = ApiContextCompat.getApiParams(context);
        apiParam.put("PATH_TO_DOWNLOAD", downloadPath);
        apiParam.put("file_name", fileName);
        Listeners listeners = new Listeners();
        listeners.networkStatusListener = networkStatusListener;
        listeners.progressListener = progressListener;
        listeners.responseListener = new DefaultResponseListener();
        apiControl.execute(context, listeners);
    }

    public ReferenceList getReferencesIdList(List<String> recordIds, ProgressListener progressListener, NetworkStatusListener networkStatusListener)
            throws ScspException {
        return getReferencesIdList(recordIds, null, progressListener, networkStatusListener);
    }

    public ReferenceList getReferencesSpecificBlobHash(String recordId, String blobHash, String columnName, ProgressListener progressListener, NetworkStatusListener networkStatusListener)
            throws ScspException {
        return getReferencesSpecificBlobHash(recordId, blobHash, columnName, null, progressListener, networkStatusListener);
    }

    public ReferenceList getStaticReferencesIdList(List<String> recordIds, ProgressListener progressListener, NetworkStatusListener networkStatusListener)
            throws ScspException {
        return getReferencesIdList(recordIds, defaultType, progressListener, networkStatusListener);
    }

    public ReferenceList getStaticReferencesSpecificBlobHash(String recordId, String blobHash, String columnName, ProgressListener progressListener, NetworkStatusListener networkStatusListener)
            throws ScspException {
        return getReferencesSpecificBlobHash(recordId, blobHash, columnName, defaultType, progressListener, networkStatusListener);
    }

    /**
     * Prepares an "UPLOAD_TOKEN" request for the file at filePath and returns the "hash" value
     * from the result. That value is read as a String from the ContentValues the holder returns.
     */
    public String uploadFile(String filePath, ProgressListener progressListener, NetworkStatusListener networkStatusListener)
            throws ScspException {
        logger.i("uploadFile");
        VerifyParam.checkValidParamForUploadFiles(filePath);

        ApiContext context = ApiContext.create(scontextHolder, "UPLOAD_TOKEN");
        // The table name travels in the API params, while the file details below go into
        // context.parameters.
        ApiContextCompat.getApiParams(context).put("tablename", tableName);
        try {
            File file = new File(filePath);
            // Hashing reads the whole file, so it is the step most likely to raise IOException.
            // Any IOException in this block goes to handleLegacyError with IO_EXCEPTION.
            String fileHash = HashUtil.getFileSHA256(file);
            // Validation key binds the file hash to the current identity token
            String validationKey = HashUtil.generateValidationKey(fileHash, ScspIdentity.getToken());

            context.parameters.put("PATH_TO_UPLOAD", filePath);
            context.parameters.put("hash", fileHash);
            context.parameters.put("validation_key", validationKey);
            // Size in bytes from File.length, which gives 0 when the path does not exist or cannot
            // be read.
            context.parameters.put("size", file.length());
            context.parameters.put("content_type", FileUtil.getMimeType(filePath));
        } catch (IOException e) {
            ScspExceptionCompat.handleLegacyError("IOException occurred while preparing upload token parameter",
                    ScspExceptionCompat.LegacyError.IO_EXCEPTION, e);
        }
        // The holder supplies the listeners for execute and keeps the result. That is why
        // getResult is called only after execute returns.
        ListenersHolder holder = ListenersHolder.create(networkStatusListener, progressListener);
        apiControl.execute(context, holder.getListeners());
        // ContentValues.getAsString gives null when the result has no "hash" entry.
        return ((ContentValues) holder.getResult()).getAsString("hash");
    }

    /**
     * Sends the record ids as a JSON payload rather than as parameters. For example, ["a","b"]
     * becomes {"records":[{"record_id":"a"},{"record_id":"b"}]}. The table name, version and
     * optional type go in the API params.
     */
    private ReferenceList getReferencesIdList(List<String> recordIds, String type, ProgressListener progressListener, NetworkStatusListener networkStatusListener)
            throws ScspException {
        logger.i("get Reference");
        VerifyParam.checkValidParamForGetReferencesList(recordIds);
        ApiContext context = ApiContext.create(scontextHolder, "GET_REFERENCES_LIST");
        ContentValues apiParam = ApiContextCompat.getApiParams(context);
        apiParam.put("tablename", tableName);
        // ContentValues has no int overload, so the version is boxed to Integer.
        apiParam.put("table_ver", Integer.valueOf(tableVersion));
        // With a null type the request carries no "type" entry at all, rather than an empty one.
        if (type != null) {
            apiParam.put("type", type);
        }
        JsonObject body = new JsonObject();
        JsonArray records = new JsonArray();

        // Ids are written in list order, and duplicates are kept as separate entries.
        for (String recordId : recordIds) {
            JsonObject record = new JsonObject();
            record.addProperty("record_id", recordId);
            records.add(record);
        }
        body.add("records", records);
        // The body is serialized once, after all records are added, and stored as a string
        // payload.
        context.payload = body.toString();

        ListenersHolder holder = ListenersHolder.create(networkStatusListener, progressListener);
        apiControl.execute(context, holder.getListeners());
        // The holder's result is cast to ReferenceList, so it must be of that type for this call
        // to succeed.
        return (ReferenceList) holder.getResult();

    }

    /**
     * Asks about a single record, blob hash and column. These three go into context.parameters,
     * and unlike the list request there is no JSON payload.
     */
    private ReferenceList getReferencesSpecificBlobHash(String recordId, String blobHash, String columnName, String type, ProgressListener progressListener, NetworkStatusListener networkStatusListener)
            throws ScspException {
        logger.i("get Reference (recordId, " + recordId);

        // Checks all three identifying values before the context is built.
        VerifyParam.checkValidParamForGetReferencesSpecific(recordId, blobHash, columnName);
        ApiContext context = ApiContext.create(scontextHolder, "GET_REFERENCE_SPECIFIC");
        ContentValues apiParam = ApiContextCompat.getApiParams(context);
        apiParam.put("tablename", tableName);
        apiParam.put("table_ver", Integer.valueOf(tableVersion));
        if (type != null) {
            apiParam.put("type", type);
        }
        context.parameters.put("record_id", recordId);
        context.parameters.put("blob_hash", blobHash);
        context.parameters.put("column_name", columnName);

        ListenersHolder holder = ListenersHolder.create(networkStatusListener, progressListener);
        apiControl.execute(context, holder.getListeners());
        return (ReferenceList) holder.getResult();
    }
}
