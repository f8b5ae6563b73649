/*
 * Casts both arguments to Reminder and delegates to ReminderSortHelper.compareModifiedTime, which
 * puts the most recently modified reminder first.
 */
package app.reminder.sort;

import com.samsung.android.app.reminder.model.type.Reminder;

import java.util.Comparator;

public final class ModifiedTimeComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ReminderSortHelper.compareModifiedTime((Reminder) obj, (Reminder) obj2);
    }
}
