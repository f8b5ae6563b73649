/*
 * Defines the contract for address lookup: init with a region, start and stop, then search by
 * coordinates or by query, with results delivered as RxJava Single values.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location.model;

import io.reactivex.Single;

import java.util.List;

import com.samsung.android.libcalendar.common.location.Coordinates;

public interface AddressModel {
    String getLocality();

    void init(String region);

    Single<String> search(Coordinates coordinates);

    Single<List<Object>> search(String query);

    void start();

    void stop();
}
