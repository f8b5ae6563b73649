package com.samsung.android.app.reminder.data.dornera.syncdata;

/**
 * Holder of the sync record types; OpType is the kind of change a synced record went through.
 */
public final class SyncData {
    private SyncData() {
    }

    /**
     * Kind of change a synced record went through; OP_UNKNOWN is the fallback when none is known.
     */
    public enum OpType {
        OP_UNKNOWN,
        OP_CREATED,
        OP_UPDATED,
        OP_DELETED;
    }
}
