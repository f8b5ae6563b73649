/*
 * Receives a single Location and completes a SingleEmitter with its Coordinates. It holds the
 * emitter only through a WeakReference, so this consumer does not keep the emitter reachable.
 */
package location;

import android.location.Location;
import android.util.Log;

import com.samsung.android.libcalendar.common.location.Coordinates;

import java.lang.ref.WeakReference;
import java.util.function.Consumer;

import io.reactivex.SingleEmitter;
import app.util.logging.LogUtil;

public final class WeakLocationConsumer implements Consumer<Location> {
    public final WeakReference emitterRef;

    public WeakLocationConsumer(SingleEmitter emitter) {
        this.emitterRef = new WeakReference(emitter);
    }

    @Override
    public final void accept(Location location) {
        boolean isUserBuild = LogUtil.IS_USER_BUILD;
        Log.i("[LocationPicker] LocationManagerModelImpl", "Location Consumed");
        // This returns null once the emitter has been garbage-collected, a case the first check
        // handles.
        SingleEmitter locationCallback = (SingleEmitter) this.emitterRef.get();
        // Checks run in order: missing emitter, missing location, then disposal; a missing
        // location is reported as an error, the others only log and drop the result.
        if (locationCallback == null) {
            Log.e("[LocationPicker] LocationManagerModelImpl", "Emitter is NULL");
        } else if (location == null) {
            Log.e("[LocationPicker] LocationManagerModelImpl", "Location is NULL");
            // Even for a null location, the error is sent only while the emitter is still live.
            if (!locationCallback.isDisposed()) {
                locationCallback.onError(new IllegalStateException("Location is NULL"));
            }
        } else if (locationCallback.isDisposed()) {
            Log.e("[LocationPicker] LocationManagerModelImpl", "Emitter is disposed");
        } else {
            // The Coordinates keep only the latitude and longitude from the Location.
            locationCallback.onSuccess(new Coordinates(location.getLatitude(), location.getLongitude()));
        }
    }
}
