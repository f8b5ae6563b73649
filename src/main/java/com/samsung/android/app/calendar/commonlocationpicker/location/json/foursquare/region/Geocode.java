/*
 * Wraps the interpretations block of a region lookup reply; Gson fills it, and callers continue
 * into it through getInterpretations().
 */
package com.samsung.android.app.calendar.commonlocationpicker.location.json.foursquare.region;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class Geocode {
    @Expose
    @SerializedName("interpretations")
    private Interpretations interpretations;

    /**
     * Created up front, so the getter returns an object when the reply omits interpretations.
     */
    public Geocode() {
        this.interpretations = new Interpretations();
    }

    public Interpretations getInterpretations() {
        return this.interpretations;
    }
}
