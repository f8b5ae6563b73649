/*
 * Tests whether a Context is an Activity. Null yields false, while an object that is not a Context
 * throws ClassCastException at the cast.
 */
package app.share;

import android.app.Activity;
import android.content.Context;

import java.util.function.Predicate;

public final class ActivityPredicate implements Predicate {
    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        return Activity.class.isInstance((Context) obj);
    }
}
