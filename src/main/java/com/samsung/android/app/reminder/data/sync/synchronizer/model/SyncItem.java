/*
 * Holds the sync state of one item: its uuid, modified and updated times, and deleted and synced
 * flags, kept as public fields that Gson maps to JSON names through @SerializedName. Getters and
 * setters read and write those same fields directly.
 */
package com.samsung.android.app.reminder.data.sync.synchronizer.model;

import com.google.gson.annotations.SerializedName;

public final class SyncItem {

    @SerializedName("is_deleted")
    public boolean mDeleted;

    @SerializedName("last_modified_time")
    public long mModifiedTime;

    @SerializedName("is_synced")
    public boolean mSynced;

    @SerializedName("updatedTime")
    public long mUpdatedTime;

    @SerializedName("uuid")
    public String mUuid;

    /**
     * Stores each argument as given, with no checks, so a null uuid or zero times pass through
     * unchanged.
     */
    public SyncItem(String uuid, long modifiedTime, boolean deleted, boolean synced, long updatedTime) {
        mUuid = uuid;
        mModifiedTime = modifiedTime;
        mDeleted = deleted;
        mSynced = synced;
        mUpdatedTime = updatedTime;
    }

    public final boolean getMDeleted() {
        return mDeleted;
    }

    public final long getMModifiedTime() {
        return mModifiedTime;
    }

    public final boolean getMSynced() {
        return mSynced;
    }

    public final long getMUpdatedTime() {
        return mUpdatedTime;
    }

    public final String getMUuid() {
        return mUuid;
    }

    public final void setMDeleted(boolean mDeleted) {
        this.mDeleted = mDeleted;
    }

    public final void setMModifiedTime(long mModifiedTime) {
        this.mModifiedTime = mModifiedTime;
    }

    public final void setMSynced(boolean mSynced) {
        this.mSynced = mSynced;
    }

    public final void setMUpdatedTime(long mUpdatedTime) {
        this.mUpdatedTime = mUpdatedTime;
    }

    public final void setMUuid(String mUuid) {
        this.mUuid = mUuid;
    }
}
