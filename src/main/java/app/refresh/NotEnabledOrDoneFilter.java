/*
 * Keeps refreshables that need no more waiting: disabled ones, or enabled ones whose sync reports
 * done.
 */
package app.refresh;

import java.util.function.Predicate;

public final class NotEnabledOrDoneFilter implements Predicate<Refreshable> {
    @Override
    public final boolean test(Refreshable refreshable) {
        return !refreshable.isEnabled() || refreshable.isDone();
    }
}
