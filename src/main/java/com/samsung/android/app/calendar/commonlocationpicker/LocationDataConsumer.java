/*
 * Consumer that casts each item to LocationResultListener and passes it to
 * LocationPresenter.updateResultListener.
 */
package com.samsung.android.app.calendar.commonlocationpicker;

import java.util.function.Consumer;

public final class LocationDataConsumer implements Consumer {
    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        LocationPresenter.updateResultListener((LocationResultListener) obj);
    }
}
