// Stand-in for the maker's SCS language SDK class com.samsung.android.sdk.scs.ai.language.ErrorClassifier: the
// classes of error that ResultErrorException.getErrorCodeClassified() sorts result codes into. Only the constants
// that class names. DEVICE_UNKNOWN_ERROR comes first: the short ResultErrorException constructors store its ordinal
// as the code, and code 0 is classified back to DEVICE_UNKNOWN_ERROR.
package com.samsung.android.sdk.scs.ai.language;

public final class ErrorClassifier {
    private ErrorClassifier() {
    }

    public enum ErrorCode {
        DEVICE_UNKNOWN_ERROR,
        DEVICE_NETWORK_ERROR,
        DEVICE_INIT_ERROR,
        DEVICE_WATCH_CONNECTION_ERROR,
        DEVICE_WATCH_DATA_LAYER_ERROR,
        DEVICE_WATCH_ON_DEVICE_PACKAGE_ERROR,
        DEVICE_WATCH_INTERNAL_ERROR,
        DEVICE_WATCH_NOT_SUPPORT_TASK_ERROR,
        DEVICE_EXCEED_RATE_LIMIT,
        CLIENT_ERROR_MANDATORY_FIELD_MISSING,
        CLIENT_ERROR_INPUT_TOO_LONG,
        CLIENT_ERROR_INVALID_REQUEST_TYPE,
        CLIENT_ERROR_UNSUPPORTED_LANGUAGE,
        CLIENT_ERROR_BUSY,
        CLIENT_ERROR_UNSUPPORTED_DEVICE,
        CLIENT_ERROR_CANCEL,
        CLIENT_ERROR,
        SAFETY_FILTER_UNSUPPORTED_LANGUAGE_ERROR,
        SAFETY_FILTER_RECITATION_ERROR,
        SAFETY_FILTER_TOXIC_ERROR,
        SAFETY_FILTER_ERROR,
        SERVER_INTERNAL_ERROR,
        SERVER_UNVAILABLE,
        SERVER_ERROR,
        SERVER_QUOTA_ERROR,
        AUTH_SA_ERROR,
        AUTH_ERROR
    }
}
