/*
 * Repository callback run after a reminder is saved: it logs the reminder's uuid, then passes the
 * reminder to the broadcaster's saved broadcast. A null reminder throws at getUuid.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import com.samsung.android.app.reminder.model.repository.ReminderCallback;
import com.samsung.android.app.reminder.model.type.Reminder;

import app.log2.Logger2;

public final class ReminderSavedNotifier implements ReminderCallback {
    public final ReminderSaveBroadcaster saveCallback;

    public ReminderSavedNotifier(QuickAddModelImpl quickAddModelImpl, ReminderSaveBroadcaster reminderSaveCallback) {
        this.saveCallback = reminderSaveCallback;
    }

    @Override
    public final void onReminder(Reminder reminder) {
        Logger2.logInfo("QuickAddModelImpl", "reminder is saved " + reminder.getUuid());
        this.saveCallback.sendSavedBroadcast(reminder);
    }
}
