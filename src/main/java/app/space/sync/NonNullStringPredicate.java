/*
 * Passes only non-null values. A non-null object that is not a String throws ClassCastException.
 */
package app.space.sync;

import java.util.Objects;
import java.util.function.Predicate;

public final class NonNullStringPredicate implements Predicate {
    @Override
    public final boolean test(Object obj) {
        return Objects.nonNull((String) obj);
    }
}
