/*
 * Builds a new SparseArray of eight header items keyed 0 to 7, each titled from the owner's string
 * resources.
 */
package reminder.list;

import android.util.SparseArray;

import kotlin.jvm.functions.Function0;

public final class DurationItemsSupplier implements Function0 {
    public final CalendarColorProviderCache owner;

    public DurationItemsSupplier(CalendarColorProviderCache calendarColorProviderCache) {
        owner = calendarColorProviderCache;
    }

    @Override
    public final Object invoke() {
        // Capacity 8 matches the eight entries. createHeader adds 30000 to each key, so key 3
        // yields an item with id 30003 and key 7 one with id 30007.
        SparseArray sparseArray = new SparseArray(8);
        sparseArray.put(0, ReminderListItem.createHeader(0, this.owner.resources.getString(2131953594)));
        sparseArray.put(1, ReminderListItem.createHeader(1, this.owner.resources.getString(2131953597)));
        sparseArray.put(2, ReminderListItem.createHeader(2, this.owner.resources.getString(2131953591)));
        sparseArray.put(3, ReminderListItem.createHeader(3, this.owner.resources.getString(2131953600)));
        sparseArray.put(4, ReminderListItem.createHeader(4, this.owner.resources.getString(2131953593)));
        sparseArray.put(5, ReminderListItem.createHeader(5, this.owner.resources.getString(2131953596)));
        sparseArray.put(6, ReminderListItem.createHeader(6, this.owner.resources.getString(2131953595)));
        sparseArray.put(7, ReminderListItem.createHeader(7, this.owner.resources.getString(2131953599)));
        return sparseArray;
    }
}
