/*
 * An exception that carries a What error category with its message and can travel through an
 * Android Bundle. toBundle writes the category's ordinal under "errorWhat" and the message under
 * "errorMessage", and the Bundle constructor reads them back through toWhat and toMessage. A null
 * or empty message becomes "empty message" in the constructor, so a message is always present.
 */
package com.samsung.android.sdk.simplesharing;

import android.os.Bundle;
import android.text.TextUtils;

public class LinkSharingError extends Exception {
    private What what;

    public LinkSharingError(What what, String message) {
        super(TextUtils.isEmpty(message) ? "empty message" : message);
        this.what = what;
    }

    private static String toMessage(Bundle in) {
        if (in == null) {
            return "null bundle";
        }
        return in.getString("errorMessage", "empty message");
    }

    private static What toWhat(Bundle in) {
        int whatInt;
        if (in == null) {
            return What.UNKNOWN;
        }
        int storedWhat = in.getInt("errorWhat", 0);
        // An ordinal at or beyond the 27 constants, for example 40, falls back to index 0, which
        // is UNKNOWN.
        if (storedWhat < What.values().length) {
            whatInt = storedWhat;
        } else {
            whatInt = 0;
        }
        return What.values()[whatInt];
    }

    @Override
    public String getMessage() {
        return super.getMessage();
    }

    public Bundle toBundle() {
        Bundle out = new Bundle();
        What what = this.what;
        if (what == null) {
            what = What.UNKNOWN;
        }
        // Encoding by ordinal ties the Bundle format to constant order, so reordering or inserting
        // What constants changes what toWhat decodes on the receiving side.
        out.putInt("errorWhat", what.ordinal());
        out.putString("errorMessage", getMessage());
        return out;
    }

    public What what() {
        return this.what;
    }

    public LinkSharingError(Bundle fromBundle) {
        this(toWhat(fromBundle), toMessage(fromBundle));
    }

    public enum What {
        UNKNOWN,
        NOT_ERROR,
        SDK_INTERNAL,
        INVALID_PARAMETERS,
        FAILED_BINDING_SERVICE,
        NOT_FOUND_LINK_SHARE_AGENT_PACKAGE,
        NOT_SUPPORTED_AGENT_VERSION,
        LOST_CONNECTION,
        TRANSACTION_TOO_LARGE,
        AGENT_INTERNAL,
        AUTHENTICATION_FAIL,
        OVER_ONE_FILE_QUOTA,
        OVER_MAX_FILES_QUOTA,
        OVER_ONE_DAY_QUOTA,
        PERMISSION_ERROR,
        TIMEOUT_ERROR,
        NETWORK_ERROR,
        NOT_ALLOWED_PACKAGE,
        SHARE_LINK_ALREADY_CREATED,
        DEVICE_OUT_OF_STORAGE,
        INVALID_TRANSFER_INFO,
        INVALID_LINK_URL,
        NOT_EXIST_LINK_URL,
        DOWNLOAD_RETRYABLE_ERROR,
        DOWNLOAD_ERROR,
        UPLOAD_RETRYABLE_ERROR,
        UPLOAD_ERROR
    }
}
