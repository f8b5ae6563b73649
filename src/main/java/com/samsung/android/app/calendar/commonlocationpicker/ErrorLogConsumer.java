/*
 * An RxJava consumer that passes each error it receives to LocationMapFragment.logMyLocationError.
 */
package com.samsung.android.app.calendar.commonlocationpicker;

import io.reactivex.functions.Consumer;

public final class ErrorLogConsumer implements Consumer {
    @Override
    public final void accept(Object obj) {
        LocationMapFragment.logMyLocationError((Throwable) obj);
    }
}
