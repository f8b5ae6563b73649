/*
 * Predicate that keeps a SyncItem only while its pending flag is false.
 */
package app.reminder.sync;

import java.util.function.Predicate;

import reminder.sync.SyncItem;

public final class NotDeletedFilter implements Predicate {
    @Override
    public final boolean test(final Object o) {
        return !((SyncItem)o).pending;
    }
}
