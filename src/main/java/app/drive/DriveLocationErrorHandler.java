/*
 * Handles a failed location lookup by logging the exception as a warning, then running the shared
 * location-failure handling in NetworkUtils.
 */
package app.drive;

import app.log2.Logger2;
import app.parking.location.NetworkUtils;

import listeners.LocationErrorListener;

public final class DriveLocationErrorHandler implements LocationErrorListener {
    @Override
    public final void onLocationError(Exception e) {
        Logger2.logWarn("DriveContextHandler", "[handleStartParking] Location not found: " + e);
        NetworkUtils.handleLocationFailure();
    }
}
