/*
 * Predicate that keeps refreshables whose isFailed reports a failed sync.
 */
package app.refresh;

import java.util.function.Predicate;

public final class FailedFilter implements Predicate<Refreshable> {
    @Override
    public final boolean test(Refreshable refreshable) {
        return refreshable.isFailed();
    }
}
