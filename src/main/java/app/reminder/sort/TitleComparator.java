package app.reminder.sort;


import com.samsung.android.app.reminder.model.type.Reminder;

import java.util.Comparator;
import java.util.Optional;

/**
 * Orders by search title ignoring case, treating a null title as empty; titles that are equal
 * ignoring case fall back to newest created time first.
 */
public final class TitleComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        Reminder reminder = (Reminder) obj;
        Reminder reminder2 = (Reminder) obj2;
        String searchTitle = reminder.getSearchTitle();
        String str = Optional.ofNullable(searchTitle).orElse("");
        String str2 = Optional.ofNullable(reminder2.getSearchTitle()).orElse("");
        // Titles equal ignoring case, including those differing only in case, reach the tie-break.
        int result = str.compareToIgnoreCase(str2);
        if (result == 0) {
            return Long.compare(reminder2.getCreatedTime(), reminder.getCreatedTime());
        }
        return result;
    }
}
