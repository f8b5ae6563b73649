/*
 * Orders reminders by created time, newest first, because the second argument's time is passed to
 * Long.compare first.
 */
package app.reminder.sort;

import com.samsung.android.app.reminder.model.type.Reminder;

import java.util.Comparator;

public final class CreatedTimeDescComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        Reminder reminder = (Reminder) obj;
        Reminder reminder2 = (Reminder) obj2;
        return Long.compare(reminder2.getCreatedTime(), reminder.getCreatedTime());
    }
}
