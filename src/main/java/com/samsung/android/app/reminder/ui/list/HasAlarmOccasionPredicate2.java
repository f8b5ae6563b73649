/*
 * Predicate that accepts a Reminder exactly when getAlarmOccasion returns non-null, so reminders
 * without an alarm occasion are filtered out.
 */
package com.samsung.android.app.reminder.ui.list;

import com.samsung.android.app.reminder.model.type.Reminder;

import java.util.function.Predicate;

public final class HasAlarmOccasionPredicate2 implements Predicate {
    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        return ((Reminder) obj).getAlarmOccasion() != null;
    }
}
