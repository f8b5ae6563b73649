/*
 * A consumer that copies each string key also found in the uuid list into the matched list.
 * ReminderRemovalConsumer feeds it the cache's key set.
 */
package app.space.sync;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class MatchingKeyCollector implements Consumer {
    public final List uuids;
    public final ArrayList matched;

    public MatchingKeyCollector(ArrayList arrayList, List list) {
        this.uuids = list;
        this.matched = arrayList;
    }

    @Override
    public final void accept(Object key) {
        String uuid = (String) key;
        if (this.uuids.contains(uuid)) {
            this.matched.add(uuid);
        }
    }
}
