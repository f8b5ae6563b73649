/*
 * Holds a private copy of a list of items together with an optional header and comparator, and
 * appends them to an output list. of copies the entries so that later in-place sorting leaves the
 * caller's list untouched. selectEntry sets the header from a provider cache, and copyItemsTo
 * writes the header and then the sorted items. No method here sets comparator, so it is assigned
 * directly on the field before copyItemsTo.
 */
package app.reminder.sort;

import com.samsung.android.app.calendar.commonlocationpicker.ItemCollector;
import reminder.list.CalendarColorProviderCache;
import com.samsung.android.app.reminder.model.type.ListItem;
import app.util.ListUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

public final class SortedListHolder {
    public Comparator<? super ListItem> comparator;
    public Object header;
    public ArrayList<ListItem> items;

    /**
     * Appends the header item first, then the items sorted in place by the comparator; an empty
     * or null item list adds nothing, not even the header item.
     */
    public static void copyItemsTo(SortedListHolder instance, ArrayList<ListItem> outputItems) {

        final ArrayList<ListItem> currentItems = instance.items;

        if (ListUtils.isEmpty(currentItems)) {
            return;
        }

        Optional.ofNullable(instance.header).ifPresent(new ItemCollector(outputItems, 1));
        // A null comparator keeps the copied order. Sorting changes the holder's own list, so the
        // new order persists across calls.
        Optional.ofNullable(instance.comparator).ifPresent(currentItems::sort);
        outputItems.addAll(currentItems);
    }

    /**
     * If getProviderById returns null, Optional.map also yields an empty result, so header ends up
     * null as well.
     */
    public static void selectEntry(final SortedListHolder instance,
                                   final CalendarColorProviderCache list, final int position) {
        // A null cache leaves header null.
        instance.header = Optional.ofNullable(list)
                .map(new IndexedLookupFunction(position))
                .orElse(null);
    }

    public static <T> SortedListHolder of(final List<? extends T> entries) {

        final SortedListHolder instance = new SortedListHolder();

        instance.items = Optional.ofNullable(entries)
                .map(list -> new ArrayList<>((List<ListItem>) list))
                .orElse(null);

        return instance;
    }
}
