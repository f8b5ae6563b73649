/*
 * Lists the reasons a sync can stop, each paired with an integer error code for the connection UI
 * and a flag read through isStatusReason. A code is not unique to one reason: NETWORK_ERROR and
 * NO_NETWORK both give 16, and the two Wi-Fi variants both give 144, so a code cannot be mapped
 * back to a single reason.
 */
package com.samsung.android.app.reminder.data.sync.model;

public enum SyncFailReason {
    IDLE(0, true),
    NONE(0, true),
    USER_STOP_REQUEST(0, false),
    REGISTRATION_REQUIRED(32, false),
    BAD_SA_TOKEN(32, false),
    BAD_SC_TOKEN(32, false),
    NETWORK_ERROR(16, true),
    NETWORK_DISCONNECTED(16, true),
    NETWORK_WIFI_DISCONNECTED(144, true),
    NETWORK_CHANGE(16, true),
    SYNC_OFF(112, true),
    NO_NETWORK(16, true),
    NO_WIFI_NETWORK(144, true),
    INTERNAL_ERROR(112, false),
    SERVER_ERROR(32, false),
    SERVER_STORAGE_FULL(64, false),
    SERVER_STORAGE_NOT_ENOUGH(80, false),
    FILE_IS_TOO_LARGE(48, false),
    LOCAL_STORAGE_FULL(112, false),
    NO_PERMISSION(112, true),
    ETC(160, false),
    ERROR_MULTIPLE(240, true),
    GDPR_BLOCK(160, false),
    USER_BLOCK(160, false),
    TOO_OLD_TIMESTAMP(160, false),
    INVALID_FAIL_REASON(160, false);

    final boolean isStatusReason;
    final int uiConnectionErrorCode;

    SyncFailReason(int errorCode, boolean isStatusReason) {
        this.uiConnectionErrorCode = errorCode;
        this.isStatusReason = isStatusReason;
    }

    public int getUiConnectionErrorCode() {
        return this.uiConnectionErrorCode;
    }

    /**
     * Exactly six reasons count as network errors; each has isStatusReason true and a code of 16
     * or 144.
     */
    public boolean isNetworkError() {
        return this == NETWORK_ERROR
                || this == NETWORK_CHANGE
                || this == NO_NETWORK
                || this == NO_WIFI_NETWORK
                || this == NETWORK_DISCONNECTED
                || this == NETWORK_WIFI_DISCONNECTED;
    }

    public boolean isStatusReason() {
        return this.isStatusReason;
    }
}
