/*
 * Accepts a reminder result and deliberately does nothing with it.
 */
package com.samsung.android.app.reminder.data.crossappactions;

import com.samsung.android.app.reminder.model.repository.ReminderCallback;
import com.samsung.android.app.reminder.model.type.Reminder;

public final class NoOpReminderCallback implements ReminderCallback {
    @Override // com.samsung.android.app.reminder.model.repository.ReminderCallback
    public final void onReminder(Reminder reminder) {
    }
}
