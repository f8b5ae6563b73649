package com.samsung.android.app.calendar.commonlocationpicker;

import functions.Callback2;

/**
 * Logs camera position failures.
 */
public final class SecondaryErrorConsumer implements Callback2 {
    @Override // functions.Callback2
    public final void accept(Object obj) {
        LocationMapFragment.logCameraPositionFailure((Throwable) obj);
    }
}
