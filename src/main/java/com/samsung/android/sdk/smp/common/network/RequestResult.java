package com.samsung.android.sdk.smp.common.network;

/**
 * {@code RequestResult} class contains the result of data request response.
 */
public final class RequestResult {

    /** result */
    public final boolean success;
    /** error code or status code */
    public final int statusCode;
    /** response message (body) */
    public final String responseBody;

    /**
     * Creates an instance without a response message.
     *
     * @param errorCode error code
     * @param success is success
     */
    public RequestResult(int errorCode, boolean success) {
        // statusCode holds either an error code or a status code, and responseBody is always null
        // here.
        this.success = success;
        this.statusCode = errorCode;
        this.responseBody = null;
    }

    /**
     * Creates an instance with a response message.
     *
     * @param responseData response message
     * @param statusCode status code
     * @param success is success
     */
    public RequestResult(String responseData, int statusCode, boolean success) {
        // success is set independently of statusCode; on failure FeedbackSender reads statusCode
        // to detect 4xx responses.
        this.success = success;
        this.statusCode = statusCode;
        this.responseBody = responseData;
    }
}
