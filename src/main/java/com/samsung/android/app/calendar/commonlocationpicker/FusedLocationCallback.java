/*
 * Turns fused location provider callbacks into a single result or error on an RxJava
 * SingleEmitter. The emitter is held weakly, so once it is collected or disposed a callback only
 * logs a warning. onLocationResult emits the coordinates of the newest location in the batch.
 * onLocationAvailability emits an error when the provider reports that location is unavailable.
 */
package com.samsung.android.app.calendar.commonlocationpicker;

import android.location.Location;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;
import com.samsung.android.libcalendar.common.location.Coordinates;

import com.google.android.gms.location.LocationCallback;
import io.reactivex.SingleEmitter;

import java.lang.ref.WeakReference;
import java.util.List;

public final class FusedLocationCallback extends LocationCallback {
    @NonNull
    public final WeakReference<SingleEmitter<Coordinates>> emitterRef;

    public FusedLocationCallback(@NonNull SingleEmitter<Coordinates> emitter) {
        // The weak reference keeps the callback from holding the subscriber's emitter alive; once
        // it is collected, get() returns null and results are only logged.
        emitterRef = new WeakReference<>(emitter);
    }

    @Override
    public void onLocationResult(@NonNull LocationResult location) {
        Log.i("[LocationPicker] ".concat("FusedLocationModelImpl"), "onLocationResult");
        SingleEmitter<Coordinates> emitter = emitterRef.get();
        if (emitter != null && !emitter.isDisposed()) {

            List<Location> locations = location.getLocations();
            // An empty batch ends the Single with an error rather than leaving the subscriber
            // waiting.
            if (locations.isEmpty()) {
                emitter.onError(new IllegalStateException("Valid Location doesn't exist"));
                return;
            }

            // The last element is taken as the newest fix; for a batch of three locations this
            // reads index 2.
            Location lastLocation = locations.get(locations.size() - 1);
            if (lastLocation != null) {
                Coordinates currentLocation = new Coordinates(lastLocation.getLatitude(), lastLocation.getLongitude());
                emitter.onSuccess(currentLocation);
            } else {
                emitter.onError(new IllegalStateException("Valid Location doesn't exist"));
            }
        } else {
            Log.w("[LocationPicker] ".concat("FusedLocationModelImpl"),
                    "Emitter already has been disposed on LocationResult");
        }
    }

    @Override
    public void onLocationAvailability(@NonNull LocationAvailability locationAvailability) {
        String logMsg = "onLocationAvailability: " + locationAvailability;
        Log.i("[LocationPicker] ".concat("FusedLocationModelImpl"), logMsg);
        if (locationAvailability.isLocationAvailable()) {
            // Only status codes of 1000 and above are treated as unavailable
            return;
        }

        // After onSuccess or onError the emitter reports disposed, so an availability change that
        // arrives after a result only logs.
        SingleEmitter<Coordinates> emitter = emitterRef.get();
        if (emitter != null && !emitter.isDisposed()) {
            emitter.onError(new IllegalStateException("Failure to search location due to location unavailability"));
        } else {
            Log.w("[LocationPicker] ".concat("FusedLocationModelImpl"),
                    "Emitter already has been disposed on location unavailability");
        }
    }
}
