/*
 * Predicate that casts each item to View and returns LocationMapFragment.isConstraintLayout for
 * it.
 */
package com.samsung.android.app.calendar.commonlocationpicker;

import android.view.View;

import java.util.function.Predicate;

public final class ViewVisibilityPredicate implements Predicate {
    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        return LocationMapFragment.isConstraintLayout((View) obj);
    }
}
