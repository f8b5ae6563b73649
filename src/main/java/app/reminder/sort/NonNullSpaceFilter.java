/*
 * Keeps only non-null elements; a non-null element that is not a SpaceCategory throws on the cast.
 */
package app.reminder.sort;

import com.samsung.android.app.reminder.model.type.SpaceCategory;

import java.util.Objects;
import java.util.function.Predicate;

public final class NonNullSpaceFilter implements Predicate {
    @Override
    public final boolean test(Object obj) {
        return Objects.nonNull((SpaceCategory) obj);
    }
}
