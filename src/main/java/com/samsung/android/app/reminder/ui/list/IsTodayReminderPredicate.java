/*
 * Accepts a reminder when AlarmTimeUtils.isToday returns true for it; non-Reminder input throws
 * ClassCastException.
 */
package com.samsung.android.app.reminder.ui.list;

import com.samsung.android.app.reminder.model.type.AlarmTimeUtils;
import com.samsung.android.app.reminder.model.type.Reminder;

import java.util.function.Predicate;

public final class IsTodayReminderPredicate implements Predicate {
    public IsTodayReminderPredicate() {
    }

    @Override
    public final boolean test(Object obj) {
        return AlarmTimeUtils.isToday((Reminder) obj);
    }
}
