/*
 * Builds a SparseArray of three items keyed 0, 1 and 30. Their ids are written out as 50000 plus
 * the key rather than built through a factory.
 */
package reminder.list;

import android.util.SparseArray;

import kotlin.jvm.functions.Function0;

public final class SpecialItemsSupplier implements Function0 {
    public final CalendarColorProviderCache owner;

    public SpecialItemsSupplier(CalendarColorProviderCache calendarColorProviderCache) {
        owner = calendarColorProviderCache;
    }

    @Override
    public final Object invoke() {
        SparseArray sparseArray = new SparseArray(6);
        sparseArray.put(0, new ReminderListItem(50000, this.owner.resources.getString(2131953782)));
        sparseArray.put(1, new ReminderListItem(50001, this.owner.resources.getString(2131953783)));
        // Key 30 maps to id 50030, which keeps the same key-to-id offset as the other two entries.
        sparseArray.put(30, new ReminderListItem(50030, this.owner.resources.getString(2131951895)));
        return sparseArray;
    }
}
