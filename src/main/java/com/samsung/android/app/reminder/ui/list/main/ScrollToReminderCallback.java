package com.samsung.android.app.reminder.ui.list.main;

import com.samsung.android.app.reminder.model.repository.ReminderCallback;
import com.samsung.android.app.reminder.model.type.Reminder;

/**
 * Once the reminder a screen asked to show is found, marks it as the list's pending scroll target;
 * the list scrolls to it on its next refresh.
 */
public final class ScrollToReminderCallback implements ReminderCallback {
    public final MainListPresenter presenter;
    public final String uuid;

    public ScrollToReminderCallback(MainListPresenter presenter, String uuid) {
        this.presenter = presenter;
        this.uuid = uuid;
    }

    @Override
    public final void onReminder(Reminder reminder) {
        ((MainListFragment) this.presenter.getListView()).updateListPosition(this.uuid);
    }
}
