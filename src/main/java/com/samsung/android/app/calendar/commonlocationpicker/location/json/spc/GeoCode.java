/*
 * Holds a latitude and longitude pair read by Gson. @Keep stops code shrinking from removing or
 * renaming the class, and both values default to 0.0 when the JSON lacks them.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location.json.spc;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class GeoCode {
    @Expose
    @SerializedName("latitude")
    private Double latitude = 0.0d;

    @Expose
    @SerializedName("longitude")
    private Double longitude = 0.0d;

    public Double getLatitude() {
        return this.latitude;
    }

    public Double getLongitude() {
        return this.longitude;
    }
}
