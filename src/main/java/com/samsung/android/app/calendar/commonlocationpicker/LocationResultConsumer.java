/*
 * Consumer that casts each item to LocationProvider and passes it to
 * LocationMapFragment.collapseLocationActivity.
 */
package com.samsung.android.app.calendar.commonlocationpicker;

import java.util.function.Consumer;

public final class LocationResultConsumer implements Consumer {
    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        LocationMapFragment.collapseLocationActivity((LocationProvider) obj);
    }
}
