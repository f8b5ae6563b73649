/*
 * Error-to-value function handed to the single-item delete Single in SearchHistoryModelImpl, so
 * that a failed delete ends as a value.
 */
package com.samsung.android.app.calendar.commonlocationpicker;

import io.reactivex.functions.Function;

public final class DeleteErrorMapper implements Function {
    @Override
    public final Object apply(Object error) {
        // Any Throwable is turned into Boolean.FALSE, so subscribers see false instead of an
        // error.
        return SearchHistoryModelImpl.ignoreDeleteError((Throwable) error);
    }
}
