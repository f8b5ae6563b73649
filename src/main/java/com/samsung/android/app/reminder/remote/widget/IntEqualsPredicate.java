/*
 * Integer predicate that matches only the value given at construction; for example, new
 * IntEqualsPredicate(3) accepts 3 and rejects every other int.
 */
package com.samsung.android.app.reminder.remote.widget;

import java.util.function.IntPredicate;

public final class IntEqualsPredicate implements IntPredicate {
    public final int value;

    public IntEqualsPredicate(int value) {
        this.value = value;
    }

    @Override
    public final boolean test(int candidate) {
        return candidate == this.value;
    }
}
