/*
 * Orders reminders by weight, highest first, and breaks ties by created time, newest first; both
 * comparisons swap the arguments to get descending order.
 */
package app.reminder.sort;

import com.samsung.android.app.reminder.model.type.Reminder;

import java.util.Comparator;

public final class ReminderWeightComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        Reminder reminder = (Reminder) obj;
        Reminder reminder2 = (Reminder) obj2;
        int compare = Long.compare(reminder2.getWeight(), reminder.getWeight());
        return compare != 0 ? compare : Long.compare(reminder2.getCreatedTime(), reminder.getCreatedTime());
    }
}
