/*
 * Accepts a reminder when AlarmTimeUtils.isScheduled reports it as scheduled; non-Reminder input
 * throws ClassCastException.
 */
package com.samsung.android.app.reminder.ui.list;

import com.samsung.android.app.reminder.model.type.AlarmTimeUtils;
import com.samsung.android.app.reminder.model.type.Reminder;

import java.util.function.Predicate;

public final class IsScheduledReminderPredicate implements Predicate {
    public IsScheduledReminderPredicate() {
    }

    @Override
    public final boolean test(Object obj) {
        return AlarmTimeUtils.isScheduled((Reminder) obj);
    }
}
