/*
 * Supplies the device's coordinates as an RxJava Single through the fused location provider.
 * getLatestCurrentLocation first asks for the last known location; on any error from that step it
 * subscribes to a fallback that registers a FusedLocationCallback for one fresh high-accuracy
 * update. init must run before either request, since both paths use the client it creates. The
 * current callback is kept in callbackRef so that stop and the next fallback request can
 * unregister it.
 */
package com.samsung.android.app.calendar.commonlocationpicker;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.WorkSource;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.location.LocationRequest;
import com.samsung.android.libcalendar.common.location.Coordinates;

import androidx.core.content.ContextCompat;
import io.reactivex.functions.Function;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.operators.single.SingleResumeNext;
import location.LocationModel;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleSource;
import com.google.android.gms.tasks.Task;

import java.lang.ref.WeakReference;

public final class FusedLocationDataSource implements LocationModel {
    public final Context context;
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    public FusedLocationProviderClient locationClient;
    /**
     * Starts empty, so stop and onLocationError find no callback until a fallback request sets
     * one; being weak, get() can also return null after the callback is collected.
     */
    public WeakReference<FusedLocationCallback> callbackRef = new WeakReference<>(null);

    public FusedLocationDataSource(@NonNull Context context) {
        this.context = context;
    }

    @Override
    public void init() {
        locationClient = LocationServices.getFusedLocationProviderClient(context);
    }

    /**
     * Requests the last known location of the device.
     */
    @NonNull
    public Single getLastKnownLocation() {
        // Nothing is requested until subscription, and each subscription starts its own
        // last-location request.
        return new SingleCreate(emitter -> requestLastKnownLocation(emitter));
    }

    /**
     * Falls back to a fresh location request when no last known location is available.
     */
    @Override
    @NonNull
    public Single getLatestCurrentLocation() {
        Single lastKnownLocation = getLastKnownLocation();
        // SingleResumeNext calls this with the first step's error and subscribes to the returned
        // source. A permission SecurityException also lands here, and the fallback then checks
        // permissions again and fails in the same way.
        Function fallback = e -> getLocationOrFallback((Throwable) e);
        return new SingleResumeNext(lastKnownLocation, fallback);
    }

    @Override
    public void start() {
        /* no-op */
    }

    @Override
    public void stop() {
        // Only the most recent callback needs removing, because onLocationError removes the
        // earlier one whenever it registers a new one.
        FusedLocationCallback callback = callbackRef.get();
        if (callback != null) {
            locationClient.removeLocationUpdates(callback);
        }
        disposables.clear();
    }

    public static void onLastLocationResult(@NonNull SingleEmitter<Coordinates> emitter, @NonNull Task result) {
        // The subscriber can dispose while the task is still running, so a late result is dropped
        // here.
        if (emitter.isDisposed()) {
            Log.w("[LocationPicker] ".concat("FusedLocationModelImpl"),
                    "Emitter for last known location already has been disposed");
            return;
        }

        // A successful task can still carry a null location; both that case and a failed task give
        // the same error, which getLatestCurrentLocation turns into the fallback request.
        Location lastKnownLocation = result.isSuccessful() ? (Location) result.getResult() : null;
        if (result.isSuccessful() && lastKnownLocation != null) {
            Log.i("[LocationPicker] ".concat("FusedLocationModelImpl"), "Found Last Location");
            emitter.onSuccess(new Coordinates(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude()));
        } else {
            emitter.onError(new IllegalStateException("LastKnownLocation Location doesn't exist"));
        }
    }


    @NonNull
    public SingleSource getLocationOrFallback(Throwable error) {
        return new SingleCreate(emitter -> onLocationError(error, emitter));
    }

    public void onLocationError(@NonNull Throwable error, @NonNull SingleEmitter<Coordinates> emitter) {
        boolean noFineLocationPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_DENIED;
        boolean noCoarseLocationPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
            == PackageManager.PERMISSION_DENIED;

        // Fails only when both fine and coarse permission are denied; with coarse alone granted,
        // the request still goes ahead.
        if (noFineLocationPermission && noCoarseLocationPermission) {
            emitter.onError(new SecurityException("All Location Permission is denied"));
        } else {
            String errorMsg = error.getLocalizedMessage();
            Log.e("[LocationPicker] ".concat("FusedLocationModelImpl"), errorMsg);

            FusedLocationCallback callback = callbackRef.get();
            if (callback == null) {
                Log.i("[LocationPicker] ".concat("FusedLocationModelImpl"), "InstantCallBack is empty");
            } else {
                Log.w("[LocationPicker] ".concat("FusedLocationModelImpl"), "InstantCallBack already exist");
                // Removing the earlier callback keeps at most one fresh request registered by this
                // source, and the earlier emitter gets nothing further from it.
                locationClient.removeLocationUpdates(callback);
            }

            FusedLocationCallback newCallback = new FusedLocationCallback(emitter);
            callbackRef = new WeakReference<>(newCallback);
            FusedLocationProviderClient fusedLocationProviderClient = locationClient;
            // High accuracy at a 5000 ms interval, at least 1000 ms between updates, ending after
            // 20000 ms and after one update, so the callback sees at most one location.
            LocationRequest locationRequest = new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 5000L)
                    .setMinUpdateIntervalMillis(1000L).setDurationMillis(20000L).setMaxUpdates(1).build();

            // Registers the callback for location updates on the current looper
            Looper looper = Looper.myLooper();
            // Threads without a looper, such as RxJava worker threads, return null here, so
            // callbacks are then delivered on the main looper.
            if (looper == null) {
                looper = Looper.getMainLooper();
            }
            // Registration finishes asynchronously; this method returns before any update arrives.
            fusedLocationProviderClient.requestLocationUpdates(locationRequest, newCallback, looper);
        }
    }

    public void requestLastKnownLocation(@NonNull SingleEmitter<Coordinates> emitter) {
        boolean noFineLocationPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_DENIED;
        boolean noCoarseLocationPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
            == PackageManager.PERMISSION_DENIED;

        if (noFineLocationPermission && noCoarseLocationPermission) {
            emitter.onError(new SecurityException("All Location Permission is denied"));
            return;
        }

        FusedLocationProviderClient fusedLocationProviderClient = locationClient;
        if (fusedLocationProviderClient == null) {
            emitter.onError(new IllegalStateException("FusedLocationProviderClient is Null"));
            return;
        }

        // Exceptions thrown while starting the request go to the emitter instead of escaping the
        // SingleCreate body.
        try {
            fusedLocationProviderClient.getLastLocation()
                .addOnCompleteListener(task -> onLastLocationResult(emitter, (Task) task));
        } catch (Exception requestException) {
            emitter.onError(requestException);
        }
    }

}
