/*
 * Defines the string keys and helpers shared by the data API. Static methods read and write a
 * record's server id, local id, timestamp, and deleted and new flags inside a ContentValues.
 * Nested interfaces hold operation names, request parameter keys, response JSON keys and result
 * codes. The operation names are the keys that both DataApiImpl and DataApiControlImpl register
 * under.
 */
package com.samsung.android.sdk.scloud.decorator.data.api.costant;

import android.content.ContentValues;

import java.util.UUID;

public class DataApiContract implements SyncContract {

    public static final String UPLOAD_FILE_PATH = "upload_file_path";
    public static final String DOWNLOAD_FILE_PATH = "download_file_path";

    public static final String SERVER_ID = "serverId";
    /**
     * Kept private, so the local id and the deleted and new flags are reached only through the
     * helpers below, which also supply defaults.
     */
    private static final String LOCAL_ID = "localId";
    public static final String TIME_STAMP = "timeStamp";
    private static final String DELETED = "deleted";
    private static final String NEW = "new";

    public static final long INIT_TIME = 1_000_000_000_000L;

    public static final String UPLOAD_ITEM = "uploadItem";
    public static final String DOWNLOAD_ITEM = "downloadItem";
    public static final String RESULT = "result";

    /**
     * A null serverId marks the item as new and assigns a random UUID string, so every item built
     * here carries a server id. For example, (null, 7, t, false) yields new=true and a fresh UUID,
     * while ("abc", 7, t, false) keeps "abc" with new=false.
     */
    public static ContentValues createDataItem(String serverId, long localId, long timeStamp, boolean isDeleted) {
        ContentValues data = new ContentValues();
        if (serverId == null) {
            data.put(NEW, true);
            data.put(SERVER_ID, UUID.randomUUID().toString());
        } else {
            data.put(NEW, false);
            data.put(SERVER_ID, serverId);
        }
        data.put(LOCAL_ID, localId);
        data.put(TIME_STAMP, timeStamp);
        data.put(DELETED, isDeleted);
        return data;
    }

    /**
     * Same lookup as getServerId; the delete batching uses it as each record's record_id.
     */
    public static String getKey(ContentValues item) {
        return item.getAsString(SERVER_ID);
    }

    public static String getServerId(ContentValues item) {
        return item.getAsString(SERVER_ID);
    }

    /**
     * Returns null when the key is absent, as ContentValues.getAsLong does.
     */
    public static Long getLocalId(ContentValues item) {
        return item.getAsLong(LOCAL_ID);
    }

    /**
     * Changes the given item and returns that same instance.
     */
    public static ContentValues setLocalId(Long id, ContentValues item) {
        item.put(LOCAL_ID, id);
        return item;
    }

    public static Long getTimeStamp(ContentValues item) {
        return item.getAsLong(TIME_STAMP);
    }

    /**
     * A missing or null flag reads as false, so callers never get null.
     */
    public static Boolean isDeleted(ContentValues item) {
        Boolean deleted = item.getAsBoolean(DELETED);
        return deleted != null ? deleted : false;
    }

    public static Boolean isNew(ContentValues item) {
        Boolean isNew = item.getAsBoolean(NEW);
        return isNew != null ? isNew : false;
    }

    public static void setDeleted(ContentValues item, boolean isDeleted) {
        item.put(DELETED, isDeleted);
    }

    public static void setIsNew(ContentValues item, boolean isNew) {
        item.put(NEW, isNew);
    }

    public static String getUploadFilePath(final ContentValues working) {
        return working.getAsString(UPLOAD_FILE_PATH);
    }

    public static String getDownloadFilePath(final ContentValues working) {
        return working.getAsString(DOWNLOAD_FILE_PATH);
    }

    public interface SERVER_API {
        String UPLOAD_CHECK = "UPLOAD_CHECK";

