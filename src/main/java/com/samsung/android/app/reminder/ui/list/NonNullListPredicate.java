/*
 * Predicate that passes any list that is not null, including an empty one.
 */
package com.samsung.android.app.reminder.ui.list;

import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public final class NonNullListPredicate implements Predicate {
    public NonNullListPredicate() {
    }

    @Override
    public boolean test(Object obj) {
        List list = (List) obj;
        return Objects.nonNull(list);
    }
}
