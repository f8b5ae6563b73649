/*
 * Holds a region's untyped bounds value and its Center; only the center is exposed.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location.json.foursquare.region;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class Geometry {
    @Expose
    @SerializedName("bounds")
    private Object bounds;
    /**
     * Initialised inline because the class has no explicit constructor; Gson calls the implicit
     * no-arg constructor, which runs this initialiser, so a missing center key leaves an empty
     * Center.
     */
    @Expose
    @SerializedName("center")
    private Center center = new Center();

    public Center getCenter() {
        return this.center;
    }
}
