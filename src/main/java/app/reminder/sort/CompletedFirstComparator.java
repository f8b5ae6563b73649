/*
 * Sorts reminders that are not completed before completed ones, and orders two completed reminders
 * with ReminderSortHelper.compareModifiedTime, most recently modified first.
 */
package app.reminder.sort;

import com.samsung.android.app.reminder.model.type.Reminder;

import java.util.Comparator;

public final class CompletedFirstComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        Reminder reminder = (Reminder) obj;
        Reminder reminder2 = (Reminder) obj2;
        if (reminder.isCompleted() && reminder2.isCompleted()) {
            return ReminderSortHelper.compareModifiedTime(reminder, reminder2);
        }
        // Boolean.compare ranks false below true. Two incomplete reminders compare equal, so a
        // stable sort keeps their existing order.
        return Boolean.compare(reminder.isCompleted(), reminder2.isCompleted());
    }
}
