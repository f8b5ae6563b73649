/*
 * Predicate that keeps refreshables reporting isAvailable, for example because the needed account
 * is present.
 */
package app.refresh;

import java.util.function.Predicate;

public final class HasAvailabilityFilter implements Predicate<Refreshable> {
    @Override
    public final boolean test(Refreshable refreshable) {
        return refreshable.isAvailable();
    }
}
