package com.samsung.android.app.calendar.commonlocationpicker;

import functions.Callback2;

/**
 * Error callback that logs camera position failures.
 */
public final class LocationErrorConsumer implements Callback2 {
    @Override // functions.Callback2
    public final void accept(Object obj) {
        LocationMapFragment.logCameraPositionError((Throwable) obj);
    }
}
