/*
 * Supplies the device's current coordinates as an RxJava Single, first from the fused provider's
 * cached last location and, if that path fails for any reason, from one fresh high-accuracy fix.
 * init must run before any request because it creates the provider client that both paths and stop
 * use. The callback for a fresh fix is shared through a weak reference, so stop and later
 * fallbacks can remove the registration that is still pending. Both paths emit a SecurityException
 * unless fine or coarse location permission is granted.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location.model;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.samsung.android.app.calendar.commonlocationpicker.utils.LocationLogger;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;
import com.google.android.gms.tasks.Task;
import com.samsung.android.libcalendar.common.location.Coordinates;

import androidx.core.content.ContextCompat;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.disposables.CompositeDisposable;

import java.lang.ref.WeakReference;
import java.util.List;

import location.LocationModel;

class FusedLocationModelImpl implements LocationModel {
    private static final String TAG = "FusedLocationModelImpl";
    private final Context mContext;
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private FusedLocationProviderClient mFusedLocationProviderClient;
    /**
     * Starts as an empty reference so stop and the fallback can call get() without a null check.
     * It is replaced each time a fresh fix is requested.
     */
    private WeakReference<InstantCallBack> mInstanceCallBack = new WeakReference<>(null);

    /**
     * Turns one location update into one result or error on a Single. The emitter is held weakly,
     * so a subscriber that has gone away is only logged.
     */
    public static class InstantCallBack extends LocationCallback {
        private final WeakReference<SingleEmitter<Coordinates>> mEmitterReference;

        private InstantCallBack(SingleEmitter<Coordinates> emitter) {
            mEmitterReference = new WeakReference<>(emitter);
        }

        @Override
        public void onLocationAvailability(LocationAvailability locationAvailability) {
            LocationLogger.i(TAG, "onLocationAvailability: " + locationAvailability);
            // nothing to report while the availability status is below 1000
            if (locationAvailability.isLocationAvailable()) {
                return;
            }
            SingleEmitter<Coordinates> emitter = mEmitterReference.get();
            // Emitting into a disposed emitter would hand the error to RxJava's global error
            // handler, so that case is only logged.
            if (emitter != null && !emitter.isDisposed()) {
                emitter.onError(
                        new IllegalStateException("Failure to search location due to location unavailability"));
                return;
            }
            LocationLogger.w(TAG, "Emitter already has been disposed on location unavailability");
        }

        @Override
        public void onLocationResult(LocationResult locationResult) {
            LocationLogger.i(TAG, "onLocationResult");
            SingleEmitter<Coordinates> emitter = mEmitterReference.get();
            if (emitter == null || emitter.isDisposed()) {
                LocationLogger.w(TAG, "Emitter already has been disposed on LocationResult");
                return;
            }
            SingleEmitter<Coordinates> emitterImpl = emitter;
            List<Location> locations = locationResult.getLocations();
            // A batch with no locations counts as a failed search rather than a silent success.
            if (locations.isEmpty()) {
                emitterImpl.onError(new IllegalStateException("Valid Location doesn't exist"));
                return;
            }

            // Takes the last entry, the newest fix in the batch. With three locations, index 2 is
            // used.
            Location location = locations.get(locations.size() - 1);
            if (location == null) {
                emitterImpl.onError(new IllegalStateException("Valid Location doesn't exist"));
                return;
            }
            emitterImpl.onSuccess(new Coordinates(location.getLatitude(), location.getLongitude()));
        }
    }

    public FusedLocationModelImpl(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void init() {
        // Must be called before getLatestCurrentLocation or stop, since both dereference this
        // client.
        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(mContext);
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
        // Removes the pending fresh-fix request only if its callback is still reachable through
        // the weak reference.
        InstantCallBack instantCallBack = mInstanceCallBack.get();
        if (instantCallBack != null) {
            this.mFusedLocationProviderClient.removeLocationUpdates(instantCallBack);

        }
        mCompositeDisposable.clear();
    }

    @Override
    public Single<Coordinates> getLatestCurrentLocation() {
        // Any error from the last-known path, including a denied permission or an empty cache,
        // switches to the fresh-fix request. That request checks permission again.
        Single<Coordinates> lastKnownLocation = getLastKnownLocation();
        return lastKnownLocation.onErrorResumeNext(throwable -> this.onFallbackLatestLocation(throwable));
    }

    public Single<Coordinates> getLastKnownLocation() {
        // Single.create defers the work until subscription, so each subscriber triggers its own
        // lookup.
        return Single.create(emitter -> this.onLastKnownLocationRequest(emitter));
    }

    private void onLastKnownLocationRequest(SingleEmitter<Coordinates> emitter) {
        Exception e;
        // -1 is PackageManager.PERMISSION_DENIED. The request goes ahead when either permission is
        // granted.
        if (ContextCompat.checkSelfPermission(this.mContext, "android.permission.ACCESS_FINE_LOCATION") == -1
                && ContextCompat.checkSelfPermission(this.mContext, "android.permission.ACCESS_COARSE_LOCATION")
                == -1) {
            e = new SecurityException("All Location Permission is denied");
            emitter.onError(e);
            return;
        }

        if (this.mFusedLocationProviderClient != null) {
            try {
                // An exception thrown synchronously while starting the task is caught and emitted
                // below instead of escaping.
                Task<Location> task = this.mFusedLocationProviderClient.getLastLocation();
                // The completion listener runs on the main thread, like the other listeners here.
                task.addOnCompleteListener(completedTask -> onLastLocationResult(emitter, completedTask));
                return;
            } catch (Exception ex) {
                e = ex;
            }
        } else {
            e = new IllegalStateException("FusedLocationProviderClient is Null");
        }
        // The catch branch and the missing-client branch both end here with a single error
        // emission.
        emitter.onError(e);
    }

    private static void onLastLocationResult(SingleEmitter<Coordinates> emitter, Task<Location> task) {
        SingleEmitter<Coordinates> emitterImpl = emitter;
        if (emitterImpl.isDisposed()) {
            LocationLogger.w(FusedLocationModelImpl.TAG,
                    "Emitter for last known location already has been disposed");
            return;
        }
        // getResult is read only on success. A successful task can still yield null when nothing
        // is cached, and that is treated as an error so the fallback runs.
        Location location = task.isSuccessful() ? task.getResult() : null;
        if (!task.isSuccessful() || location == null) {
            emitterImpl.onError(
                    new IllegalStateException("LastKnownLocation Location doesn't exist"));
        } else {
            LocationLogger.i(FusedLocationModelImpl.TAG, "Found Last Location");
            emitterImpl.onSuccess(new Coordinates(location.getLatitude(), location.getLongitude()));
        }
    }

    private void onLatestLocationError(Throwable th, SingleEmitter<Coordinates> emitter) {
        InstantCallBack instantCallBack;
        if (ContextCompat.checkSelfPermission(this.mContext, "android.permission.ACCESS_FINE_LOCATION") == -1
                && ContextCompat.checkSelfPermission(this.mContext, "android.permission.ACCESS_COARSE_LOCATION")
                == -1) {
            emitter
                    .onError(new SecurityException("All Location Permission is denied"));
            return;
        }
        // Logs why the last-known path failed before starting a fresh request.
        LocationLogger.e(TAG, th.getLocalizedMessage());
        InstantCallBack instantCallBack2 = this.mInstanceCallBack.get();
        // A still-reachable earlier callback has its updates removed first, so this model keeps at
        // most one fresh-fix registration it knows about.
        if (instantCallBack2 == null) {
            LocationLogger.i(TAG, "InstantCallBack is empty");
        } else {
            LocationLogger.w(TAG, "InstantCallBack already exist");
            this.mFusedLocationProviderClient.removeLocationUpdates(instantCallBack2);
        }
        instantCallBack = new InstantCallBack(emitter);
        this.mInstanceCallBack = new WeakReference<>(instantCallBack);
        // These request values are in milliseconds: 20000 for the first field, 5000 and 1000 for
        // the two interval setters. The field q is set to 1.
        // These request values are in milliseconds: 20000 for the first field, 5000 and 1000 for
        // the two interval setters. The field q is set to 1.
        LocationRequest request = new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 5000L)
                .setDurationMillis(20000L).setMaxUpdates(1).setMinUpdateIntervalMillis(1000L).build();
        // Callbacks are delivered on the subscribing thread's looper. On a thread without one, the
        // null check throws, and Single.create passes that exception to the subscriber as an
        // error.
        Looper looper = Looper.myLooper();
        if (looper == null) {
            looper = Looper.myLooper();
            com.google.android.gms.common.internal.Preconditions.checkNotNull(looper, "invalid null looper");
        }
        // registers the callback for location updates on the current looper
        this.mFusedLocationProviderClient.requestLocationUpdates(request, instantCallBack, looper);
    }

    private Single<Coordinates> onFallbackLatestLocation(Throwable th) {
        // Wrapping in Single.create makes the fresh request start only when the fallback is
        // subscribed.
        return Single.create(emitter -> onLatestLocationError(th, emitter));
    }

}
