/*
 * Function that maps a Reminder to its UUID for use in stream maps; the argument must be a
 * Reminder.
 */
package com.samsung.android.app.reminder.remote.widget;

import com.samsung.android.app.reminder.model.type.Reminder;

import java.util.function.Function;

public final class ReminderUuidMapper implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return ((Reminder) obj).getUuid();
    }
}
