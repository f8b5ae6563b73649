/*
 * Acts as an RxJava BiFunction that passes a ListItemData and a list to
 * LocationPresenter.addCurrentLocationItem; the arguments are cast without checks.
 */
package com.samsung.android.app.calendar.commonlocationpicker;

import com.samsung.android.app.calendar.commonlocationpicker.location.listview.ListItemData;

import io.reactivex.functions.BiFunction;

import java.util.List;

public final class ListItemCombiner implements BiFunction {
    @Override
    public Object apply(Object obj, Object obj2) {
        return LocationPresenter.addCurrentLocationItem((ListItemData) obj, (List) obj2);
    }
}
