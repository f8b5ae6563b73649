package com.samsung.android.app.calendar.commonlocationpicker;

import com.samsung.android.app.calendar.commonlocationpicker.location.listview.ListItemData;

import lambdas.ConnectionFunction;

/**
 * Maps a clicked list item to the result of the picker's click handling for that item.
 */
public final class ListItemMapper implements ConnectionFunction {
    public final CommonLocationPicker picker;

    public ListItemMapper(CommonLocationPicker commonLocationPicker) {
        this.picker = commonLocationPicker;
    }

    @Override // lambdas.ConnectionFunction
    public final Object invoke(Object obj) {
        return CommonLocationPicker.handleItemClick(this.picker, (ListItemData) obj);
    }
}
