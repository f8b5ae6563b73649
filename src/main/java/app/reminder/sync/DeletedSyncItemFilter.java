/*
 * Predicate that accepts a SyncItem when any item in the stored list has the same graph id, and
 * logs that item as deleted sync data. An empty list accepts nothing.
 */
package app.reminder.sync;

import com.samsung.android.app.reminder.data.sync.graph.GraphLogger;

import java.util.List;
import java.util.function.Predicate;

import reminder.sync.SyncItem;

public final class DeletedSyncItemFilter implements Predicate {
    public final List deletedItems;

    public DeletedSyncItemFilter(final List deletedItems) {
        this.deletedItems = deletedItems;
    }

    @Override
    public final boolean test(final Object o) {
        final SyncItem syncItem = (SyncItem)o;
        for (final SyncItem syncOperation : (List<SyncItem>)this.deletedItems) {
            // A listed item with a null graph id throws NullPointerException here.
            if (syncOperation.graphId.equals(syncItem.graphId)) {
                GraphLogger.w("GraphLocalDataSource", "Sync Data is deleted: " + syncItem);
                return true;
            }
        }
        return false;
    }
}
