/*
 * A Gson model of an error response: a code and message, plus an optional inner error with its own
 * code, message, date and request id. The request id is read from the JSON name "request-id". The
 * static strings hold specific error code values to compare against.
 */
package com.samsung.android.app.reminder.data.sync.graph;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OutlookTaskError {
    public static final String SYNC_STATE_NOT_FOUND = "SyncStateNotFound";
    public static final String FOLDER_NOT_FOUND = "FolderNotFound";
    public static final String INVALID_AUTHENTICATION_TOKEN = "InvalidAuthenticationToken";
    /**
     * This code is all digits but is kept as a string, so compare it with equals rather than as a
     * number.
     */
    public static final String ACCESS_TOKEN_EXPIRED_CODE = "80049228";

    @Expose
    public String code;
    @Expose
    public String message;

    @Expose
    public OutlookTaskErrorInnerError innerError;

    public static class OutlookTaskErrorInnerError {
        @Expose
        public String code;
        @Expose
        public String message;
        @Expose
        public String date;
        @Expose
        @SerializedName("request-id")
        public String requestId;
    }
}
