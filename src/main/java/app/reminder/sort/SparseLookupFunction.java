/*
 * Looks up the ReminderListItem stored under the fixed key in the SparseArray held by the cache's
 * lazyDefault value. SparseArray.get returns null when the key is missing.
 */
package app.reminder.sort;

import android.util.SparseArray;
import reminder.list.CalendarColorProviderCache;
import reminder.list.ReminderListItem;

import java.util.function.Function;

public final class SparseLookupFunction implements Function {
    public final int key;

    public SparseLookupFunction(int key) {
        this.key = key;
    }

    @Override
    public final Object apply(Object obj) {
        return (ReminderListItem) ((SparseArray) ((CalendarColorProviderCache) obj).lazyDefault.getValue()).get(this.key);
    }
}
