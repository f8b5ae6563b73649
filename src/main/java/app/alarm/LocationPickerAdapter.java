package app.alarm;

import com.samsung.android.app.calendar.commonlocationpicker.FusedLocationDataSource;

import app.locationpicker.LocationCallback;
import app.locationpicker.LocationCallback2;

/**
 * Lets a FusedLocationDataSource be passed where a LocationCallback2 is expected.
 */
public final class LocationPickerAdapter implements LocationCallback2 {
    public final Object target;

    public LocationPickerAdapter(Object obj) {
        this.target = obj;
    }

    @Override
    public void onLocation(LocationCallback locationCallback) {
        ((FusedLocationDataSource) this.target).requestCurrentLocation(locationCallback);
    }
}
