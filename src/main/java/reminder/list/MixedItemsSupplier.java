/*
 * Builds a SparseArray that mixes typed items reporting list type 6 with one plain item reporting
 * list type 3. Raw ids are passed with no factory offset, so each key equals its item's id.
 */
package reminder.list;

import android.util.SparseArray;

import kotlin.jvm.functions.Function0;

public final class MixedItemsSupplier implements Function0 {
    public final CalendarColorProviderCache owner;

    public MixedItemsSupplier(CalendarColorProviderCache calendarColorProviderCache) {
        owner = calendarColorProviderCache;
    }

    @Override
    public final Object invoke() {
        SparseArray sparseArray = new SparseArray(3);
        // Key 0 gets an empty title rather than a resource string.
        sparseArray.put(0, new TypedListItem(0, ""));
        sparseArray.put(5, new TypedListItem(5, this.owner.resources.getString(2131953964)));
        sparseArray.put(4, new TypedListItem(4, this.owner.resources.getString(2131953862)));
        sparseArray.put(90000, new ReminderListItem(90000, this.owner.resources.getString(2131953864)));
        return sparseArray;
    }
}
