package com.samsung.android.scloud.lib.setting;

import java.util.function.Consumer;

/**
 * Runs on ScheduleGlobals.executor: delivers one flushed snapshot to the consumer (kind 0) and
 * frees its slot in ScheduleGlobals.activeRequestCount.
 */
public final class DispatchTask implements Runnable {
    public final SyncScheduleManager manager;
    public final int kind;
    public final Consumer consumer;
    public final RequestPendingStatus pending;

    public DispatchTask(SyncScheduleManager manager, int kind, Consumer consumer, RequestPendingStatus pending) {
        this.manager = manager;
        this.kind = kind;
        this.consumer = consumer;
        this.pending = pending;
    }

    @Override
    public final void run() {
        try {
            SyncScheduleManager.deliverRequestResult(this.manager, this.consumer, this.pending);
        } finally {
            ScheduleGlobals.activeRequestCount.decrementAndGet();
        }
    }
}
