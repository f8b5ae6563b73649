package com.samsung.android.app.calendar.commonlocationpicker;

import functions.ValueFunction;

/**
 * Adapts ignoreDeleteError to ValueFunction, turning any error into false.
 */
public final class DeleteErrorMapper implements ValueFunction {
    @Override
    public final Object apply(Object error) {
        return SearchHistoryModelImpl.ignoreDeleteError((Throwable) error);
    }
}
