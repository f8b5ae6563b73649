/*
 * Accepts non-null strings that start with "new_task_"; a null value is rejected instead of
 * throwing.
 */
package app.space.sync;

import java.util.function.Predicate;

public final class NewTaskPrefixMatcher implements Predicate {
    @Override
    public final boolean test(final Object o) {
        final String s = (String)o;
        return s != null && s.startsWith("new_task_");
    }
}
