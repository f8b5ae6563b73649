/*
 * Holds the v3 data API vocabulary: enums for sync result, network type, sync trigger and E2EE
 * state, plus names for parameters, response keys, headers and result codes. Three helpers sit on
 * top of these names. One places a per-record cache file in the app cache directory. Another turns
 * the files array of a response, or of a parsed document, into DownloadUrl objects. The last
 * appends upload ids to an outgoing request body under the files key, reusing any array that is
 * already there.
 */
package com.samsung.scsp.framework.storage.data.api.costant;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.samsung.scsp.framework.storage.data.DocumentVoBase;
import com.samsung.scsp.framework.storage.data.DownloadUrl;
import com.samsung.scsp.framework.storage.data.UploadIds;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import strings.StringUtils;

public class DataApiV3Contract {

    public static final String UPLOAD_FILE_PATH = "upload_file_path";
    public static final String DOWNLOAD_FILE_PATH = "download_file_path";

    /**
     * Both page limits are public static and not final, so any code can reassign them for the
     * whole process.
     */
    public static int DEFAULT_PAGE_LIMIT = 200;
    public static int MAX_PAGE_LIMIT = 1000;

    public enum Result {
        SUCCESS, FAILED
    }

    public enum NetworkType {
        WIFI, MOBILE
    }

    public enum SyncTrigger {
        MANUAL, BY_PUSH, SCHEDULED, BY_APP, OTHER
    }

    public enum E2eeState {
        ON, OFF, NONE
    }

    public interface StatusCode {
        /**
         * 207 is HTTP Multi-Status, used here to mark a request in which only some items
         * succeeded.
         */
        int PARTIAL_SUCCESS = 207;
    }

    public interface Parameter {
        String TABLE_TS_NAME = "timestampColumnName";
        String TABLE_NAME = "tableName";
        String DOCUMENTS = "documents";
        String DELETE_LIST = "deleteList";
        String ID_MODIFIEDAT_ONLY = "idModifiedAtOnly";
        String PAGE_TOKEN = "pageToken";
        String LAST_CHECKPOINT = "lastCheckPoint";
        String LIMIT = "limit";
        String HASH = "hash";
        String SIZE = "size";
        String URL = "url";
        String RANGE_START = "range_start";
        String PATH_TO_DOWNLOAD = "PATH_TO_DOWNLOAD";
        String FILE_NAME = "file_name";
    }

    public interface KEY {
        String HASH = "hash";
        String SIZE = "size";
        String URL = "url";
        String CONTENT_TYPE = "contentType";
        String VALIDATION_KEY = "validationKey";
        String UPLOAD_IDS = "uploadIds";
        String URLS = "urls";
        String UPLOAD_ID = "uploadId";
        String FILES = "files";
        String KEY = "key";
        String STATE = "state";
        String FAILED = "failed";
        String DATA = "data";
        String RECORD_ID = "record_id";
        String UPDATED = "updated";
        String DELETED = "deleted";
        String ID = "id";
        String CHECKPOINT = "checkPoint";
        String HAS_NEXT = "hasNext";
        String NEXT_PAGETOKEN = "nextPageToken";
        String DOCUMENTS = "documents";
        String DELETED_AT = "deletedAt";
        String SERVER_PUBLISHED_AT = "serverPublishedAt";
        String E2EE_DATA = "e2ee_data";
        String EVENTS = "events";
        String DOCUMENT = "document";
        String DOCUMENT_ID = "documentId";
        String DOCUMENT_DELETED_AT = "documentDeletedAt";
        String DOWNLOAD_URLS = "downloadUrls";
        String NEED_TO_DECRYPT = "needToDecrypt";
        String CONTENT_RANGE = "content_range";
        String PAGING_STARTED_AT = "pagingStartedAt";
        String RESULTS = "results";
    }

    public interface Header {
        String SERVICE_KEY_ID = "x-sc-service-key-id";
        String PUSH_ID = "x-sc-push-id";
        String SYNC_ID = "x-sc-sync-id";
        String INVOKER = "x-sc-invoker";
        String E2EE_STATE = "x-sc-e2ee-state";
    }

    public interface RCODE {
        int NOT_SUPPORTED_API = 90300002;
        int HASH_VALIDATION_FAILURE = 70000100;
    }

    /**
     * The file sits directly in the app's cache directory and is named from the record id with a
     * ".txt" suffix added by StringUtils.addSuffix, so equal record ids map to the same file.
     */
    public static File getDownloadCacheFile(Context context, String recordId) {
        return new File(context.getCacheDir() , StringUtils.addSuffix(recordId, ".txt"));
    }

    /**
     * Gson's JsonObject.get returns null when the files key is absent, so a response without that
     * key throws here instead of returning an empty list. An empty array yields an empty list, and
     * otherwise each element is deserialized into one DownloadUrl, in array order.
     */
    public static List<DownloadUrl> getDownloadUrls(JsonObject responseBody) {
        List<DownloadUrl> urls = new ArrayList<>();
        JsonArray files = responseBody.get(KEY.FILES).getAsJsonArray();
        if (files.size() > 0) {
            Gson gson = new Gson();
            for (JsonElement e : files) {
                urls.add(gson.fromJson(e, DownloadUrl.class));
            }
        }
        return urls;
    }

    /**
     * Returns the document's own files list, so changes to the result also change the document.
     */
    public static List<DownloadUrl> getDownloadUrls(DocumentVoBase v) {
        return v.files;
    }

    /**
     * Adds one entry per uploaded file to the body's files array and preserves any entries already
     * present. For example, with two uploads where the second is duplicated, the array gains two
     * objects, both with key and hash, and only the first carrying uploadId.
     */
    public static void addUploadIds(JsonObject send, UploadIds uploadIds) {
        final JsonArray uploaded = send.has(DataApiV3Contract.KEY.FILES) ? send.getAsJsonArray(DataApiV3Contract.KEY.FILES) : new JsonArray();
        // The new array is attached before it is filled; because the body holds a reference to it,
        // the additions made in the loop still land in the request.
        if (!send.has(DataApiV3Contract.KEY.FILES)) {
            send.add(DataApiV3Contract.KEY.FILES, uploaded);
        }
        // Fails early when the record id is missing
        send.get(DataApiV3Contract.KEY.RECORD_ID).getAsString();
        for (UploadIds.Uploaded u : uploadIds.uploadedList) {
            JsonObject file = new JsonObject();
            file.addProperty(KEY.KEY, u.key);
            file.addProperty(KEY.HASH, u.hash);
            // A duplicated file is sent with only its key and hash, because no uploadId is
            // attached for it.
            if (!u.isDuplicated) {
                file.addProperty(KEY.UPLOAD_ID, u.uploadId);
            }
            uploaded.add(file);
        }
    }

}
