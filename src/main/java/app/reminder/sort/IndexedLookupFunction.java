/*
 * Maps a CalendarColorProviderCache to the result of getProviderById for the index fixed at
 * construction. SortedListHolder.selectEntry uses it this way.
 */
package app.reminder.sort;

import reminder.list.CalendarColorProviderCache;

import java.util.function.Function;

public final class IndexedLookupFunction implements Function {
    public final int index;

    public IndexedLookupFunction(int index) {
        this.index = index;
    }

    @Override
    public final Object apply(Object obj) {
        return ((CalendarColorProviderCache) obj).getProviderById(this.index);
    }
}
