package com.samsung.android.sdk.mobileservice.social.social.result;

public class OpenSessionResultCode {
    /**
     * Success
     */
    public static final int SUCCESS = 0;

    /**
     * If a phone number is not found
     */
    public static final int NOT_FOUND_NUMBER = 101;
    /**
     * If a client does not have permission to read contacts
     */
    public static final int DENIED_CONTACT_READ_PERMISSION = 102;
    /**
     * If the API is not supported
     */
    public static final int NOT_SUPPORTED_API = 103;
    /**
     * If parameters are not valid
     */
    public static final int INVALID_PARAMETER = 104;
    /**
     * Internal error
     */
    public static final int INTERNAL_ERROR = 105;
}
