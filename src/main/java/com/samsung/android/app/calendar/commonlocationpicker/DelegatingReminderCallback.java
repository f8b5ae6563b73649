package com.samsung.android.app.calendar.commonlocationpicker;

import com.samsung.android.app.reminder.model.repository.ReminderListCallback;

import java.util.List;

/**
 * Passes the reminders a list load delivers on to the wrapped callback unchanged (the repository's
 * complete-reminders load; ReminderUuidTask delivers into it).
 */
public final class DelegatingReminderCallback implements ReminderListCallback {
    public final ReminderListCallback callback;

    public DelegatingReminderCallback(ReminderListCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(List list) {
        this.callback.onSuccess(list);
    }
}
