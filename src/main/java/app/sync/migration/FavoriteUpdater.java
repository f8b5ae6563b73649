/*
 * For each SyncItem it receives, queues an SQL update that sets favorite to 1 on the reminder row
 * whose graph_uuid matches the item's graphId. The statements go into a list supplied by the
 * caller, which runs them.
 */
package app.sync.migration;

import android.content.ContentValues;

import reminder.sync.SyncItem;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.function.Consumer;

public final class FavoriteUpdater implements Consumer {
    /**
     * Shared with the caller; each entry pairs the SQL text with its single bind argument.
     */
    public final ArrayList queries;

    public FavoriteUpdater(TodoDb23Migration todoDb23Migration, ArrayList arrayList) {
        this.queries = arrayList;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        SyncItem syncItem = (SyncItem) obj;
        ContentValues contentValues = new ContentValues();
        contentValues.put("favorite", 1);
        String str = syncItem.graphId;
        StringBuilder sb = new StringBuilder("UPDATE reminder SET ");
        String str2 = "";
        for (String str3 : contentValues.keySet()) {
            sb.append(str2);
            sb.append(str3 + " = " + contentValues.get(str3));
            str2 = ", ";
        }
        sb.append(" WHERE graph_uuid = ?");
        this.queries.add(new AbstractMap.SimpleEntry(sb.toString(), new String[]{str}));
    }
}
