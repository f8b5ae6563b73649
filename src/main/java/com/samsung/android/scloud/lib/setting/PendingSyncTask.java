package com.samsung.android.scloud.lib.setting;

import android.util.Log;

import java.util.TimerTask;
import java.util.function.Consumer;

/** Timer task that flushes the merged queue when the debounce delay has passed. */
public final class PendingSyncTask extends TimerTask {
    public final SyncScheduleManager manager;
    public final Consumer consumer;
    public final long requestTime;
    public final long delay;

    public PendingSyncTask(SyncScheduleManager manager, Consumer consumer, long requestTime, long delay) {
        this.manager = manager;
        this.consumer = consumer;
        this.requestTime = requestTime;
        this.delay = delay;
    }

    @Override
    public final void run() {
        Log.d("LibSyncScheduleManager", "PendingSyncTask run : " + this.requestTime + "," + this.delay);
        RequestPendingStatus snapshot;
        synchronized (SyncScheduleManager.class) {
            snapshot = ScheduleGlobals.requestState.snapshotAndReset(System.currentTimeMillis());
        }
        SyncScheduleManager.handlePendingRequest(this.manager, this.consumer, snapshot, false);
    }
}
