/*
 * Predicate that keeps refreshables that report a sync in progress through isSyncing.
 */
package app.refresh;

import java.util.function.Predicate;

public final class SyncingFilter implements Predicate<Refreshable> {
    @Override
    public final boolean test(Refreshable refreshable) {
        return refreshable.isSyncing();
    }
}
