package com.samsung.android.scloud.lib.setting;

import android.net.Uri;

import app.cloudsync.LocalSyncConsumer;

import java.util.ArrayList;
import java.util.function.Consumer;

/**
 * Called by PolicyLoadTask once the policy is loaded: builds the request unit again under the
 * new policy and queues it.
 */
public final class SyncRequestConsumer implements Consumer<SyncPerformancePolicy> {
    public final SyncScheduleManager manager;
    public final Uri uri;
    public final ArrayList cidList;
    public final LocalSyncConsumer consumer;

    public SyncRequestConsumer(SyncScheduleManager manager, Uri uri, ArrayList cidList, LocalSyncConsumer consumer) {
        this.manager = manager;
        this.uri = uri;
        this.cidList = cidList;
        this.consumer = consumer;
    }

    @Override
    public final void accept(SyncPerformancePolicy policy) {
        LocalRequestUnit unit = this.manager.policyManager.buildRequestUnit(this.uri, this.cidList);
        unit.consumer = this.consumer;
        this.manager.dispatchRequest(unit);
    }
}
