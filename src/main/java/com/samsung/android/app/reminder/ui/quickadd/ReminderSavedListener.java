/*
 * Repository callback that, once a reminder is saved, logs the reminder's uuid and has the
 * broadcaster send a saved broadcast for it. A null reminder would throw at the uuid read.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import com.samsung.android.app.reminder.model.repository.ReminderCallback;
import com.samsung.android.app.reminder.model.type.Reminder;

import app.log2.Logger2;

public final class ReminderSavedListener implements ReminderCallback {
    public final ReminderSaveBroadcaster saveCallback;

    public ReminderSavedListener(QuickAddModelImpl quickAddModelImpl, ReminderSaveBroadcaster reminderSaveCallback) {
        this.saveCallback = reminderSaveCallback;
    }

    @Override
    public final void onReminder(Reminder reminder) {
        Logger2.logInfo("QuickAddModelImpl", "reminder is saved " + reminder.getUuid());
        this.saveCallback.sendSavedBroadcast(reminder);
    }
}
