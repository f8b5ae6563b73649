/*
 * Reminder callback that handles each delivered reminder in two steps. First it replaces that
 * reminder's attached files in a SyncRepository, using the stored request type. Then it forwards
 * the same reminder to an optional next callback.
 */
package com.samsung.android.app.calendar.commonlocationpicker;

import com.samsung.android.app.reminder.model.repository.DataCallback;
import com.samsung.android.app.reminder.model.repository.ReminderCallback;
import com.samsung.android.app.reminder.model.type.Reminder;

import app.model.SyncRepository;

/**
 * Fields are typed as Object and cast on each call, so callers must pass a SyncRepository, a
 * DataCallback.RequestType and a ReminderCallback or null.
 */
public final class ReminderSaveCallback implements ReminderCallback {
    public final Object presenter;
    public final Object requestType;
    public final Object nextCallback;

    public ReminderSaveCallback(Object presenter, Object requestType, Object nextCallback) {
        this.presenter = presenter;
        this.requestType = requestType;
        this.nextCallback = nextCallback;
    }

    @Override // com.samsung.android.app.reminder.model.repository.ReminderCallback
    public void onReminder(Reminder reminder) {
        SyncRepository repository = (SyncRepository) this.presenter;
        DataCallback.RequestType requestType = (DataCallback.RequestType) this.requestType;
        ReminderCallback nextCallback = (ReminderCallback) this.nextCallback;
        // A null attachment list is replaced by a new empty ArrayList, so replaceAttachedFiles
        // always receives a list for the reminder's uuid. The trailing true is passed through as
        // is.
        repository.replaceAttachedFiles(reminder.getUuid(), reminder.getAttachedFileList() != null ? reminder.getAttachedFileList() : new java.util.ArrayList<>(), requestType, true);
        // The next callback runs only after replaceAttachedFiles returns, and a null one ends the
        // chain here. If replaceAttachedFiles throws, the next callback is never reached.
        if (nextCallback != null) {
            nextCallback.onReminder(reminder);
        }
    }
}
