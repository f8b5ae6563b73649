/*
 * Predicate whose mode is fixed at construction. Mode 0 accepts Strings that are neither null nor
 * empty, using TextUtils.isEmpty. Every other mode accepts Reminders whose space id is not null.
 */
package com.samsung.android.app.calendar.commonlocationpicker;

import com.samsung.android.app.reminder.model.type.Reminder;

import java.util.function.Predicate;

public final class ReminderFilterPredicate implements Predicate {
    public final int mode;

    public ReminderFilterPredicate(int mode) {
        this.mode = mode;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (this.mode) {
            case 0:
                return !android.text.TextUtils.isEmpty((String) obj);
            default:
                return ((Reminder) obj).getSpaceId() != null;
        }
    }
}