        String LIST = "LIST";
        String LIST_WITHOUT_PAGING = "LIST_WITHOUT_PAGING";
        String DOWNLOAD = "DOWNLOAD";
        String DOWNLOAD_FILE = "DOWNLOAD_FILE";
        String GET_REFERENCES_LIST = "GET_REFERENCES_LIST";
        String GET_REFERENCES_SPECIFIC = "GET_REFERENCE_SPECIFIC";
        String DELETE = "DELETE";
        String INITIALIZE_TABLE = "INITIALIZE_TABLE";

        String UPLOAD = "UPLOAD";
        String UPLOAD_TOKEN = "UPLOAD_TOKEN";
    }

    /**
     * Keys for apiParams and contentParam entries. Some are written by the request flows
     * themselves, such as RANGE_START and TOTAL_SIZE parsed from a content range, and OFFSET_PARM
     * copied from NEXT_OFFSET while paging.
     */
    public interface Parameter {
        String QUOTA_CHECK = "quota_check";
        String DELETE_ITEMS = "deleteItems";
        String RECORD_ID_PARM = "record_id";

        String LIMIT_PARM = "limit";
        String OFFSET_PARM = "offset";
        String INCLUDE_DELETED_ITEMS = "include_deleted_items";
        String INIT_TIMESTAMP_PARM = "init_timestamp";
        String SYNCED_TIMESTAMP_PARM = "synced_timestamp";
        String CHANGED_AFTER_PARM = "changed_after";
        String BLOB_HASH = "blob_hash";
        String TABLE_NAME_PARM = "tablename";
        String SELECT_PARM = "select";
        String TABLE_NAMES = "table_names";
        String UPSERT_PARM = "upsert";
        String PARTIAL_UPDATE = "partial_update";

        /**
         * Looked up in apiParams during delete; its value there names the JSON property that
         * carries each record's timestamp.
         */
        String TABLE_MODIFYTIME_PARM = "modifyTime";

        String NEXT_OFFSET = "next_offset";

        String META_PARM = "meta";

        /**
         * A content type value, not a key like its neighbours.
         */
        String CONTENT_TYPE_JSON = "application/json;charset=UTF-8";
        String CONTENT_TYPE = "content_type";
        String CONTENT_RANGE = "content_range";
        String COLUMN_NAME = "column_name";
        String CONDITION = "condition";
        String COLD_STARTABLE = "coldStartable";

        String RMSG = "rmsg";
        String RCODE = "rcode";

        String URL = "url";
        String RANGE_START = "range_start";
        String TOTAL_SIZE = "total_size";
        String SIZE = "size";
        String CID = "cid";
        String PATH_TO_UPLOAD = "PATH_TO_UPLOAD";
        String PATH_TO_DOWNLOAD = "PATH_TO_DOWNLOAD";
        String PAYLOAD = "PAYLOAD";
        String HASH = "hash";
        String CHECKSUM = "checksum";
        String TOTAL = "total";
        String FREE = "free";
        String UPLOAD_TOKEN = "upload_token";

        String IMAGE_RESIZED = "image_resized";
        String FILE_NAME = "file_name";

        String TABLE_VER_PARM = "table_ver";
        String INCLUDE_OWN_CHANGES = "include_own_changes";

        String TYPE = "type";
    }

    /**
     * JSON field names in request and response bodies. RECORDS and META are read when merging list
     * pages, and RECORD_ID is written into delete bodies.
     */
    public interface KEY {
        String META = "meta";
        String RCODE = "rcode";
        String RMSG = "rmsg";
        String RECORDS = "records";
        String RECORD_ID = "record_id";
        String DELETED = "deleted";
        String EXPIRY = "expiry";
        String REFERENCES = "references";
        String DOWNLOAD_COUNT = "download_count";
        String FAIL_RECORDS = "failed_records";
    }

    /**
     * Server result codes; DEDUPLICATED makes the upload flow report completion without sending
     * data.
     */
    public interface RCODE {
        long DEDUPLICATED = 100001;
        long FILE_IS_TOO_LARGE = 108601;
    }

    public interface RESPONSE {
        String NEXT_SYNCTIME = "next_synctime";
    }
}
