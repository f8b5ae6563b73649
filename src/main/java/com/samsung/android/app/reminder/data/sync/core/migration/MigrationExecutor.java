/*
 * Base for one-time sync migrations: the constructor copies the cloud sync client, the sync
 * repository and the Android context from the adapter into protected fields, and each subclass
 * does its work in execute.
 */
package com.samsung.android.app.reminder.data.sync.core.migration;

import android.content.Context;

import com.samsung.android.app.reminder.data.sync.core.IServerAPIAdapter;
import com.samsung.android.sdk.scloud.decorator.data.SamsungCloudCommonSync;

import repositories.RepositoryProvider;

import app.model.SyncRepository;

public abstract class MigrationExecutor {
    protected SamsungCloudCommonSync mCommonSync;
    protected SyncRepository mSyncRepository;
    protected Context mContext;

    public MigrationExecutor(IServerAPIAdapter adapter) {
        mCommonSync = adapter.getCommonSync();
        mSyncRepository = (SyncRepository) RepositoryProvider.getSyncRepository(adapter.getContext());
        mContext = adapter.getContext();
    }
    public abstract void execute();
}
