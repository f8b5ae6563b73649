package com.samsung.android.app.calendar.commonlocationpicker;

import functions.Callback2;

/**
 * Routes the throwable to LocationMapFragment.logMyLocationError.
 */
public final class ErrorLogConsumer implements Callback2 {
    @Override
    public final void accept(Object obj) {
        LocationMapFragment.logMyLocationError((Throwable) obj);
    }
}
