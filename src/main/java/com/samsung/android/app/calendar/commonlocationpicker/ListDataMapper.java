package com.samsung.android.app.calendar.commonlocationpicker;

import lambdas.ConnectionFunction;

/**
 * Maps search criteria to the picker's list of search items.
 */
public final class ListDataMapper implements ConnectionFunction {
    @Override // lambdas.ConnectionFunction
    public final Object invoke(Object obj) {
        return CommonLocationPicker.createSearchItems((SearchCriteria) obj);
    }
}
