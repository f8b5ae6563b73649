/*
 * Predicate that keeps refreshables whose isWifiOnly reports true, whether or not they are
 * enabled.
 */
package app.refresh;

import java.util.function.Predicate;

public final class SyncableFilter implements Predicate<Refreshable> {
    @Override
    public final boolean test(Refreshable refreshable) {
        return refreshable.isWifiOnly();
    }
}
