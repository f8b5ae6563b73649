/*
 * Builds a new SparseArray of category items keyed 0 to 4 and 6; key 5 is left out. Each item's
 * title comes from the owner's string resources.
 */
package reminder.list;

import android.util.SparseArray;

import kotlin.jvm.functions.Function0;

public final class CategoryItemsSupplier implements Function0 {
    public final CalendarColorProviderCache owner;

    public CategoryItemsSupplier(CalendarColorProviderCache calendarColorProviderCache) {
        owner = calendarColorProviderCache;
    }

    @Override
    public final Object invoke() {
        // Capacity 6 matches the six entries. createCategory adds 40000 to each key, so key 6
        // yields an item with id 40006.
        SparseArray sparseArray = new SparseArray(6);
        sparseArray.put(0, ReminderListItem.createCategory(0,
                this.owner.resources.getString(2131953832)));
        sparseArray.put(1, ReminderListItem.createCategory(1,
                this.owner.resources.getString(2131954087)));
        sparseArray.put(2, ReminderListItem.createCategory(2,
                this.owner.resources.getString(2131953961)));
        sparseArray.put(3, ReminderListItem.createCategory(3,
                this.owner.resources.getString(2131953002)));
        sparseArray.put(4, ReminderListItem.createCategory(4,
                this.owner.resources.getString(2131951728)));
        sparseArray.put(6, ReminderListItem.createCategory(6,
                this.owner.resources.getString(2131953603)));
        return sparseArray;
    }
}
