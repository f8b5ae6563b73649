package com.samsung.android.app.reminder.data.dornera.syncdata;

/**
 * Kind of change a synced record went through; OP_UNKNOWN is the fallback when none is known.
 */
public enum SyncData$OpType {
    OP_UNKNOWN,
    OP_CREATED,
    OP_UPDATED,
    OP_DELETED;
}
