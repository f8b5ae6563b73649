/*
 * Holds shared comparator instances for reminders and space categories and maps numeric sort types
 * onto them through getComparator. Each descending variant comes from Comparator.reversed on a
 * shared instance, so both directions use one implementation. compareModifiedTime is the common
 * modified-time rule, also used by the completed-first and modified-time comparators. Two stream
 * helpers split or group a list with collectors built from ActiveReminderFilter and
 * FavoriteMapper.
 */
package app.reminder.sort;

import app.reminder.sync.ActiveReminderFilter;
import app.util4.IntLog;
import com.samsung.android.app.calendar.commonlocationpicker.FavoriteMapper;
import com.samsung.android.app.reminder.model.type.ListItem;
import com.samsung.android.app.reminder.model.type.Reminder;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public abstract class ReminderSortHelper {
    public static final CompletedFirstComparator completedComparator = new CompletedFirstComparator();
    public static final ModifiedTimeComparator modifiedTimeComparator = new ModifiedTimeComparator();
    /**
     * compareModifiedTime already puts the newest first, so this reversed form puts the oldest
     * modified reminder first.
     */
    public static final Comparator modifiedTimeDescComparator = modifiedTimeComparator.reversed();
    public static final TitleComparator titleComparator = new TitleComparator();
    public static final Comparator titleDescComparator = titleComparator.reversed();
    public static final SortingTimeComparator sortingTimeComparator = new SortingTimeComparator();
    public static final Comparator sortingTimeDescComparator = sortingTimeComparator.reversed();
    public static final ReminderWeightComparator weightComparator = new ReminderWeightComparator();
    public static final SpaceCategoryIndexComparator spaceIndexComparator = new SpaceCategoryIndexComparator();
    public static final Comparator spaceIndexDescComparator = spaceIndexComparator.reversed();
    public static final FavoriteComparator favoriteComparator = new FavoriteComparator();

    static {
        // the reversed comparator is built but not kept
        new CreatedTimeDescComparator().reversed();
    }

    public static Comparator getComparator(int sortType) {

        // Type 1 gives oldest-modified-first and type 0 gives newest-modified-first, because the
        // base comparator itself is descending.
        if (sortType == 1) {
            return modifiedTimeDescComparator;
        }

        if (sortType == 0) {
            return modifiedTimeComparator;
        }

        if (sortType == 20) {
            return sortingTimeComparator;
        }

        if (sortType == 21) {
            return sortingTimeDescComparator;
        }

        if (sortType == 8) {
            return titleComparator;
        }

        if (sortType == 9) {
            return titleDescComparator;
        }

        if (sortType == 30) {
            return ReminderSortHelper.weightComparator;
        }

        // Any type not listed, including those the space and favorite comparators might suit, is
        // logged and falls back to the modified-time comparator instead of throwing.
        IntLog.logInt(sortType, "unsupported comparator:", "ReminderSortHelper");
        return modifiedTimeComparator;
    }

    /**
     * Newest modified first, with ties broken by newest created first. For example, lhs modified
     * at 100 and rhs at 200 gives Long.compare(200, 100) = 1, so lhs sorts after rhs.
     */
    public static int compareModifiedTime(Reminder lhs, Reminder rhs) {
        return rhs.getModifiedTime() == lhs.getModifiedTime() ? Long
                .compare(rhs.getCreatedTime(), lhs.getCreatedTime()) : Long
                .compare(rhs.getModifiedTime(), lhs.getModifiedTime());
    }

    public static Map<Boolean, List<ListItem>> partitionByCompleted(final List reminders) {

        if (reminders == null) {
            // A null list yields an empty map with neither key. partitioningBy always fills both
            // true and false, so callers must allow for a missing key.
            return new HashMap<>();
        }

        return (Map) reminders.stream()
                .collect(Collectors.partitioningBy(new ActiveReminderFilter(1)));
    }

    /**
     * There is no null check here, so a null list throws NullPointerException, and groupingBy also
     * throws if the classifier returns null for an element.
     */
    public static Map<Integer, List<ListItem>> groupByKey(List entries) {
        return (Map) entries.stream()
                .collect(Collectors.groupingBy(new FavoriteMapper(1)));
    }
}
