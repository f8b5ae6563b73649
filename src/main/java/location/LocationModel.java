/*
 * Declares a location source with an init, start and stop lifecycle that yields the current
 * location as a Single of Coordinates.
 */
package location;

import io.reactivex.Single;

import com.samsung.android.libcalendar.common.location.Coordinates;

public interface LocationModel {
    Single<Coordinates> getLatestCurrentLocation();

    void init();

    void start();

    void stop();
}
