/*
 * Function that maps a Reminder to its getFavorite value, for mapping over collections or streams
 * of reminders.
 */
package com.samsung.android.app.reminder.ui.list;

import com.samsung.android.app.reminder.model.type.Reminder;

import java.util.function.Function;

public final class FavoriteFunction implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return ((Reminder) obj).getFavorite();
    }
}
