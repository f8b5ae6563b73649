/*
 * Predicate that keeps only refreshables whose isEnabled returns true.
 */
package app.refresh;

import java.util.function.Predicate;

public final class EnabledFilter implements Predicate<Refreshable> {
    @Override
    public final boolean test(Refreshable refreshable) {
        return refreshable.isEnabled();
    }
}
