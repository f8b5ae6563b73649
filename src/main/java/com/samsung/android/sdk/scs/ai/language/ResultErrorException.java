/*
 * Passes a result code to the base ResultException, keeps a separate error code, and maps that
 * error code onto an ErrorClassifier.ErrorCode category. The two shorter constructors store the
 * ordinal of DEVICE_UNKNOWN_ERROR as the error code, and only the three-argument one takes it from
 * the caller. getErrorCodeClassified() first checks a few specific small codes and then groups the
 * rest by their thousands digit. Anything left unmatched falls back to DEVICE_UNKNOWN_ERROR.
 */
package com.samsung.android.sdk.scs.ai.language;

import com.samsung.android.sdk.scs.base.ResultException;

/**
 * ResultError exception class.
 *
 */
public class ResultErrorException extends ResultException {
    public final int mErrorCode;

    public ResultErrorException(int resultCode) {
        super(resultCode);
        // This stores an enum ordinal, not a service code. getErrorCodeClassified() then tests it
        // against the numeric ranges below, so the category it yields depends on where
        // DEVICE_UNKNOWN_ERROR sits in ErrorClassifier.
        mErrorCode = ErrorClassifier.ErrorCode.DEVICE_UNKNOWN_ERROR.ordinal();
    }

    public ResultErrorException(int resultCode, String message) {
        super(resultCode, message);
        mErrorCode = ErrorClassifier.ErrorCode.DEVICE_UNKNOWN_ERROR.ordinal();
    }

    /**
     * mErrorCode is set to errorCode, and resultCode goes to super.
     */
    public ResultErrorException(int resultCode, int errorCode, String message) {
        super(resultCode, message);
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public ErrorClassifier.ErrorCode getErrorCodeClassified() {
        // mainly used codes
        int messageId = mErrorCode / 1000;
        // The specific small codes all fall in group 0, so testing them first does not clash with
        // the groups. Any other code below 1000 ends at DEVICE_UNKNOWN_ERROR.
        if ((1 <= mErrorCode) && (mErrorCode <= 16)) {
            return ErrorClassifier.ErrorCode.DEVICE_NETWORK_ERROR;
        } else if (mErrorCode == 102) {
            return ErrorClassifier.ErrorCode.DEVICE_INIT_ERROR;
        } else if (mErrorCode == 180) {
            return ErrorClassifier.ErrorCode.DEVICE_WATCH_CONNECTION_ERROR;
        } else if (mErrorCode == 181) {
            return ErrorClassifier.ErrorCode.DEVICE_WATCH_DATA_LAYER_ERROR;
        } else if (mErrorCode == 182) {
            return ErrorClassifier.ErrorCode.DEVICE_WATCH_ON_DEVICE_PACKAGE_ERROR;
        } else if (mErrorCode == 183) {
            return ErrorClassifier.ErrorCode.DEVICE_WATCH_INTERNAL_ERROR;
        } else if (mErrorCode == 184) {
            return ErrorClassifier.ErrorCode.DEVICE_WATCH_NOT_SUPPORT_TASK_ERROR;
        } else if (mErrorCode == 250) {
            return ErrorClassifier.ErrorCode.DEVICE_EXCEED_RATE_LIMIT;
        } else if (messageId == 1) {
            // This covers the client group, 1000 to 1999. Listed codes get their own category, for
            // example 1024 gives CLIENT_ERROR_MANDATORY_FIELD_MISSING, while an unlisted code such
            // as 1500 gives CLIENT_ERROR.
            switch(mErrorCode) {
                case 1024:
                    return ErrorClassifier.ErrorCode.CLIENT_ERROR_MANDATORY_FIELD_MISSING;
                case 1026:
                    return ErrorClassifier.ErrorCode.CLIENT_ERROR_INPUT_TOO_LONG;
                case 1010:
                    return ErrorClassifier.ErrorCode.CLIENT_ERROR_INVALID_REQUEST_TYPE;
                case 1900:
                    return ErrorClassifier.ErrorCode.CLIENT_ERROR_UNSUPPORTED_LANGUAGE;
                case 1098:
                    return ErrorClassifier.ErrorCode.CLIENT_ERROR_BUSY;
                case 1097:
                    return ErrorClassifier.ErrorCode.CLIENT_ERROR_UNSUPPORTED_DEVICE;
                case 1099:
                    return ErrorClassifier.ErrorCode.CLIENT_ERROR_CANCEL;
                default:
                    return ErrorClassifier.ErrorCode.CLIENT_ERROR;
            }
        } else if (messageId == 5) {
            // This covers the safety filter group, 5000 to 5999; the paired codes 5120/5220 and
            // 5152/5252 each share one category.
            switch(mErrorCode) {
                case 5120:
                case 5220:
                    return ErrorClassifier.ErrorCode.SAFETY_FILTER_UNSUPPORTED_LANGUAGE_ERROR;
                case 5210:
                    return ErrorClassifier.ErrorCode.SAFETY_FILTER_RECITATION_ERROR;
                case 5152:
                case 5252:
                    return ErrorClassifier.ErrorCode.SAFETY_FILTER_TOXIC_ERROR;
                default:
                    return ErrorClassifier.ErrorCode.SAFETY_FILTER_ERROR;
            }
        } else if (messageId == 8 || messageId == 9) {
            // Groups 8 and 9 both map to server errors. Only 9000 and 9001 are singled out, so
            // 8000 gives SERVER_ERROR.
            switch(mErrorCode) {
                case 9000:
                    return ErrorClassifier.ErrorCode.SERVER_INTERNAL_ERROR;
                case 9001:
                    return ErrorClassifier.ErrorCode.SERVER_UNVAILABLE;
                default:
                    return ErrorClassifier.ErrorCode.SERVER_ERROR;
            }
        } else if (messageId == 4) {
            // Every code from 4000 to 4999 maps to the quota category.
            return ErrorClassifier.ErrorCode.SERVER_QUOTA_ERROR;
        } else if (messageId == 2) {
            // In the auth group, 2000 to 2999, codes 2200 and 2201 are split out and the rest give
            // AUTH_ERROR.
            if (mErrorCode == 2200 || mErrorCode == 2201) {
                return ErrorClassifier.ErrorCode.AUTH_SA_ERROR;
            }
            return ErrorClassifier.ErrorCode.AUTH_ERROR;
        }
        // This is reached by unlisted group 0 codes, groups 3, 6 and 7, values of 10000 or more,
        // and values of -1000 or less.
        return ErrorClassifier.ErrorCode.DEVICE_UNKNOWN_ERROR;
    }
}
