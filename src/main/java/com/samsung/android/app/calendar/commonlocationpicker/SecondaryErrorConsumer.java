/*
 * RxJava error consumer that casts each item to Throwable and passes it to
 * LocationMapFragment.logCameraPositionFailure.
 */
package com.samsung.android.app.calendar.commonlocationpicker;

import io.reactivex.functions.Consumer;

public final class SecondaryErrorConsumer implements Consumer {
    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        LocationMapFragment.logCameraPositionFailure((Throwable) obj);
    }
}
