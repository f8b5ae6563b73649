/*
 * Reminder callback that turns a loaded reminder into its card data and asks the list fragment to
 * show the reminder detail card.
 */
package com.samsung.android.app.reminder.ui.list;

import com.samsung.android.app.reminder.model.type.Reminder;

import java.util.Optional;

public final class ReminderCardCallback implements com.samsung.android.app.reminder.model.repository.ReminderCallback {
    public final BaseListContract presenter;
    
    public ReminderCardCallback(BaseListContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onReminder(Reminder reminder) {
        // A null reminder, or a reminder whose getCardData returns null, gives an empty Optional
        // and nothing is shown. Type 0 makes SwitchingConsumer use the presenter path.
        Optional.ofNullable(reminder).map(new ReminderCardDataFunction()).ifPresent(new SwitchingConsumer(presenter, 0));
    }
}
