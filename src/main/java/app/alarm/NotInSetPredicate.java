package app.alarm;

import java.util.Set;
import java.util.function.Predicate;

/**
 * Keeps only strings that are absent from the excluded set.
 */
public final class NotInSetPredicate implements Predicate {

    public final Set excludedIds;

    public NotInSetPredicate(final Set excludedIds) {
        this.excludedIds = excludedIds;
    }

    @Override
    public final boolean test(Object o) {
        String value = (String) o;
        boolean contained = this.excludedIds.contains(value);
        return !contained;
    }
}
