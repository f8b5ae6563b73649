/*
 * Accepts list rows of type 1, the type that ReminderCollector and ListItemSizeCounter treat as a
 * single Reminder.
 */
package com.samsung.android.app.reminder.ui.list;

import com.samsung.android.app.reminder.model.type.ListItem;

import java.util.function.Predicate;

public final class IsReminderListItemPredicate implements Predicate {
    public IsReminderListItemPredicate() {
    }

    @Override
    public final boolean test(Object obj) {
        return ((ListItem) obj).getListType() == 1;
    }
}
