/*
 * Accepts space categories whose owned-by-me value is positive; zero or negative values count as
 * not owned.
 */
package app.space.sync;

import com.samsung.android.app.reminder.model.type.SpaceCategory;

import java.util.function.Predicate;

public final class OwnedByMePredicate implements Predicate {
    @Override
    public final boolean test(final Object o) {
        return ((SpaceCategory)o).isOwnedByMe() > 0;
    }
}
