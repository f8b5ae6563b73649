/*
 * Retrofit callback for a region geocode search: it maps each interpretation item to a RegionData
 * entry, sets the entries as the children of the given group, and emits the group. Network
 * failures go to the emitter's error path without being logged.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location.model;

import com.samsung.android.app.calendar.commonlocationpicker.location.json.foursquare.region.Feature;
import com.samsung.android.app.calendar.commonlocationpicker.location.json.foursquare.region.Interpretations;
import com.samsung.android.app.calendar.commonlocationpicker.location.json.foursquare.region.Item;
import com.samsung.android.app.calendar.commonlocationpicker.location.json.foursquare.region.RegionResponse;
import com.samsung.android.app.calendar.commonlocationpicker.location.listview.ListItemData;
import com.samsung.android.app.calendar.commonlocationpicker.location.listview.RegionData;
import com.samsung.android.app.calendar.commonlocationpicker.location.listview.search.SearchListGroup;

import com.samsung.android.libcalendar.common.location.Coordinates;
import io.reactivex.SingleEmitter;

import java.util.List;
import java.util.stream.Collectors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class FoursquareModelImpl$2 implements Callback<RegionResponse> {

    private static RegionData toRegionData(Item item) {

        final Feature f = item.getFeature();

        // The item's name comes from the feature's display name, while its display name comes from
        // the matched name.
        final String name = f.getDisplayName();
        final String displayName = f.getMatchedName();

        final Double lat = f.getGeometry().getCenter().getLat();
        final Double lng = f.getGeometry().getCenter().getLng();
        // Both values must be present; otherwise the item has no coordinates.
        final Coordinates coordinates = (lat != null && lng != null ? new Coordinates(lat, lng) : null);

        return new RegionData.Builder()
                .setName(name)
                .setDisplayName(displayName)
                .setCoordinates(coordinates)
                .create();
    }

    /**
     * The model argument is ignored; only the emitter and the target group are kept.
     */
    public FoursquareModelImpl$2(FoursquareModelImpl foursquareModel, SingleEmitter emitter, SearchListGroup group) {
        this.emitter = emitter;
        this.regionGroup = group;
    }

    @Override
    public void onResponse(Call<RegionResponse> call, Response<RegionResponse> response) {
        if (response.isSuccessful()) {
            RegionResponse body = response.body();
            if (body != null) {
                Interpretations interpretations = body.getResponse().getGeocode().getInterpretations();

                final List<Item> items = interpretations.getItems();

                // Children are set only when the reported count is positive and the item list is
                // non-empty; a count of 0 leaves the group unchanged.
                if (interpretations.getCount().intValue() > 0 && !items.isEmpty()) {
                    List<ListItemData> list = items.stream()
                            .<ListItemData>map(FoursquareModelImpl$2::toRegionData)
                            .collect(Collectors.toList());
                    regionGroup.setChildList(list);
                }
            }
        }

        // The group is emitted in every non-failure case, including an unsuccessful HTTP response
        // or a null body.
        emitter.onSuccess(regionGroup);
    }

    @Override
    public void onFailure(Call<RegionResponse> call, Throwable t) {
        emitter.onError(t);
    }

    private final SingleEmitter<SearchListGroup> emitter;
    private final SearchListGroup regionGroup;
}
