/*
 * Predicate that accepts only a Reminder whose group type equals 2; an argument that is not a
 * Reminder throws ClassCastException.
 */
package com.samsung.android.app.reminder.ui.list;

import com.samsung.android.app.reminder.model.type.Reminder;

import java.util.function.Predicate;

public final class GroupTypeTwoPredicate implements Predicate {
    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        return ((Reminder) obj).getGroupType() == 2;
    }
}
