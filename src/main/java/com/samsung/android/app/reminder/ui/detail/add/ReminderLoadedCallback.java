/*
 * Passes a loaded reminder with the edit flag straight to the presenter, without posting to a
 * handler. It clears the model's calendar flag whether or not a reminder arrived.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import com.samsung.android.app.reminder.model.repository.ReminderCallback;
import com.samsung.android.app.reminder.model.type.Reminder;

public final class ReminderLoadedCallback implements ReminderCallback {
    public final AddPresenterImpl presenter;
    public final boolean isEdit;

    public ReminderLoadedCallback(AddPresenterImpl presenter, boolean isEdit) {
        this.presenter = presenter;
        this.isEdit = isEdit;
    }

    @Override
    public final void onReminder(Reminder reminder) {
        AddPresenterImpl presenter = this.presenter;
        if (reminder != null) {
            presenter.onReminderLoaded(reminder, this.isEdit);
        }
        presenter.model.isFromCalendar = false;
    }
}
