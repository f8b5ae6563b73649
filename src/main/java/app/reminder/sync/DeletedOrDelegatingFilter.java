/*
 * Predicate with two behaviours chosen by kind. Kind 0 holds a list of SyncOperation and accepts a
 * SyncItem whose graph id equals the graph id of any operation, logging a deleted-data warning for
 * that item. Any other kind forwards the test to an ItemMatchPredicate target and unboxes its
 * Boolean result.
 */
package app.reminder.sync;

import com.samsung.android.app.reminder.data.sync.graph.GraphLogger;
import com.samsung.android.app.reminder.ui.quickadd.ItemMatchPredicate;

import java.util.List;
import java.util.function.Predicate;

import reminder.sync.SyncItem;
import reminder.sync.SyncOperation;

public final class DeletedOrDelegatingFilter implements Predicate {
    public final int kind;
    public final Object target;

    public DeletedOrDelegatingFilter(final Object target, final int n) {
        this.kind = n;
        this.target = target;
    }

    @Override
    public final boolean test(final Object o) {
        final int kind = this.kind;
        final Object target = this.target;
        switch (kind) {
            default: {
                return (Boolean)((ItemMatchPredicate)target).invoke(o);
            }
            case 0: {
                final List<SyncOperation> list = (List<SyncOperation>)target;
                final SyncItem syncItem = (SyncItem)o;
                for (final SyncOperation syncOperation : list) {
                    // The first match returns at once, so the warning is logged at most once per
                    // item. An empty list yields false, and a null operation graph id throws
                    // NullPointerException.
                    if (syncOperation.graphId.equals(syncItem.graphId)) {
                        GraphLogger.w("GraphLocalDataSource", "Sync Data is deleted: " + syncItem);
                        return true;
                    }
                }
                return false;
            }
        }
    }
}
