package com.samsung.android.app.calendar.commonlocationpicker;

import java.util.List;

import lambdas.ConnectionFunction;

/**
 * Converts a list into the picker's place list.
 */
public final class ListMapper implements ConnectionFunction {
    @Override // lambdas.ConnectionFunction
    public final Object invoke(Object obj) {
        return CommonLocationPicker.toPlaceList((List) obj);
    }
}
