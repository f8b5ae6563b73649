/*
 * Consumer that casts each item to LocationProvider and passes it to
 * LocationMapFragment.enableSaveMenu.
 */
package com.samsung.android.app.calendar.commonlocationpicker;

import java.util.function.Consumer;

public final class LocationEventConsumer implements Consumer {
    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        LocationMapFragment.enableSaveMenu((LocationProvider) obj);
    }
}
