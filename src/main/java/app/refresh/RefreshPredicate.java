/*
 * Calls refresh while testing, so filtering starts syncs; true means that refresh started one.
 */
package app.refresh;

import java.util.function.Predicate;

public final class RefreshPredicate implements Predicate<Refreshable> {
    @Override
    public final boolean test(Refreshable refreshable) {
        return refreshable.refresh();
    }
}
