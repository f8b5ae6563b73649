package com.samsung.android.app.calendar.commonlocationpicker;

import android.content.Context;

import com.samsung.android.app.reminder.model.repository.DataCallback;
import com.samsung.android.app.reminder.model.repository.RequestCallback;

import java.util.List;

import app.log2.AppLogger;
import reminder.data.ReminderProvider;
import rx.ReminderStateCallback;
import rx.ReminderStateHolder;
import app.model.SyncRepository;
import app.reminder.util.NetworkUtils;

/**
 * Serves two roles with one field: a request-result callback and a reminder-state error callback.
 * Which cast is valid depends on the role the instance was built for.
 */
public final class SyncReminderCallback implements ReminderStateCallback, RequestCallback {
    // A Context when used as state callback, a SyncRepository when used as request callback.
    public final Object source;

    public SyncReminderCallback(Object source) {
        this.source = source;
    }

    @Override
    public final void onRequestResult(List list, DataCallback.RequestType requestType, List list2) {
        // Casts source to SyncRepository, so this instance must have been built with a
        // SyncRepository or the cast throws.
        NetworkUtils.notifyChange(((SyncRepository) this.source).resolver, ReminderProvider.baseUri);
        AppLogger.logInfo("SyncRepository", "deleteSyncedReminder onSuccess");
    }

    @Override
    public final void onError(ReminderStateHolder reminderStateHolder) {
        // Casts source to Context, so this path needs an instance built with a Context.
        RecentListAdapter.load((Context) this.source, reminderStateHolder);
    }
}
