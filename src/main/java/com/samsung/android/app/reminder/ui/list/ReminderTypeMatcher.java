/*
 * Function that returns a Boolean saying whether a reminder is a TrashItem. A null argument passes
 * the cast and gives false.
 */
package com.samsung.android.app.reminder.ui.list;

import com.samsung.android.app.reminder.model.type.Reminder;

import app.reminder.attachment.TrashItem;

import java.util.function.Function;

public final class ReminderTypeMatcher implements Function {
    @Override
    public final Object apply(Object reminder) {
        return TrashItem.class.isInstance((Reminder) reminder);
    }
}
