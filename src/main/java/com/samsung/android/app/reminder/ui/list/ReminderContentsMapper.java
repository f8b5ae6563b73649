/*
 * Function that maps each reminder to its contents; the argument must be a Reminder.
 */
package com.samsung.android.app.reminder.ui.list;

import com.samsung.android.app.reminder.model.type.Reminder;

import java.util.function.Function;

public final class ReminderContentsMapper implements Function {
    @Override
    public Object apply(Object obj) {
        return ((Reminder) obj).getContents();
    }
}
