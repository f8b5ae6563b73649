/*
 * Lifecycle of init, start and stop, plus place and region searches that each return a Single of
 * R. KakaoModelImpl implements it with SearchListGroup.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location.model;

import com.samsung.android.app.calendar.commonlocationpicker.location.listview.search.Criteria;

import com.samsung.android.libcalendar.common.location.Coordinates;

import io.reactivex.Single;

public interface PlaceModel<R> {
    void init();
    void start();
    void stop();

    Single<R> searchPOI(String str, Criteria criteria);
    Single<R> searchRegion(String str, Coordinates bounds);
}
