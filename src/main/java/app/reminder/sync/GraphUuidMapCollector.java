/*
 * Consumer that stores each LocalGraphUuidItem's item, cast to String, in a map keyed by its
 * reminder uuid, and appends that uuid to a list.
 */
package app.reminder.sync;

import com.samsung.android.app.reminder.data.sync.graph.LocalGraphUuidItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.Consumer;

public final class GraphUuidMapCollector implements Consumer {
    public final HashMap uuidToItem; public final ArrayList uuids;
    public GraphUuidMapCollector(HashMap map, ArrayList arrayList) { uuidToItem = map; uuids = arrayList; }
    /**
     * A repeated reminder uuid overwrites its map entry but is appended to the list again.
     */
    public final void accept(Object obj) { LocalGraphUuidItem graphUuidItem = (LocalGraphUuidItem) obj; String item = (String) graphUuidItem.getItem(); String uuid = graphUuidItem.getReminderUuid(); uuidToItem.put(uuid, item); String reminderUuid = graphUuidItem.getReminderUuid(); uuids.add(reminderUuid); }
}
