/*
 * Represents one entry in the results list, parsed by Gson into identifiers, categories, distance,
 * geocodes, location, name and time zone. Lists default to the immutable empty list and nested
 * objects default to null. A missing key therefore gives an empty list for categories but null for
 * geocodes and location.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location.json.spc;

import androidx.annotation.Keep;

import com.samsung.android.app.calendar.commonlocationpicker.location.json.foursquare.poi.Category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

@Keep
public class Result {

    @Expose
    @SerializedName("id")
    private String id = "";

    @Expose
    @SerializedName("fsq_id")
    private String fsqId = "";

    /**
     * When the key is absent, this default list cannot be modified, so callers must copy it before
     * adding to it.
     */
    @Expose
    @SerializedName("categories")
    private List<Category> categories = Collections.emptyList();

    @Expose
    @SerializedName("chains")
    private List<Object> chains = Collections.emptyList();

    /**
     * The distance is a boxed Double that defaults to 0.0, so a missing key cannot be told apart
     * from a zero distance.
     */
    @Expose
    @SerializedName("distance")
    private Double distance = 0.0d;

    @Expose
    @SerializedName("geocodes")
    private GeoCodes geocodes = null;

    @Expose
    @SerializedName("link")
    private String link = "";

    @Expose
    @SerializedName("location")
    private Location location = null;

    @Expose
    @SerializedName("name")
    private String name = "";

    @Expose
    @SerializedName("related_places")
    private Object relatedPlaces = null;

    @Expose
    @SerializedName("timezone")
    private String timeZone = "";

    public List<Category> getCategories() {
        return this.categories;
    }

    public Double getDistance() {
        return this.distance;
    }

    public GeoCodes getGeocodes() {
        return this.geocodes;
    }

    public Location getLocation() {
        return this.location;
    }

    public String getName() {
        return this.name;
    }

    public String getTimeZone() {
        return this.timeZone;
    }
}
