/*
 * One-method callback that receives one Reminder object through onReminder, returning nothing.
 */
package com.samsung.android.app.reminder.model.repository;

import com.samsung.android.app.reminder.model.type.Reminder;

public interface ReminderCallback {
    void onReminder(Reminder cloneReminder);
}
