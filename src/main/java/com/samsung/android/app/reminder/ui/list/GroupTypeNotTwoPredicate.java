/*
 * Predicate that accepts a Reminder whose group type is anything but 2, the exact complement of
 * GroupTypeTwoPredicate.
 */
package com.samsung.android.app.reminder.ui.list;

import com.samsung.android.app.reminder.model.type.Reminder;

import java.util.function.Predicate;

public final class GroupTypeNotTwoPredicate implements Predicate {
    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        return ((Reminder) obj).getGroupType() != 2;
    }
}
