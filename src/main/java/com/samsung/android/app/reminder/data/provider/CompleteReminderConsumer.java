/*
 * Consumer that only logs the completion of a reminder, keyed by the id captured at construction.
 */
package com.samsung.android.app.reminder.data.provider;

import app.prefs2.DebugLog;

import java.util.function.Consumer;

public final class CompleteReminderConsumer implements Consumer {
    public final int reminderId;

    public CompleteReminderConsumer(int reminderId) {
        this.reminderId = reminderId;
    }

    /**
     * The consumed value is ignored; only the stored reminderId reaches the debug log.
     */
    @Override
    public final void accept(Object obj) {
        DebugLog.logValue(this.reminderId, "completeReminder done ", "ReminderProviderUtils");
    }
}
