package app.reminder.sort;

import com.samsung.android.app.calendar.commonlocationpicker.ItemCollector;
import reminder.list.CalendarColorProviderCache;
import reminder.list.ReminderListItem;
import app.util.ListUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

public final class SortedListHolder {
    public Comparator<ReminderListItem> comparator;
    public ReminderListItem selected;
    public ArrayList<ReminderListItem> items;

    /**
     * Appends the selected item first, then the items sorted in place by the comparator; an empty
     * or null item list adds nothing, not even the selected item.
     */
    public static void copyItemsTo(SortedListHolder instance, ArrayList<ReminderListItem> outputItems) {

        final ArrayList<ReminderListItem> currentItems = instance.items;

        if (ListUtils.isEmpty(currentItems)) {
            return;
        }

        Optional.ofNullable(instance.selected).ifPresent(new ItemCollector(outputItems, 1));
        // Sorting changes the holder's own list, not just the output.
        Optional.ofNullable(instance.comparator).ifPresent(currentItems::sort);
        outputItems.addAll(currentItems);
    }

    public static void selectEntry(final SortedListHolder instance,
                                   final CalendarColorProviderCache list, final int position) {
        // A null cache leaves selected null.
        instance.selected = (ReminderListItem) Optional.ofNullable(list)
                .map(new IndexedLookupFunction(position))
                .orElse(null);
    }

    public static SortedListHolder copyOf(final List<ReminderListItem> entries) {

        final SortedListHolder instance = new SortedListHolder();

        // Copies the list so later changes to entries don't affect the holder; null entries stays
        // null.
        instance.items = Optional.ofNullable(entries)
                .map(ArrayList::new)
                .orElse(null);

        return instance;
    }
}
