/*
 * Same steps as ItemActionRunnable but for a Reminder: copyAttachedFiles runs first on the held
 * reminder, then the presenter's list view is notified through onReminderUpdated with that same
 * reminder.
 */
package com.samsung.android.app.reminder.ui.list;

import com.samsung.android.app.reminder.model.type.Reminder;

public final class ReminderActionRunnable implements Runnable {
    public final BaseListContract presenter;
    public final Reminder reminder;

    public ReminderActionRunnable(BaseListContract baseListContract, Reminder reminder) {
        this.presenter = baseListContract;
        this.reminder = reminder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BaseListContract baseListContract = this.presenter;
        Reminder reminder = this.reminder;
        BaseListContract.copyAttachedFiles(reminder);
        baseListContract.getListView().onReminderUpdated(reminder);
    }
}
