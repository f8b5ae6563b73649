/*
 * Top-level object for a region lookup reply; the getter path runs from here to Response, Geocode
 * and then Interpretations.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location.json.foursquare.region;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class RegionResponse {
    @Expose
    @SerializedName("meta")
    private Object meta;
    @Expose
    @SerializedName("response")
    private Response response;

    /**
     * meta keeps its default of null; only response is created up front.
     */
    public RegionResponse() {
        this.response = new Response();
    }

    public Response getResponse() {
        return this.response;
    }
}
