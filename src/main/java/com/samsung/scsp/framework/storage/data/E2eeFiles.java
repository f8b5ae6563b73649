/*
 * Uploads and downloads a table's end-to-end-encrypted files by building an ApiContext for a named
 * API and handing it to ApiControl together with the caller's listeners. Each request reads the
 * E2EE state and service key id through synchronized getters, so patchE2eeState and
 * patchServiceKeyId, called from other threads, affect every request built after them. An upload
 * hashes the source file with SHA-256 before sending and re-hashes it after ApiControl returns,
 * failing if the two differ. Only after that check does it read the UploadIds from the listener
 * holder. A download passes the target path and file name as API parameters and attaches a default
 * response listener.
 */
package com.samsung.scsp.framework.storage.data;

import android.content.ContentValues;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.samsung.scsp.common.Invoker;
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
import com.samsung.scsp.framework.core.util.StringUtil;
import com.samsung.scsp.framework.storage.compat.ApiContextCompat;
import com.samsung.scsp.framework.storage.compat.DefaultResponseListener;
import com.samsung.scsp.framework.storage.compat.FileUtil;
import com.samsung.scsp.framework.storage.compat.ScspExceptionCompat;
import com.samsung.scsp.framework.storage.data.api.costant.DataApiV3Contract;
import com.samsung.scsp.framework.storage.data.api.job.E2eeApiContextCompat;

import java.io.File;
import java.io.IOException;
import java.util.Optional;

public final class E2eeFiles {

    private final Logger logger = Logger.get("E2eeFiles");

    private SContextHolder scontextHolder;
    private ApiControl apiControl;
    private String serviceKeyId;
    /**
     * Read and written only through the synchronized getter and patch method, and read fresh for
     * every request instead of being fixed at construction.
     */
    private DataApiV3Contract.E2eeState e2eeState;
    private String tableName;
    private int tableVersion;
    private String syncId;
    /**
     * May be null; createE2eeApiContext then hands null to Invoker as the trigger name.
     */
    private DataApiV3Contract.SyncTrigger syncTrigger;
    private String defaultType = "static";
    private String pushId;

    /**
     * Stores every argument as given without checking it; per-call arguments are validated later
     * in VerifyE2eeParam.
     */
    public E2eeFiles(SContextHolder scontextHolder, ApiControl apiControl, String tableName, int tableVersion, DataApiV3Contract.E2eeState e2eeState, String serviceKeyId, String syncId, String pushId, DataApiV3Contract.SyncTrigger syncTrigger) {
        this.scontextHolder = scontextHolder;
        this.apiControl = apiControl;
        this.tableName = tableName;
        this.tableVersion = tableVersion;
        this.e2eeState = e2eeState;
        this.serviceKeyId = serviceKeyId;
        this.syncId = syncId;
        this.pushId = pushId;
        this.syncTrigger = syncTrigger;
    }

    /**
     * Builds the context for one API call. The Invoker first gets the account app id, app version
     * and trigger name, then is set with the holder's application id and version. State and
     * service key id are read at call time, so the request reflects any earlier patch.
     */
    private ApiContext createE2eeApiContext(String api) {
        Invoker invoker = new Invoker(scontextHolder.scontext.getAccountInfoSupplier().getAppId(),
                scontextHolder.scontext.getAppVersion(),
                Optional.ofNullable(syncTrigger).map(trigger -> trigger.name()).orElse(null));
        invoker.set(scontextHolder.applicationId, scontextHolder.version);
            return E2eeApiContextCompat.create(scontextHolder, api, getE2eeState(),
                    getServiceKeyId(), syncId, pushId, invoker);
    }

