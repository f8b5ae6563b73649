/*
 * Kotlin click handler bound to one LocationSearchResultView. Each call passes that view and the
 * clicked ListItemData to LocationSearchResultView.handleItemClick.
 */
package com.samsung.android.app.calendar.commonlocationpicker;

import com.samsung.android.app.calendar.commonlocationpicker.location.listview.ListItemData;

import kotlin.jvm.functions.Function1;
public final class ListItemMapper implements Function1 {
    public final LocationSearchResultView picker;

    public ListItemMapper(LocationSearchResultView commonLocationPicker) {
        this.picker = commonLocationPicker;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        LocationSearchResultView.handleItemClick(this.picker, (ListItemData) obj);
        // Function1 must return a value, so Unit.INSTANCE is returned as the empty result.
        return kotlin.Unit.INSTANCE;
    }
}
