/*
 * Matches everything: test returns true for any argument, including null.
 */
package com.samsung.android.app.reminder.ui.list;

import java.util.function.Predicate;

public final class AcceptAllReminderPredicate implements Predicate {
    @Override
    public final boolean test(Object reminder) {
        return true;
    }
}
