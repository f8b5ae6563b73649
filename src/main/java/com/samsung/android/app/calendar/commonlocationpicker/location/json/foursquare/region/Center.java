/*
 * Holds the latitude and longitude pair at the centre of a region's geometry, reached through
 * Geometry.getCenter().
 */
package com.samsung.android.app.calendar.commonlocationpicker.location.json.foursquare.region;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Center {
    @Expose
    @SerializedName("lat")
    private Double lat;
    @Expose
    @SerializedName("lng")
    private Double lng;

    /**
     * Both start null, so a region without center coordinates returns null from each getter, and
     * unboxing that value to double would throw.
     */
    public Center() {
        this.lat = null;
        this.lng = null;
    }

    public Double getLat() {
        return this.lat;
    }

    public Double getLng() {
        return this.lng;
    }
}
