/*
 * Receives one reminder and posts ReminderActionRunnable, with that reminder and the presenter, to
 * the list fragment's UI handler.
 */
package com.samsung.android.app.reminder.ui.list;

import com.samsung.android.app.reminder.model.type.Reminder;

import com.samsung.android.app.reminder.model.repository.ReminderCallback;

public final class ReminderUpdateCallback implements ReminderCallback {
    public final BaseListContract presenter;

    public ReminderUpdateCallback(BaseListContract baseListContract) {
        this.presenter = baseListContract;
    }

    @Override
    public void onReminder(Reminder reminder) {
        // The presenter's list view must be a ListFragment, or the cast throws.
        BaseListContract baseListContract = this.presenter;
        ((ListFragment) baseListContract.getListView()).postToUiHandler(new ReminderActionRunnable(baseListContract, reminder));
    }
}
