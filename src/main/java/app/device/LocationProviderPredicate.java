/*
 * Maps a LocationManager to TRUE when either the GPS or the network provider is enabled, and to
 * FALSE when both are off.
 */
package app.device;

import android.location.LocationManager;

import java.util.function.Function;

public final class LocationProviderPredicate implements Function {
    @Override
    public final Object apply(Object obj) {
        LocationManager locationManager = (LocationManager) obj;
        return Boolean.valueOf(locationManager.isProviderEnabled("gps") || locationManager.isProviderEnabled("network"));
    }
}
