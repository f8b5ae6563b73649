package location;

import reactive.LocationSingle;

/**
 * Lifecycle of a location source: init, start, stop, plus a single-shot current-location request.
 */
public interface LocationModel {
    LocationSingle getLatestCurrentLocation();

    void init();

    void start();

    void stop();
}
