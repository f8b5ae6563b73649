/*
 * On each subscription, hands the emitter to requestLastKnownLocation, so every subscriber starts
 * its own last-known-location request.
 */
package app.alarm;

import com.samsung.android.app.calendar.commonlocationpicker.FusedLocationDataSource;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * Lets a FusedLocationDataSource be passed where a SingleOnSubscribe is expected.
 */
public final class LocationPickerAdapter implements SingleOnSubscribe {
    /**
     * Held as Object; subscribe's cast throws ClassCastException unless it is a
     * FusedLocationDataSource.
     */
    public final Object target;

    public LocationPickerAdapter(Object obj) {
        this.target = obj;
    }

    @Override
    public void subscribe(SingleEmitter locationCallback) {
        ((FusedLocationDataSource) this.target).requestLastKnownLocation(locationCallback);
    }
}
