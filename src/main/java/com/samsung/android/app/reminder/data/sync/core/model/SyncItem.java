/*
 * Holds one sync record: its record id, modification time, local uuid and an optional MetaData
 * with deleted, new, size and sutime values. Every accessor treats a missing meta as not deleted,
 * not new and an sutime of 0. The two setters create meta on first use, so a flag set later keeps
 * any flag set earlier.
 */
package com.samsung.android.app.reminder.data.sync.core.model;

public class SyncItem {
    private String localUuid;
    private MetaData meta;
    private long mod_timestamp;
    private String record_id;

    /**
     * No code in this class ever sets size or sutime, so the constructor leaves them at 0.
     */
    public static class MetaData {
        private boolean deleted;
        private boolean isNew;
        private long size;
        private long sutime;

        public MetaData(boolean deleted, boolean isNew) {
            this.deleted = deleted;
            this.isNew = isNew;
        }
    }

    public SyncItem() {
    }

    public String getLocalUuid() {
        return this.localUuid;
    }

    public long getModTimestamp() {
        return this.mod_timestamp;
    }

    public String getRecordId() {
        return this.record_id;
    }

    public long getSuTime() {
        MetaData metaData = this.meta;
        if (metaData != null) {
            return metaData.sutime;
        }
        return 0L;
    }

    public boolean isDeleted() {
        MetaData metaData = this.meta;
        return metaData != null && metaData.deleted;
    }

    public boolean isNew() {
        MetaData metaData = this.meta;
        return metaData != null && metaData.isNew;
    }

    /**
     * Marks the item deleted without touching isNew. With no meta yet it creates one with isNew
     * false; otherwise it changes only the deleted flag. So calling setIsNew and then setDeleted
     * leaves both flags true.
     */
    public void setDeleted() {
        MetaData metaData = this.meta;
        if (metaData == null) {
            this.meta = new MetaData(true, false);
        } else {
            metaData.deleted = true;
        }
    }

    public void setIsNew() {
        MetaData metaData = this.meta;
        if (metaData == null) {
            this.meta = new MetaData(false, true);
        } else {
            metaData.isNew = true;
        }
    }

    public void setLocalUuid(String localUuid) {
        this.localUuid = localUuid;
    }

    public void setModTimestamp(long modTimestamp) {
        this.mod_timestamp = modTimestamp;
    }

    @Override
    public String toString() {
        // Reads meta through null-safe accessors, so a meta that was never set, for example after
        // the no-arg constructor, shows as defaults.
        return "SyncItem{record_id=" + this.record_id + ", mod_timestamp='" + this.mod_timestamp + "', localUuid='" + this.localUuid + "', meta.deleted='" + isDeleted() + "', meta.sutime='" + getSuTime() + "', meta.size='" + (this.meta != null ? this.meta.size : 0L) + "', meta.isNew=" + isNew() + '}';
    }

    /**
     * This constructor takes isNew before deleted, while MetaData takes deleted first; the call
     * below puts them back in MetaData's order.
     */
    public SyncItem(String recordId, long modTimestamp, String localUuid, boolean isNew, boolean deleted) {
        this.record_id = recordId;
        this.mod_timestamp = modTimestamp;
        this.localUuid = localUuid;
        this.meta = new MetaData(deleted, isNew);
    }
}
