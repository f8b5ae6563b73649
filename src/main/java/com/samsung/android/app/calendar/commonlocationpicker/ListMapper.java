/*
 * Kotlin function adapter that casts its argument to a List and returns
 * LocationSearchResultView.toPlaceList of it.
 */
package com.samsung.android.app.calendar.commonlocationpicker;

import java.util.List;

import kotlin.jvm.functions.Function1;
public final class ListMapper implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return LocationSearchResultView.toPlaceList((List) obj);
    }
}
