/*
 * Function that casts each item to View and returns LocationMapFragment.toConstraintLayout of it.
 */
package com.samsung.android.app.calendar.commonlocationpicker;

import android.view.View;

import java.util.function.Function;

public final class ViewMapper implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return LocationMapFragment.toConstraintLayout((View) obj);
    }
}
