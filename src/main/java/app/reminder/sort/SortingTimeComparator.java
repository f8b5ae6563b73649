/*
 * Orders reminders by sorting time ascending, and places reminders without a sorting time near the
 * end. Equal sorting times fall back to created time, newest first.
 */
package app.reminder.sort;

import com.samsung.android.app.reminder.model.type.AlarmTimeUtils;
import com.samsung.android.app.reminder.model.type.Reminder;

import java.util.Comparator;
import java.util.Optional;

public final class SortingTimeComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        Reminder reminder = (Reminder) obj;
        Reminder reminder2 = (Reminder) obj2;

        // A missing time becomes Long.MAX_VALUE minus the event type, so a higher event type sorts
        // earlier among untimed reminders. For example, event types 1 and 2 give MAX-1 and MAX-2,
        // which puts type 2 first.
        long sortingTime = Optional.ofNullable(AlarmTimeUtils.getReminderSortingTime(reminder))
                .orElse(Long.MAX_VALUE - reminder.getEventType());

        long sortingTime2 = Optional.ofNullable(AlarmTimeUtils.getReminderSortingTime(reminder2))
                .orElse(Long.MAX_VALUE - reminder2.getEventType());

        if (sortingTime == sortingTime2) {
            return Long.compare(reminder2.getCreatedTime(), reminder.getCreatedTime());
        }

        return Long.compare(sortingTime, sortingTime2);
    }
}
