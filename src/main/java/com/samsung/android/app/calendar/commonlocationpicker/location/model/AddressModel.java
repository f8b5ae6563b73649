package com.samsung.android.app.calendar.commonlocationpicker.location.model;

import async.LocationSingle;

import com.samsung.android.libcalendar.common.location.Coordinates;

/**
 * Address lookup source; both search overloads run asynchronously through LocationSingle.
 */
public interface AddressModel {
    String getLocality();

    void init(String region);

    LocationSingle search(Coordinates coordinates);

    LocationSingle search(String query);

    void start();

    void stop();
}
