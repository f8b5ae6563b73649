/*
 * Holds one category entry of a venue as Gson parses it; a Venue carries a list of these, and
 * callers read only the name and the untyped icon value.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location.json.foursquare.poi;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class Category {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("pluralName")
    private String pluralName;
    @Expose
    @SerializedName("shortName")
    private String shortName;
    @Expose
    @SerializedName("icon")
    private Object icon;
    @Expose
    @SerializedName("primary")
    private Boolean primary;

    /**
     * Text fields start as "" and icon and primary start as null, so a key missing from the JSON
     * leaves these defaults in place.
     */
    public Category() {
        this.id = "";
        this.name = "";
        this.pluralName = "";
        this.shortName = "";
        this.icon = null;
        this.primary = null;
    }

    public Object getIcon() {
        return this.icon;
    }

    public String getName() {
        return this.name;
    }
}
