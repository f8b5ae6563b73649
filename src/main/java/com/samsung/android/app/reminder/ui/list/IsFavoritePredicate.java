/*
 * Accepts a reminder whose favorite value is non-zero, so any non-zero value counts as favorite,
 * not just 1.
 */
package com.samsung.android.app.reminder.ui.list;

import com.samsung.android.app.reminder.model.type.Reminder;

import java.util.function.Predicate;

public final class IsFavoritePredicate implements Predicate {
    public IsFavoritePredicate() {
    }

    @Override
    public final boolean test(Object obj) {
        return ((Reminder) obj).getFavorite() != 0;
    }
}
