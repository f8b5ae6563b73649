/*
 * Tests that a LinkedEntity is not null, for use as a stream filter; a null input gives false.
 */
package com.samsung.android.app.reminder.data.sync.graph;

import com.samsung.android.app.reminder.data.sync.graph.linkedentities.LinkedEntity;

import java.util.Objects;
import java.util.function.Predicate;

public final class NonNullLinkedEntityPredicate
        implements Predicate {
    @Override
    public final boolean test(Object p0) {
        return Objects.nonNull((LinkedEntity) p0);
    }
}
