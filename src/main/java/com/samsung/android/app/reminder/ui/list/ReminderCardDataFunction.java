/*
 * Function that maps a Reminder to its card data; any other argument type fails the cast.
 */
package com.samsung.android.app.reminder.ui.list;

import com.samsung.android.app.reminder.model.type.Reminder;

import java.util.function.Function;

public final class ReminderCardDataFunction implements Function {
    @Override
    public final Object apply(Object reminder) {
        return ((Reminder) reminder).getCardData();
    }
}
