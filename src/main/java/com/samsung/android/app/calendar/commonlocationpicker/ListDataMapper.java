/*
 * Kotlin function adapter that casts its argument to Criteria and returns the search items built
 * by LocationSearchResultView.createSearchItems.
 */
package com.samsung.android.app.calendar.commonlocationpicker;

import com.samsung.android.app.calendar.commonlocationpicker.location.listview.search.Criteria;

import kotlin.jvm.functions.Function1;
public final class ListDataMapper implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return LocationSearchResultView.createSearchItems((Criteria) obj);
    }
}
