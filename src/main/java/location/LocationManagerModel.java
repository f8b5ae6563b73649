/*
 * Implements LocationModel on the platform LocationManager. init() must run before subscribing,
 * because LocationSingleSource fails while locationManager is null. getLatestCurrentLocation()
 * returns a lazy Single that does nothing until it is subscribed. The subscriptions made by the
 * source are collected in disposables, and stop() disposes them and cancels the held
 * CancellationSignal.
 */
package location;

import android.content.Context;
import android.location.LocationManager;
import android.os.CancellationSignal;
import android.util.Log;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Stream;

import io.reactivex.Single;
import app.util.logging.LogUtil;

public final class LocationManagerModel implements LocationModel {
    /**
     * ProviderPriorityComparator orders providers by this list, so earlier names sort first.
     */
    public static final List providers = Stream.of("fused", "network", "gps", "passive").toList();
    public final AtomicReference<CancellationSignal> cancellationSignal = new AtomicReference<>(new CancellationSignal());
    public final Context context;
    /**
     * The clear() call in stop() disposes every entry but leaves the container usable for later
     * subscriptions.
     */
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    public LocationManager locationManager;

    public LocationManagerModel(Context context2) {
        this.context = context2;
    }

    @Override // location.LocationModel
    public Single<com.samsung.android.libcalendar.common.location.Coordinates> getLatestCurrentLocation() {
        return new io.reactivex.internal.operators.single.SingleCreate(new LocationSingleSource(this));
    }

    @Override // location.LocationModel
    public void init() {
        this.locationManager = (LocationManager) this.context.getSystemService("location");
    }

    @Override // location.LocationModel
    public void start() {
    }

    @Override // location.LocationModel
    public void stop() {
        boolean isUserBuild = LogUtil.IS_USER_BUILD;
        Log.i("[LocationPicker] LocationManagerModelImpl", "Stop");
        this.disposables.clear();
        this.cancellationSignal.get().cancel();
    }
}
