/*
 * Top-level object Gson builds from a venue search reply. Data runs from here to Response, Group,
 * Result, Venue and then Location and Category. Each level is created up front, so the chain of
 * getters does not meet null when a key is missing.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location.json.foursquare.poi;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class POIResponse {
    @Expose
    @SerializedName("meta")
    private Object meta;
    @Expose
    @SerializedName("response")
    private Response response;

    public POIResponse() {
        this.meta = null;
        this.response = new Response();
    }

    public Response getResponse() {
        return this.response;
    }
}
