/*
 * Adapts KeyTypeMatcher to a Predicate by unboxing the Boolean its invoke returns; a null result
 * throws on unboxing.
 */
package app.repeat;

import java.util.function.Predicate;

public final class ActionPredicate implements Predicate {

    public final KeyTypeMatcher matcher;

    public ActionPredicate(KeyTypeMatcher keyTypeMatcher) {
        this.matcher = keyTypeMatcher;
    }

    @Override
    public final boolean test(Object obj) {
        return ((Boolean) this.matcher.invoke(obj)).booleanValue();
    }
}
