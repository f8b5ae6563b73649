/*
 * Groups up to three named points of a place, drop_off, main and roof, each a GeoCode. Any of them
 * is null when its key is missing, so callers must check each getter's result before reading
 * coordinates.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location.json.spc;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class GeoCodes {
    @Expose
    @SerializedName("drop_off")
    private GeoCode dropOff = null;

    @Expose
    @SerializedName("main")
    private GeoCode main = null;

    @Expose
    @SerializedName("roof")
    private GeoCode roof = null;

    public GeoCode getDropOff() {
        return this.dropOff;
    }

    public GeoCode getMain() {
        return this.main;
    }

    public GeoCode getRoof() {
        return this.roof;
    }
}
