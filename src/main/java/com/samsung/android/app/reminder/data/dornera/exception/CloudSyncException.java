/*
 * Sync failures are reported as a checked exception tagged with an ErrorCode, which says what kind
 * of failure happened and whether to retry. Every constructor funnels into the (String, ErrorCode)
 * one, which alone stores the code. Callers read the tag back through getType().
 */
package com.samsung.android.app.reminder.data.dornera.exception;

public class CloudSyncException extends Exception {

    private ErrorCode code;

    /**
     * Each constant pairs a numeric errorType with a needRetry flag. errorType is not unique:
     * BAD_ACCESS_TOKEN and SERVER_STORAGE_FULL both carry 1, so only the constant itself tells
     * them apart.
     */
    public enum ErrorCode {
        USER_STOP_REQUEST(0,true),
        BAD_ACCESS_TOKEN(1,true),
        NETWORK_FAILED(2,true),
        SERVER_STORAGE_FULL(1,false),
        LOCAL_INSERT_ERROR(3,true),
        UNKNOWN_ERROR(4,true);

        int errorType;
        boolean needRetry;
        ErrorCode(int errorType,boolean needRetry) {
            this.errorType = errorType;
            this.needRetry = needRetry;
        }
    }

    public CloudSyncException(){
        this("unknown",ErrorCode.UNKNOWN_ERROR);
    }

    /**
     * Returns whatever code the constructor stored, which is null only if a caller passed null
     * explicitly.
     */
    public ErrorCode getType(){
       return code;
    }

    public CloudSyncException(String message){
        this(message,ErrorCode.UNKNOWN_ERROR);
    }

    /**
     * Only the cause's message is kept, joined with a colon: "upload" plus a cause reading
     * "timeout" gives "upload:timeout". The Throwable is not passed to super, so getCause()
     * returns null, and a null cause throws NullPointerException.
     */
    public CloudSyncException(String message, Throwable cause) {
        this(message+":"+cause.getMessage(),ErrorCode.UNKNOWN_ERROR);

    }

    public CloudSyncException(Throwable cause){
        this(cause,ErrorCode.UNKNOWN_ERROR);
    }

    /**
     * The message comes from cause.getMessage(), so it is null when the cause has no message.
     */
    public CloudSyncException(Throwable cause,ErrorCode code){
        this(cause.getMessage(),code);
    }

    public CloudSyncException(String message, ErrorCode code){
        super(message);
        this.code = code;
    }

}
