package com.samsung.android.app.calendar.commonlocationpicker;

import functions.ValueFunction;

/**
 * Adapts ignoreDeleteAllError to ValueFunction, turning any error into false.
 */
public final class DeleteAllErrorMapper implements ValueFunction {
    @Override
    public final Object apply(Object error) {
        return SearchHistoryModelImpl.ignoreDeleteAllError((Throwable) error);
    }
}
