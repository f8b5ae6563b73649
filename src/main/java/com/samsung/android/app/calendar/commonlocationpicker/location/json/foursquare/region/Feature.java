/*
 * Describes one region match from a lookup reply: its country code, several forms of its name, a
 * type number, a slug, two ids and a Geometry holding its centre. Callers read the display name,
 * the matched name and the geometry. The other keys are stored but not exposed.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location.json.foursquare.region;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class Feature {
    @Expose
    @SerializedName("cc")
    private String cc;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("displayName")
    private String displayName;
    @Expose
    @SerializedName("matchedName")
    private String matchedName;
    @Expose
    @SerializedName("highlightedName")
    private String highlightedName;
    /**
     * woeType is boxed and starts null, so a missing key stays distinguishable from any number.
     */
    @Expose
    @SerializedName("woeType")
    private Integer woeType;
    @Expose
    @SerializedName("slug")
    private String slug;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("longId")
    private String longId;
    @Expose
    @SerializedName("geometry")
    private Geometry geometry;

    /**
     * geometry is created here and Geometry creates its own Center, so getGeometry().getCenter()
     * reaches an object when the JSON has no geometry key; its coordinates are then null.
     */
    public Feature() {
        this.cc = "";
        this.name = "";
        this.displayName = "";
        this.matchedName = "";
        this.highlightedName = "";
        this.woeType = null;
        this.slug = "";
        this.id = "";
        this.longId = "";
        this.geometry = new Geometry();
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public Geometry getGeometry() {
        return this.geometry;
    }

    public String getMatchedName() {
        return this.matchedName;
    }
}
