/*
 * Passes a reminder when its alarm, or failing that its dates, has a notification time later than
 * the dismissed time; for example 2000 against 1000 passes. A null alarm or one that fails falls
 * through to the dates.
 */
package com.samsung.android.app.reminder.base.utils;

import com.samsung.android.app.reminder.model.type.Alarm;
import com.samsung.android.app.reminder.model.type.Dates;
import com.samsung.android.app.reminder.model.type.Reminder;

import java.util.function.Predicate;

public final class PendingReminderFilter implements Predicate {
    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        Reminder reminder = (Reminder) obj;
        Alarm alarm = reminder.getAlarm();
        if (alarm != null && alarm.getNotificationTime() > alarm.getDismissedTime()) {
            return true;
        }
        Dates dates = reminder.getDates();
        return dates != null && dates.getNotificationTime() > dates.getDismissedTime();
    }
}
