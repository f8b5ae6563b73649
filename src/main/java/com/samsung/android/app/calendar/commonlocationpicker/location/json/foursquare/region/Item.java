/*
 * Pairs the parsed what and where text with a matched Feature and an untyped parents list; only
 * the feature is exposed.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location.json.foursquare.region;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@Keep
public class Item {
    @Expose
    @SerializedName("what")
    private String what;
    @Expose
    @SerializedName("where")
    private String where;
    @Expose
    @SerializedName("feature")
    private Feature feature;
    @Expose
    @SerializedName("parents")
    private List<Object> parents;

    /**
     * feature is built here, so getFeature().getGeometry().getCenter() reaches objects even when
     * the item has no feature key.
     */
    public Item() {
        this.what = "";
        this.where = "";
        this.feature = new Feature();
        this.parents = new ArrayList();
    }

    public Feature getFeature() {
        return this.feature;
    }
}
