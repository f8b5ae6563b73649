/*
 * A predicate that casts its argument to SelectedPositionProvider and passes only non-null values.
 */
package com.samsung.android.app.calendar.commonlocationpicker;

import java.util.Objects;
import java.util.function.Predicate;

public final class NonNullPredicate implements Predicate {
    @Override
    public final boolean test(Object obj) {
        return Objects.nonNull((SelectedPositionProvider) obj);
    }
}
