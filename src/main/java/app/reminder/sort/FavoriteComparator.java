/*
 * Orders reminders by getFavorite() in descending order, so a higher value sorts first; equal
 * values compare as equal.
 */
package app.reminder.sort;

import com.samsung.android.app.reminder.model.type.Reminder;

import java.util.Comparator;

public final class FavoriteComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        Reminder reminder = (Reminder) obj;
        Reminder reminder2 = (Reminder) obj2;
        return Integer.compare(reminder2.getFavorite(), reminder.getFavorite());
    }
}
