package app.space.sync;

import androidx.sqlite.db.SimpleSQLiteQuery;

import java.util.ArrayList;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Turns each map entry, an SQL string with an argument array, into a SimpleSQLiteQuery and appends it to
 * target.
 */
public final class MapEntryCollector implements Consumer {
    public final ArrayList target;

    public MapEntryCollector(ArrayList arrayList) {
        this.target = arrayList;
    }

    @Override
    public final void accept(Object obj) {
        Map.Entry entry = (Map.Entry) obj;
        SimpleSQLiteQuery rawQuery = new SimpleSQLiteQuery((String) entry.getKey(), (Object[]) entry.getValue());
        this.target.add(rawQuery);
    }
}
