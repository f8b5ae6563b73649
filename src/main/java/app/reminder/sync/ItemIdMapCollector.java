/*
 * Consumer that maps each LocalGraphUuidItem's reminder uuid to its item, cast to Integer; a later
 * item with the same uuid replaces the earlier one.
 */
package app.reminder.sync;

import com.samsung.android.app.reminder.data.sync.graph.LocalGraphUuidItem;

import java.util.HashMap;
import java.util.function.Consumer;

public final class ItemIdMapCollector implements Consumer {
    public final HashMap idByUuid;
    public ItemIdMapCollector(HashMap map) { idByUuid = map; }
    public final void accept(Object obj) { LocalGraphUuidItem graphUuidItem = (LocalGraphUuidItem) obj; Integer num = (Integer) graphUuidItem.getItem(); String reminderUuid = graphUuidItem.getReminderUuid(); idByUuid.put(reminderUuid, num); }
}
