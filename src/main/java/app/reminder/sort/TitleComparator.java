package app.reminder.sort;

import android.text.TextUtils;

import com.samsung.android.app.reminder.model.type.Reminder;

import java.util.Comparator;
import java.util.Optional;

/**
 * Orders by search title ignoring case, treating a null title as empty; titles that are exactly
 * equal fall back to newest created time first.
 */
public final class TitleComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        Reminder reminder = (Reminder) obj;
        Reminder reminder2 = (Reminder) obj2;
        String searchTitle = reminder.getSearchTitle();
        String str = (String) Optional.ofNullable(searchTitle).orElse("");
        String str2 = (String) Optional.ofNullable(reminder2.getSearchTitle()).orElse("");
        // An exact match is needed to reach the tie-break, so titles differing only in case
        // compare as 0.
        if (TextUtils.equals(str, str2)) {
            return Long.compare(reminder2.getCreatedTime(), reminder.getCreatedTime());
        }
        return str.compareToIgnoreCase(str2);
    }
}
