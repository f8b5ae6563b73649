/*
 * Emits as Coordinates the newest last-known location across the enabled providers, or emits an
 * error. It fails at once when neither fine nor coarse location permission is granted. Otherwise
 * it maps each enabled provider through LastKnownLocator, drops nulls, keeps the newest fix and
 * rejects fixes older than an hour. Any error it emits makes LocationSingleSource fall back to
 * LocationRequester.
 */
package location;

import android.location.Location;
import android.util.Log;

import com.samsung.android.libcalendar.common.location.Coordinates;

import androidx.core.content.ContextCompat;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import app.util.logging.LogUtil;

public final class LastKnownLocationFetcher implements SingleOnSubscribe<Coordinates> {
    public final LocationManagerModel model;

    public LastKnownLocationFetcher(LocationManagerModel model2) {
        this.model = model2;
    }

    @Override
    public final void subscribe(SingleEmitter<Coordinates> locationCallback) {
        LocationManagerModel locationManagerModel = this.model;
        // A result of -1 means denied. The check fails only when both permissions are denied, so
        // coarse permission alone is enough to go on.
        if (ContextCompat.checkSelfPermission(locationManagerModel.context, "android.permission.ACCESS_FINE_LOCATION") == -1 && ContextCompat.checkSelfPermission(locationManagerModel.context, "android.permission.ACCESS_COARSE_LOCATION") == -1) {
            locationCallback.onError(new SecurityException("All Location Permission is denied"));
            return;
        }
        try {
            // getProviders(true) lists only enabled providers. Filter kind 0 drops nulls and
            // NewerLocationReducer keeps the fix with the later getTime(), so an empty stream ends
            // as null.
            Location location = (Location) locationManagerModel.locationManager.getProviders(true).stream().map(new LastKnownLocator(locationManagerModel)).filter(new LocationReminderFilter(0)).reduce(new NewerLocationReducer()).orElse(null);
            // A null here means no enabled provider had a fix. Age is measured in elapsed real
            // time, not wall-clock time, so an age of 3,600,000 ms still passes but 3,600,001 ms
            // gives an error.
            if (location == null) {
                locationCallback.onError(new IllegalStateException("LastKnownLocation Location doesn't exist"));
            } else if (location.getElapsedRealtimeAgeMillis() > 3600000) {
                // older than one hour
                locationCallback.onError(new IllegalArgumentException("LastKnownLocation Location is too old: " + location.getElapsedRealtimeAgeMillis()));
            } else {
                locationCallback.onSuccess(new Coordinates(location.getLatitude(), location.getLongitude()));
            }
        } catch (SecurityException e) {
            boolean isUserBuild = LogUtil.IS_USER_BUILD;
            // The provider calls can still throw SecurityException after the check above; the
            // exception is logged and then forwarded as the error.
            Log.e("[LocationPicker] LocationManagerModelImpl", "Fail to get location", e);
            locationCallback.onError(e);
        }
    }
}
