package app.alarm;

import com.samsung.android.app.calendar.commonlocationpicker.FusedLocationDataSource;

import app.locationpicker.LocationCallback;
import app.locationtask.LocationListener;
import app.locationtask.LocationResult2;

/**
 * Forwards a location result to the static last-location handler together with the stored
 * callback.
 */
public final class LocationPickerCallback2 implements LocationListener {
    public final Object target;

    public LocationPickerCallback2(Object obj) {
        this.target = obj;
    }

    @Override
    public void onLocationResult(LocationResult2 locationResult2) {
        FusedLocationDataSource.onLastLocationResult((LocationCallback) this.target, locationResult2);
    }
}
