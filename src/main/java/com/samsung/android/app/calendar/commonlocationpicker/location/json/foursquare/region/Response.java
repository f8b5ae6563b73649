/*
 * Holds the geocode block of a region lookup reply.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location.json.foursquare.region;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class Response {
    @Expose
    @SerializedName("geocode")
    private Geocode geocode;

    /**
     * geocode is created up front, so getGeocode().getInterpretations() returns an object when the
     * reply lacks a geocode key.
     */
    public Response() {
        this.geocode = new Geocode();
    }

    public Geocode getGeocode() {
        return this.geocode;
    }
}
