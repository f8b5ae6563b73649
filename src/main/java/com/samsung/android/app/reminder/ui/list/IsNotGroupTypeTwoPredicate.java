/*
 * Predicate on reminders that passes every reminder whose group type is anything other than 2.
 */
package com.samsung.android.app.reminder.ui.list;

import com.samsung.android.app.reminder.model.type.Reminder;

import java.util.function.Predicate;

public final class IsNotGroupTypeTwoPredicate implements Predicate {
    public IsNotGroupTypeTwoPredicate() {
    }

    @Override
    public boolean test(Object obj) {
        return ((Reminder) obj).getGroupType() != 2;
    }
}
