/*
 * Predicate over Reminder objects that rejects every input, so any filter using it ends up empty.
 */
package com.samsung.android.app.reminder.ui.list;

import com.samsung.android.app.reminder.model.type.Reminder;

import java.util.function.Predicate;

public final class AlwaysFalsePredicate implements Predicate {
    @Override
    public final boolean test(Object obj) {
        // The cast still runs, so a non-Reminder argument throws ClassCastException instead of
        // returning false.
        Reminder reminder = (Reminder) obj;
        return false;
    }
}
