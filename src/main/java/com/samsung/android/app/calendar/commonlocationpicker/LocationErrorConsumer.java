/*
 * RxJava error consumer that passes each Throwable to LocationMapFragment.logCameraPositionError;
 * any other item type fails the cast.
 */
package com.samsung.android.app.calendar.commonlocationpicker;

import io.reactivex.functions.Consumer;

public final class LocationErrorConsumer implements Consumer {
    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        LocationMapFragment.logCameraPositionError((Throwable) obj);
    }
}
