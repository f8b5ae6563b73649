/*
 * On a request result, notifies observers of the reminder provider's base URI through the content
 * resolver held by the source repository, then logs success. The lists and the request type it
 * receives are ignored.
 */
package com.samsung.android.app.calendar.commonlocationpicker;

import com.samsung.android.app.reminder.model.repository.DataCallback;
import com.samsung.android.app.reminder.model.repository.RequestCallback;

import java.util.List;

import app.log2.AppLogger;
import reminder.data.ReminderProvider;
import app.model.SyncRepository;
import app.reminder.util.NetworkUtils;

/**
 * The request-result callback of SyncRepository's synced-reminder delete.
 */
public final class SyncReminderCallback implements RequestCallback {
    // The SyncRepository that made the request.
    public final Object source;

    /**
     * source must be a SyncRepository, because onRequestResult casts it to read its resolver.
     */
    public SyncReminderCallback(Object source) {
        this.source = source;
    }

    @Override
    public final void onRequestResult(List list, DataCallback.RequestType requestType, List list2) {
        NetworkUtils.notifyChange(((SyncRepository) this.source).resolver, ReminderProvider.baseUri);
        AppLogger.logInfo("SyncRepository", "deleteSyncedReminder onSuccess");
    }
}
