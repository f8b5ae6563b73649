/*
 * Retrofit callback for a POI search: it turns each venue in the response group that has an
 * address into a POIData item, sets these as the children of the given group, and emits that group
 * through the RxJava emitter.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location.model;

import android.text.TextUtils;

import com.samsung.android.app.calendar.commonlocationpicker.location.json.foursquare.poi.Group;
import com.samsung.android.app.calendar.commonlocationpicker.location.json.foursquare.poi.Location;
import com.samsung.android.app.calendar.commonlocationpicker.location.json.foursquare.poi.POIResponse;
import com.samsung.android.app.calendar.commonlocationpicker.location.json.foursquare.poi.Venue;
import com.samsung.android.app.calendar.commonlocationpicker.location.listview.ListItemData;
import com.samsung.android.app.calendar.commonlocationpicker.location.listview.POIData;
import com.samsung.android.app.calendar.commonlocationpicker.location.listview.search.SearchListGroup;
import com.samsung.android.app.calendar.commonlocationpicker.utils.LocationLogger;

import com.samsung.android.libcalendar.common.location.Coordinates;
import io.reactivex.SingleEmitter;

import java.util.stream.Collectors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class FoursquareModelImpl$1 implements Callback<POIResponse> {

    /**
     * Reads venue.getLocation() without a null check, so it relies on every venue having a
     * location.
     */
    private static boolean hasAddress(Venue venue) {
        return !TextUtils.isEmpty(venue.getLocation().getAddress());
    }

    /**
     * The model argument is not stored; only the emitter and the group are kept.
     */
    public FoursquareModelImpl$1(FoursquareModelImpl foursquareModel, SingleEmitter emitter, SearchListGroup group) {
        this.emitter = emitter;
        this.foursquareGroup = group;
    }

    @Override
    public void onResponse(Call<POIResponse> call, Response<POIResponse> response) {
        // When the response is unsuccessful or its body is null, the group is emitted as it was
        // passed in, with no children set here.
        if (response.isSuccessful()) {
            POIResponse poiResponse = response.body();
            if (poiResponse != null) {
                Group g = poiResponse.getResponse().getGroup();

                // Venue order from the response is kept, and venues without an address are
                // skipped.
                foursquareGroup.setChildList(g.getResults().stream()
                        .map(result -> result.getVenue())
                        .filter(FoursquareModelImpl$1::hasAddress)
                        .map(this::parseVenue)
                        .collect(Collectors.toList()));
            }
        }

        emitter.onSuccess(foursquareGroup);
    }

    @Override
    public void onFailure(Call<POIResponse> call, Throwable t) {
        LocationLogger.e("FoursquareModelImpl", "Error on search POI: " + t);
        // After disposal the failure is only logged.
        if (emitter.isDisposed()) return;
        emitter.onError(t);
    }

    private ListItemData parseVenue(Venue venue) {
        final Location l = venue.getLocation();

        final Double lat = l.getLat();
        final Double lng = l.getLng();
        // A missing latitude or longitude gives null coordinates rather than a partial pair.
        final Coordinates coordinates = ((lat != null && lng != null) ? new Coordinates(lat, lng) : null);

        return new POIData.Builder()
                .setName(venue.getName())
                .setAddress(l.getAddress())
                .setResultType(1)
                .setCoordinates(coordinates)
                .create();
    }

    private final SingleEmitter<SearchListGroup> emitter;
    private final SearchListGroup foursquareGroup;
}
