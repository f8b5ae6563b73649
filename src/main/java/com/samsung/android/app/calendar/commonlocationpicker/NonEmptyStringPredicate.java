/*
 * Keeps only strings that are neither null nor of length 0, because TextUtils.isEmpty returns true
 * for both.
 */
package com.samsung.android.app.calendar.commonlocationpicker;

import java.util.function.Predicate;

public final class NonEmptyStringPredicate implements Predicate {
    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        return !android.text.TextUtils.isEmpty((String) obj);
    }
}
