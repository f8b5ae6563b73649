/*
 * Predicate over ListItem that accepts items whose list type is 1 or 16 and rejects every other
 * type.
 */
package com.samsung.android.app.reminder.remote.widget;

import com.samsung.android.app.reminder.model.type.ListItem;

import java.util.function.Predicate;

public final class ReminderListFilter implements Predicate {
    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        ListItem it = (ListItem) obj;
        return it.getListType() == 1 || it.getListType() == 16;
    }
}
