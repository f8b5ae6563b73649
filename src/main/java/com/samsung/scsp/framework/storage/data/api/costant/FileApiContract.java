/*
 * Names the request parameters and result codes for the file API, as nested interfaces of string
 * and numeric constants.
 */
package com.samsung.scsp.framework.storage.data.api.costant;

public class FileApiContract {
    public interface Parameter {
        String VALIDATION_KEY = "validation_key";
        String SIZE = "size";
        String PATH = "path";
        String HASH = "hash";
        String CID = "cid";
        String CONTENT_TYPE = "content_type";
        String CONTENT_RANGE = "content_range";
        String RCODE = "rcode";
        String RMSG = "rmsg";
        String FILE_PATH = "filePath";
        String MIME_TYPE = "mimeType";
        String FREE = "free";
        String TOTAL = "total";
        String QUOTA = "quota";
        /**
         * RANGE_START and LENGTH are upper-case values, unlike the snake_case parameters around
         * them, so they must be matched exactly as written.
         */
        String RANGE_START = "RANGE_START";
        String LENGTH = "LENGTH";
        String UPLOAD_TOKEN = "upload_token";
        String URL = "url";
        String FILE_LIST = "file_list";
        String PATH_TO_UPLOAD = "PATH_TO_UPLOAD";
    }

    /**
     * These codes have the same values as DataApiContract.RCODE.
     */
    public interface RCODE {
        long FILE_IS_TOO_LARGE = 108601;
        long DEDUPLICATED = 100001;
    }
}
