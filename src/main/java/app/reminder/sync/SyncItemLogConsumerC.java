/*
 * Consumer writing one info log line per SyncItem, tagged GraphLocalDataSource, using that item's
 * toString text.
 */
package app.reminder.sync;

import com.samsung.android.app.reminder.data.sync.graph.GraphLogger;

import java.util.function.Consumer;

import reminder.sync.SyncItem;

public final class SyncItemLogConsumerC implements Consumer {
    @Override
    public final void accept(final Object o) {
        GraphLogger.i("GraphLocalDataSource", ((SyncItem)o).toString());
    }
}
