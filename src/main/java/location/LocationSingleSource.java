package location;

import io.reactivex.internal.operators.single.t_2;

import reactive.LocationCallback;
import reactive.LocationCallback2;

/**
 * Tries the cached location first and falls back to a fresh request if that fails.
 */
public final class LocationSingleSource implements LocationCallback2 {
    public final LocationManagerModel model;

    public LocationSingleSource(LocationManagerModel model2) {
        this.model = model2;
    }

    @Override
    public final void subscribe(LocationCallback locationCallback) {
        LocationManagerModel locationManagerModel = this.model;
        // init() must run before subscribing, otherwise the manager is null and this errors at
        // once.
        if (locationManagerModel.locationManager == null) {
            locationCallback.onError(new IllegalStateException("LocationManager is Null"));
            return;
        }
        // Registered with the model's disposables so stop() can cancel it.
        locationManagerModel.disposables.add(new t_2(new io.reactivex.internal.operators.single.SingleCreate(new LastKnownLocationFetcher(locationManagerModel)), new io.reactivex.internal.functions.e_2(new io.reactivex.internal.operators.single.SingleCreate(new LocationRequester(locationManagerModel)))).f(new CoordinatesConsumer(locationCallback), new LocationErrorLogger()));
    }
}
