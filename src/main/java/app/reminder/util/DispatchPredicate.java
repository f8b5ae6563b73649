/*
 * Chooses the delegate by mode: mode 0 casts the stored Function1 to RegexMatchPredicate and
 * unboxes its Boolean result, and any other mode casts it to SpaceIdFilter. The delegate's class
 * must match the mode, or the cast throws ClassCastException.
 */
package app.reminder.util;

import app.reminder.util.SpaceIdFilter;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;
/**
 * Predicate that forwards to a {@link RegexMatchPredicate} in mode 0
 * and to a {@link SpaceIdFilter} otherwise.
 */
public final class DispatchPredicate implements Predicate {
    public final int mode;
    public final Function1 delegate;

    public DispatchPredicate(Function1 delegate, int mode) {
        this.mode = mode;
        this.delegate = delegate;
    }

    @Override
    public final boolean test(Object value) {
        switch (mode) {
            case 0:
                // RegexMatchPredicate.invoke returns Object, so the boxed Boolean is cast before
                // unboxing.
                return ((Boolean) ((RegexMatchPredicate) delegate).invoke(value)).booleanValue();
            default:
                return ((SpaceIdFilter) delegate).invoke(value).booleanValue();
        }
    }
}
