/*
 * Consumer that casts each item to LocationResultListener and passes it to
 * LocationPresenter.handleResultListener.
 */
package com.samsung.android.app.calendar.commonlocationpicker;

import java.util.function.Consumer;

public final class LocationItemConsumer implements Consumer {
    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        LocationPresenter.handleResultListener((LocationResultListener) obj);
    }
}
