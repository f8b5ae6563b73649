package com.samsung.android.app.reminder.start;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Proxy;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Host gap: Play services' fused location provider (no Play services on the host). The client's last location
 * is the one a test puts in lastLocation; every other request fails as without Play services.
 */
@Implements(LocationServices.class)
public class ShadowFusedLocationProvider {
    public static Location lastLocation;
    /** When set, the last-location lookup fails with it, as when the location service fails. */
    public static Exception lastLocationError;

    public static void setLastLocation(double latitude, double longitude) {
        lastLocation = new Location("fused");
        lastLocation.setLatitude(latitude);
        lastLocation.setLongitude(longitude);
    }

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
                new Class<?>[] {FusedLocationProviderClient.class}, (proxy, method, args) ->
                        method.getName().equals("getLastLocation")
                        ? lastLocationError != null ? Tasks.forException(lastLocationError) : Tasks.forResult(lastLocation)
                                : method.getReturnType() == Task.class ? Tasks.forException(new IllegalStateException("no Play services")) : null);
    }

    @Resetter
    public static void reset() {
        lastLocation = null;
        lastLocationError = null;
    }
}
