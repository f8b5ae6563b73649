/*
 * Predicate on reminders that passes those whose group type is 2; IsNotGroupTypeTwoPredicate
 * passes the rest.
 */
package com.samsung.android.app.reminder.ui.list;

import com.samsung.android.app.reminder.model.type.Reminder;

import java.util.function.Predicate;

public final class IsGroupTypeTwoPredicate implements Predicate {
    public IsGroupTypeTwoPredicate() {
    }

    @Override
    public boolean test(Object obj) {
        return ((Reminder) obj).getGroupType() == 2;
    }
}
