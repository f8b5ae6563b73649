/*
 * Predicate that casts each item to View and leaves the decision to
 * LocationMapFragment.isConstraintLayoutView.
 */
package com.samsung.android.app.calendar.commonlocationpicker;

import android.view.View;

import java.util.function.Predicate;

public final class ViewFilterPredicate implements Predicate {
    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        return LocationMapFragment.isConstraintLayoutView((View) obj);
    }
}
