/*
 * Holds a single GoogleMapStrategy reference that is fixed at construction.
 */
package com.samsung.android.app.calendar.commonlocationpicker;

public final class PresenterHolder {
    public final GoogleMapStrategy presenter;

    public PresenterHolder(GoogleMapStrategy googleMapStrategy) {
        this.presenter = googleMapStrategy;
    }
}