    /**
     * API for the task of upload E2ee File in sdk to fds
     *
     * @param documentId file(document) id
     * @param key Key within a file document
     * @param filePath the file path of the upload file
     * @param uploadPath path of the file actually uploaded instead of filePath (optional)
     * @param progressListener the file upload progress listener (optional)
     * @param networkStatusListener the network status listener (optional)
     * @return uploadIds - {@link UploadIds}
     * @throws ScspException the SCSP exception
     */
    public UploadIds uploadFile(String documentId, String key, String filePath, String uploadPath
            , ProgressListener progressListener, NetworkStatusListener networkStatusListener)
            throws ScspException {
        // Logs only the document id and whether an alternate upload path was given, not the paths
        // themselves.
        logger.i("uploadFile: " + documentId + "," + !StringUtil.isEmpty(uploadPath));

        DataApiV3Contract.E2eeState e2eeState = getE2eeState();
        // Argument checks run before any hashing or network work, so bad input fails without
        // reading the file.
        VerifyE2eeParam.checkForUploadFile(e2eeState, documentId, key, filePath, uploadPath);

        // Result keeps the pre-upload hash so it can be compared with a second hash after the
        // transfer.
        Result result = new Result();

        ApiContext apiContext = createE2eeApiContext("UPLOAD_FILES");
        apiContext.parameters.put("tableName", tableName);

        try {
            // Hash, size and MIME type all come from filePath, while the path handed on as
            // PATH_TO_UPLOAD is uploadPath when it is non-empty. For example, filePath a.jpg with
            // uploadPath a.enc passes a.enc on, described by the hash and size of a.jpg.
            String pathToUpload = StringUtil.isEmpty(uploadPath) ? filePath : uploadPath;

            File file = new File(filePath);
            result.hash = HashUtil.getFileSHA256(filePath);

            // The validation key is derived from the file hash and the current identity token.
            String validationKey = HashUtil.generateValidationKey(result.hash, ScspIdentity.getToken());
            long fileByteLength = file.length();
            String contentType = FileUtil.getMimeType(filePath);
            // The payload is a files array holding one entry that describes this file; hash and
            // size are also repeated as request parameters.
            JsonObject file1 = new JsonObject();
            file1.addProperty("documentId", documentId);
            file1.addProperty("key", key);
            file1.addProperty("hash", result.hash);
            file1.addProperty( "size", fileByteLength);
            file1.addProperty("contentType", contentType);
            file1.addProperty("validationKey", validationKey);

            JsonArray fileArray = new JsonArray();
            fileArray.add(file1);
            JsonObject json = new JsonObject();
            json.add("files", fileArray);

            apiContext.payload = json.toString();
            apiContext.parameters.put("hash", result.hash);
            apiContext.parameters.put("size", fileByteLength);
            apiContext.parameters.put("PATH_TO_UPLOAD", pathToUpload);
            // When E2EE is ON the content type is forced to application/octet-stream; otherwise
            // the MIME type detected from filePath is sent.
            apiContext.parameters.put("content_type", getE2eeState() == DataApiV3Contract.E2eeState.ON ? "application/octet-stream" : contentType);

        } catch (IOException e) {
            // IO failures while hashing, sizing or typing the file go to the legacy error handler
            // as IO_EXCEPTION.
            ScspExceptionCompat.handleLegacyError("IOException occurred while preparing upload token parameter", ScspExceptionCompat.LegacyError.IO_EXCEPTION, e);
        }

        // The holder merges the optional caller listeners and collects the API result, which is
        // read back after execute returns.
        ListenersHolder layers = ListenersHolder.create(networkStatusListener, progressListener);
        apiControl.execute(apiContext, layers.getListeners());

        // A second hash after the transfer detects a file that changed during upload: a read
        // failure maps to code 60000000 and a hash mismatch to 70000100.
        String checkHash;
        try {
            checkHash = HashUtil.getFileSHA256(filePath);
        } catch (IOException e) {
            throw new ScspException(60000000, "file hash recalculation failure after upload complete");
        }
        if (!result.hash.equals(checkHash)) {
            throw new ScspException(70000100, "file was changed during server upload");
        }
        // The result is read only after the hash check passes, so a changed file produces an
        // exception and no ids.
        result.uploadIds = (UploadIds) layers.getResult();


        logger.i("uploadFile: " + " uploadIds - " +result.uploadIds.uploadedList.size());
        return result.uploadIds;
    }

    /**
     * API for the task of download E2ee file in sdk from fds
     *
     * @param path path to download
     * @param url URL to download
     * @throws ScspException
     */
    public void downloadFile(String path, String url, String name) throws ScspException {
        // Delegates with both listeners null.
        downloadFile(path, url, name, null, null);
    }

    /**
     * API for the task of download E2ee file in sdk from fds
     *
     * @param path path to download
     * @param url URL to download
     * @param progressListener download progress listener (optional)
     * @throws ScspException
     */
    public void downloadFile(String path, String url, String name
            , ProgressListener progressListener) throws ScspException {
        // Delegates with no network status listener.
        downloadFile(path, url, name, progressListener, null);
    }

    /**
     * API for the task of download E2ee file in sdk from fds
     *
     * @param path path to download
     * @param url URL to download
     * @param networkStatusListener the network status listener (optional)
     * @throws ScspException
     */
    public void downloadFile(String path, String url, String name,
            NetworkStatusListener networkStatusListener) throws ScspException {
        // Delegates with no progress listener.
        downloadFile(path, url, name, null, networkStatusListener);
    }

    public void downloadFile(String path, String url, String name,
            ProgressListener progressListener, NetworkStatusListener networkStatusListener)
            throws ScspException {
        // Unlike uploadFile, this logs the full path and URL.
        logger.i("download a file: path: " + path + " url: " + url);

        DataApiV3Contract.E2eeState e2eeState = getE2eeState();
        // Validates state and arguments before the request context is built.
        VerifyE2eeParam.checkForDownloadFile(e2eeState, path, url, name);

        String apiName = "DOWNLOAD_FILE";
        ApiContext apiContext = createE2eeApiContext(apiName);
        apiContext.parameters.put("url", url);
        // The url goes in through parameters.put, while PATH_TO_DOWNLOAD and file_name are written
        // into the ContentValues obtained through ApiContextCompat.
        ContentValues params = ApiContextCompat.getApiParams(apiContext);
        params.put("PATH_TO_DOWNLOAD", path);
        params.put("file_name", name);
        Listeners listeners = new Listeners();
        listeners.networkStatusListener = networkStatusListener;
        listeners.progressListener = progressListener;
        // The method returns nothing, so finishing without a ScspException is the only success
        // signal the caller gets.
        listeners.responseListener = new DefaultResponseListener();
        apiControl.execute(apiContext, listeners);
    }

    /**
     * Synchronized with getE2eeState, so every request built after this call sees the new state.
     */
    public synchronized void patchE2eeState(DataApiV3Contract.E2eeState e2eeState) {
        this.e2eeState = e2eeState;
    }

    /**
     * Synchronized with getServiceKeyId; the new id applies to requests built after this call.
     */
    public synchronized void patchServiceKeyId(String serviceKeyId) {
        this.serviceKeyId = serviceKeyId;
    }

    private synchronized String getServiceKeyId() {
        return this.serviceKeyId;
    }

    private synchronized DataApiV3Contract.E2eeState getE2eeState() {
        return this.e2eeState;
    }

    /**
     * The private constructor limits creation to E2eeFiles; it pairs the pre-upload hash with the
     * ids read back after upload.
     */
    public static class Result {
        UploadIds uploadIds;
        String hash;

        private Result() {
        }
    }
}
