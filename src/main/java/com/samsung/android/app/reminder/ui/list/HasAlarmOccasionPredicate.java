/*
 * Predicate on reminders that passes those whose alarm occasion is set, that is, not null.
 */
package com.samsung.android.app.reminder.ui.list;

import com.samsung.android.app.reminder.model.type.Reminder;

import java.util.function.Predicate;

public final class HasAlarmOccasionPredicate implements Predicate {
    public HasAlarmOccasionPredicate() {
    }

    @Override
    public boolean test(Object obj) {
        return ((Reminder) obj).getAlarmOccasion() != null;
    }
}
