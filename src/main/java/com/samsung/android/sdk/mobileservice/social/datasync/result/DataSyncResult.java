/*
 * Pairs a common result status with the list of SyncedData records returned by a sync call.
 */
package com.samsung.android.sdk.mobileservice.social.datasync.result;

import com.samsung.android.sdk.mobileservice.common.result.CommonResultStatus;
import com.samsung.android.sdk.mobileservice.social.datasync.SyncedData;

import java.util.List;

public class DataSyncResult {

    private final CommonResultStatus mStatus;
    private final List<SyncedData> mResponse;

    /**
     * Status-only form for calls that return no records; getResponse() then yields null, so
     * callers must check it before iterating.
     */
    public DataSyncResult(final CommonResultStatus status) {
        this.mStatus = status;
        this.mResponse = null;
    }

    public List<SyncedData> getResponse() {
        return mResponse;
    }

    public CommonResultStatus getStatus() {
        return mStatus;
    }

    /**
     * Stores the given list itself, so later changes to it show through getResponse().
     */
    public DataSyncResult(final CommonResultStatus status, final List<SyncedData> response) {
        this.mStatus = status;
        this.mResponse = response;
    }
}
