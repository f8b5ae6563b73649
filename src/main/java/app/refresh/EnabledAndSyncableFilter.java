/*
 * Keeps refreshables that are enabled and also report isWifiOnly as true.
 */
package app.refresh;

import java.util.function.Predicate;

public final class EnabledAndSyncableFilter implements Predicate<Refreshable> {
    @Override
    public final boolean test(Refreshable refreshable) {
        return refreshable.isEnabled() && refreshable.isWifiOnly();
    }
}
