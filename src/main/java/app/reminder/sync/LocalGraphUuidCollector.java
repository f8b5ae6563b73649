/*
 * Consumer that appends a LocalGraphUuidItem for each Reminder it receives, holding that
 * reminder's uuid, graph uuid and space id. The records go into the caller's list given at
 * construction.
 */
package app.reminder.sync;

import com.samsung.android.app.reminder.data.sync.graph.LocalGraphUuidItem;
import com.samsung.android.app.reminder.model.type.Reminder;

import java.util.ArrayList;
import java.util.function.Consumer;

public final class LocalGraphUuidCollector implements Consumer {
    public final ArrayList items;

    public LocalGraphUuidCollector(final ArrayList items) {
        this.items = items;
    }

    @Override
    public final void accept(final Object o) {
        final Reminder reminder = (Reminder)o;
        this.items.add(new LocalGraphUuidItem(reminder.getUuid(), reminder.getGraphUuid(), reminder.getSpaceId()));
    }
}
