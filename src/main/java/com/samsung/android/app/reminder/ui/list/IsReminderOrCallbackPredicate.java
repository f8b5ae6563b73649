/*
 * Accepts list rows of type 1, 16 or 17, the three row types that ReminderCollector and
 * FollowerFirstReminderPredicate handle as reminder-bearing.
 */
package com.samsung.android.app.reminder.ui.list;

import com.samsung.android.app.reminder.model.type.ListItem;

import java.util.function.Predicate;

public final class IsReminderOrCallbackPredicate implements Predicate {
    public IsReminderOrCallbackPredicate() {
    }

    @Override
    public final boolean test(Object obj) {
        ListItem listItem = (ListItem) obj;
        return listItem.getListType() == 1 || listItem.getListType() == 16 || listItem.getListType() == 17;
    }
}
