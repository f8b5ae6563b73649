/*
 * Defines the string keys used in data API requests and responses, grouped into nested interfaces,
 * along with static helpers that build and read a per-record ContentValues. createDataItem fills
 * one item with a server id, a local id, a timestamp and the new and deleted flags. The getters
 * and setters below read and write that item through the same keys, so callers never handle the
 * private key names directly. isNew and isDeleted treat a missing flag as false, while the Long
 * and String getters return whatever ContentValues yields for a missing key.
 */
package com.samsung.scsp.framework.storage.data.api.costant;

import android.content.ContentValues;

import java.util.UUID;

public class DataApiContract {

    public static final String UPLOAD_ITEM = "uploadItem";
    public static final String DOWNLOAD_ITEM = "downloadItem";
    public static final String RESULT = "result";

    public static final String SERVER_ID = "serverId";
    public static final String TIME_STAMP = "timeStamp";

    public static final String UPLOAD_FILE_PATH = "upload_file_path";
    public static final String DOWNLOAD_FILE_PATH = "download_file_path";

    /**
     * These three keys are private, so the new flag, local id and deleted flag are only reachable
     * through the accessors in this class.
     */
    private static final String NEW = "new";
    private static final String LOCAL_ID = "localId";
    private static final String DELETED = "deleted";

    public static final long INIT_TIME = 1000000000000L; //2001-09-09


    public interface Parameter {
        String CONDITION = "condition";
        String COLUMN_NAME = "column_name";
        String VALIDATION_KEY = "validation_key";
        String TOTAL = "total";
        String SIZE = "size";
        String FREE = "free";
        String CID = "cid";
        String CONTENT_TYPE = "content_type";
        String CONTENT_RANGE = "content_range";
        String QUOTA_CHECK = "quota_check";
        String PARTIAL_UPDATE = "partial_update";
        String RCODE = "rcode";
        String RMSG = "rmsg";
        String TYPE = "type";
        String FILE_NAME = "file_name";
        String HASH = "hash";
        String BLOB_HASH = "blob_hash";
        String TABLE_NAME_PARM = "tablename";
        String TABLE_VER_PARM = "table_ver";
        String TABLE_NAMES = "table_names";
        String TABLE_MODIFYTIME_PARM = "modifyTime";
        String LIMIT_PARM = "limit";
        String OFFSET_PARM = "offset";
        String META_PARM = "meta";
        String SYNCED_TIMESTAMP_PARM = "synced_timestamp";
        String INIT_TIMESTAMP_PARM = "init_timestamp";
        String CHANGED_AFTER_PARM = "changed_after";
        String UPSERT_PARM = "upsert";
        String DELETE_ITEMS = "deleteItems";
        String SELECT_PARM = "select";
        String NEXT_OFFSET = "next_offset";
        String URL = "url";
        String COLD_STARTABLE = "coldStartable";
        String RECORD_ID_PARM = "record_id";
        String TOTAL_SIZE = "total_size";
        String RANGE_START = "range_start";
        String PATH_TO_UPLOAD = "PATH_TO_UPLOAD";
        String PATH_TO_DOWNLOAD = "PATH_TO_DOWNLOAD";
        String IMAGE_RESIZED = "image_resized";
        String UPLOAD_TOKEN = "upload_token";
        String INCLUDE_OWN_CHANGES = "include_own_changes";
        String INCLUDE_DELETED_ITEMS = "include_deleted_items";
    }

    public interface KEY {
        String REFERENCES = "references";
        String DELETED = "deleted";
        String RECORDS = "records";
        String FAIL_RECORDS = "failed_records";
        String RECORD_ID = "record_id";
        String EXPIRY = "expiry";
        String DOWNLOAD_COUNT = "download_count";
        String META = "meta";
        String RCODE = "rcode";
        String RMSG = "rmsg";
    }

    public interface RESPONSE {
        String NEXT_SYNCTIME = "next_synctime";
        String SERVER_TIMESTAMP = "serverTimestamp";
    }

    /**
     * A null serverId marks the item as new and gives it a freshly generated random UUID as its
     * server id. Any other value marks it as not new and keeps the id as given. For example,
     * createDataItem(null, 5, t, false) yields new=true and a UUID server id, while
     * createDataItem("abc", 5, t, false) yields new=false and serverId "abc".
     */
    public static ContentValues createDataItem(String serverId, long localId, long timeStamp, boolean deleted) {
        ContentValues item = new ContentValues();
        if (serverId == null) {
            item.put(NEW, Boolean.TRUE);
            item.put(DataApiContract.SERVER_ID, UUID.randomUUID().toString());
        } else {
            item.put(NEW, Boolean.FALSE);
            item.put(DataApiContract.SERVER_ID, serverId);
        }
        item.put(LOCAL_ID, localId);
        item.put(TIME_STAMP, timeStamp);
        item.put(DELETED, deleted);
        return item;
    }

    public static String getServerId(ContentValues item) {
        return item.getAsString(DataApiContract.SERVER_ID);
    }
    /**
     * Reads the same SERVER_ID key as getServerId, so both methods always return the same value.
     */
    public static String getKey(ContentValues item) {
        return item.getAsString(DataApiContract.SERVER_ID);
    }
    /**
     * ContentValues.getAsLong returns null when the key is absent, so callers must handle a null
     * Long rather than a primitive.
     */
    public static Long getLocalId(ContentValues item) {
        return item.getAsLong(LOCAL_ID);
    }
    public static Long getTimeStamp(ContentValues item) {
        return item.getAsLong(TIME_STAMP);
    }
    public static String getUploadFilePath(ContentValues item) {
        return item.getAsString(DataApiContract.UPLOAD_FILE_PATH);
    }
    public static String getDownloadFilePath(ContentValues item) {
        return item.getAsString(DataApiContract.DOWNLOAD_FILE_PATH);
    }

    /**
     * Falls back to FALSE when the flag was never stored or cannot be read as a boolean, so items
     * not built by createDataItem count as not new.
     */
    public static Boolean isNew(ContentValues item) {
        Boolean val = item.getAsBoolean(NEW);
        if (val != null) {
            return val;
        } else {
            return Boolean.FALSE;
        }
    }
    /**
     * Like isNew, a missing deleted flag reads as FALSE.
     */
    public static Boolean isDeleted(ContentValues item) {
        Boolean val = item.getAsBoolean(DELETED);
        if (val != null) {
            return val;
        } else {
            return Boolean.FALSE;
        }
    }
    public static void setDeleted(ContentValues item, boolean deleted) {
        item.put(DELETED, deleted);
    }
    public static void setIsNew(ContentValues item, boolean isNew) {
        item.put(NEW, isNew);
    }
    /**
     * Returns the same item it was given, so the call can be chained or used inline.
     */
    public static ContentValues setLocalId(Long localId, ContentValues item) {
        item.put(LOCAL_ID, localId);
        return item;
    }

    /**
     * These codes have the same values as FileApiContract.RCODE.
     */
    public interface RCODE {
        long FILE_IS_TOO_LARGE = 108601;
        long DEDUPLICATED = 100001;
    }
}
