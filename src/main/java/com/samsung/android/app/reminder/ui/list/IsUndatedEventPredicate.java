/*
 * Accepts reminders of event type 0 that have no dates object at all.
 */
package com.samsung.android.app.reminder.ui.list;

import com.samsung.android.app.reminder.model.type.Reminder;

import java.util.function.Predicate;

public final class IsUndatedEventPredicate implements Predicate {
    public IsUndatedEventPredicate() {
    }

    @Override
    public final boolean test(Object obj) {
        Reminder reminder = (Reminder) obj;
        // Only a null dates value counts; an empty but non-null dates value is rejected.
        return reminder.getEventType() == 0 && reminder.getDates() == null;
    }
}
