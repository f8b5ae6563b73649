/*
 * Collects the string and numeric constants of a drive API into nested interfaces, so that code
 * elsewhere can refer to operation names, request and response keys, result codes, item kinds,
 * delete modes and search operators by name rather than by literal. Every field in an interface is
 * implicitly public static final, so each one is a compile-time constant that gets inlined into
 * the code that uses it. The outer class has no state and no methods and serves only as a
 * namespace. Changing a value therefore changes what every user sends or matches, and those users
 * must be recompiled to see the change.
 */
package com.samsung.android.sdk.scloud.api.drive;

public class DriveApiContract {

    /**
     * Operation identifiers. The string value, not the field name, is what gets compared, and some
     * values differ from their names: DOWNLOAD_FILE holds "DOWNLOAD_BINARY" and UPDATE_FILE holds
     * "UPDATE_DATA".
     */
    public interface SERVER_API {
        String LIST_FILES = "LIST_FILES";
        String LIST_FILES_WITHOUT_PAGING = "LIST_FILES_WITHOUT_PAGING";
        String EOF_FILE_LIST = "EOF_FILE_LIST";
        String GET_FILE_META = "GET_FILE_META";
        String GET_TRASHED_FILE_META = "GET_TRASHED_FILE_META";
        String CREATE_FILE = "CREATE_FILE";
        String DOWNLOAD_FILE = "DOWNLOAD_BINARY";
        String EOF_DOWNLOAD_FILE = "EOF_DOWNLOAD_FILE";
        String DOWNLOAD_TRASHED_THUMBNAIL = "DOWNLOAD_TRASHED_THUMBNAIL";
        String UPDATE_FILE = "UPDATE_DATA";
        String UPDATE_BINARY = "UPDATE_BINARY";
        String BATCH_PROCESSING = "BATCH_PROCESSING";
        String DELETE_FILE = "DELETE_FILE";
        String GET_CHANGE = "GET_CHANGE";
        String GET_CHANGE_WITHOUT_PAGING = "GET_CHANGE_WITHOUT_PAGING";
        String LIST_REVISIONS = "LIST_REVISIONS";
        String GET_REVISION = "GET_REVISION";
        String DOWNLOAD_REVISION_BINARY = "DOWNLOAD_REVISION_BINARY";
        String GET_START_CHANGE_POINT = "GET_START_CHANGE_POINT";
        String EMPTY_TRASH = "EMPTY_TRASH";
        String RESTORE_TRASHED_FILE = "RESTORE_TRASHED_FILE";
        String UPLOAD_CHECK = "UPLOAD_CHECK";
        String SEARCH_CATEGORY = "SEARCH_CATEGORY";
        String SEARCH_NAME = "SEARCH_NAME";
        String GET_DOWNLOAD_URL = "GET_DOWNLOAD_URL";
        String LIST_TRASHED_FILE = "LIST_TRASHED_FILE";
        /**
         * Must be referenced by this exact field name; its value spells WITHOUT_PAGING in full.
         */
        String LIST_TRASHED_FILE_WITOUT_PAGING = "LIST_TRASHED_FILE_WITHOUT_PAGING";
        String LIST_CHILDREN_WITHOUT_PAGING = "LIST_CHILDREN_WITHOUT_PAGING";
        String LIST_CHILDREN = "LIST_CHILDREN";
        String LIST_WITH_LIMIT = "LIST_WITH_LIMIT";
        String DOWNLOAD_THUMBNAIL = "DOWNLOAD_THUMBNAIL";
        String EOF_DOWNLOAD_THUMBNAIL = "EOF_DOWNLOAD_THUMBNAIL";
        String UPLOAD_TOKEN = "UPLOAD_TOKEN";
    }

    /**
     * Keys mix upper-case tokens with camelCase and snake_case names, and matching is
     * case-sensitive, so DATE's "Date" is distinct from "date".
     */
    public interface Parameter {
        String IS_EOF = "IS_EOF";
        String RANGE_START = "RANGE_START";
        String URL = "url";
        String RCODE = "rcode";
        String DATE = "Date";

        String FIELD = "field";
        String QUERY = "query";
        String ORDER_BY = "orderBy";
        String ACTION = "action";
        String VALUE = "value";
        String FROM = "from";

        String FILE_ID = "fileId";
        String FILES = "files";
        String FILE_LIST = "file_list";
        String CONTENT_RANGE = "content_range";
        String CONTENT_TYPE = "content_type";
        String PATH_TO_DOWNLOAD = "PATH_TO_DOWNLOAD";
        String PATH_TO_UPLOAD = "PATH_TO_UPLOAD";
        String TOKEN = "token";
        String TOTAL_SIZE = "TOTAL_SIZE";
        String CHECKSUM = "checksum";
        String HASH = "hash";
        String OPERATOR = "operator";
        String EXT = "ext";
        String CURRENT_REVISION = "currentRevision";
        String REVISIONS = "revisions";
        String REVISION = "revision";
        String START_CHANGE_POINT = "startChangePoint";
        String NEXT_CHANGE_POINT = "nextChangePoint";
        String CHANGES = "changes";
        String QUOTA = "quota";
        String SIZE = "size";
        String FREE = "free";
        String PUSH_EXPIRE_TIME = "push_expire_time";
        String EXCLUDE_OWN_CHANGES = "excludeOwnChanges";
        String UPLOAD_TOKEN = "upload_token";
        /**
         * Unlike its neighbours, this is a value rather than a key: a JSON media type with a UTF-8
         * charset.
         */
        String CONTENT_TYPE_JSON = "application/json;charset=UTF-8";

        String NEXT_OFFSET = "nextOffset";
        String OFFSET = "offset";
        String FAVORITE = "favorite";
        String MODIFIED_TIME = "modifiedTime";
        String MIME_TYPE = "mimeType";
        String PARENT = "parent";
        String PERMANENTLY = "permanently";
        String RESTORE_ALLOWED_ONLY = "restoreAllowedOnly";
        String TAGS = "tags";
        String TYPE = "type";
        String CREATED_TIME = "createdTime";
        String TOTAL = "total";
        String IFMATCH = "ifMatch";
        String NAME = "name";
        String LIMIT = "limit";
    }

    /**
     * Result codes are declared as long, so comparing them against a long code needs no cast.
     */
    public interface RCODE {
        long DEDUPLICATED = 100001;
        long FILE_IS_TOO_LARGE = 108601;
    }

    /**
     * Item kinds, given as lower-case strings.
     */
    public interface TYPE {
        String FILE = "file";
        String FOLDER = "folder";
    }

    /**
     * Delete modes, given as camelCase strings.
     */
    public interface DELETE {
        String TRASHED_ONLY = "trashedOnly";
        String FORCED = "forced";
    }

    /**
     * EQUAL and MATCH are comparison operators, while CATEGORY and NAME are the field names they
     * apply to; CATEGORY keeps its leading underscore.
     */
    public interface SEARCH_OPERATOR {
        String EQUAL = "equal";
        String MATCH = "match";
        String CATEGORY = "_category";
        String NAME = "name";
    }
}
