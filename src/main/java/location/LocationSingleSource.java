/*
 * Starts a location lookup when subscribed. It tries LastKnownLocationFetcher first and, on any
 * error from it, switches to a Single built from LocationRequester. The result or the final error
 * goes to the subscriber's emitter, and the inner subscription is added to the model's disposables
 * so that stop() can dispose it.
 */
package location;

import io.reactivex.internal.functions.Functions;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class LocationSingleSource implements SingleOnSubscribe<com.samsung.android.libcalendar.common.location.Coordinates> {
    public final LocationManagerModel model;

    public LocationSingleSource(LocationManagerModel model2) {
        this.model = model2;
    }

    @Override
    public final void subscribe(SingleEmitter<com.samsung.android.libcalendar.common.location.Coordinates> locationCallback) {
        LocationManagerModel locationManagerModel = this.model;
        // locationManager is set by init(); if init() has not run, the lookup fails at once here.
        if (locationManagerModel.locationManager == null) {
            locationCallback.onError(new IllegalStateException("LocationManager is Null"));
            return;
        }
        locationManagerModel.disposables.add(new io.reactivex.internal.operators.single.SingleCreate<>(new LastKnownLocationFetcher(locationManagerModel)).onErrorResumeNext(Functions.justFunction(new io.reactivex.internal.operators.single.SingleCreate<>(new LocationRequester(locationManagerModel)))).subscribe(new CoordinatesConsumer(locationCallback), throwable -> {
            new LocationErrorLogger().accept(throwable);
            locationCallback.onError(throwable);
        }));
    }
}
