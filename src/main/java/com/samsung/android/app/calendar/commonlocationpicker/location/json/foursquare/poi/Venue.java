/*
 * Describes one place found by the search: its name, a nested Location with address and
 * coordinates, and a list of Category entries. Gson fills every annotated key, but callers can
 * read only the name, location and categories. The remaining flags, stats, price and popularity
 * stay stored as parsed, several of them as untyped Object.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location.json.foursquare.poi;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@Keep
public class Venue {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("contact")
    private Object contact;
    @Expose
    @SerializedName("location")
    private Location location;
    @Expose
    @SerializedName("categories")
    private List<Category> categories;
    @Expose
    @SerializedName("verified")
    private Boolean verified;
    @Expose
    @SerializedName("stats")
    private Object stats;
    @Expose
    @SerializedName("price")
    private Object price;
    @Expose
    @SerializedName("dislike")
    private Boolean dislike;
    @Expose
    @SerializedName("ok")
    private Boolean ok;
    @Expose
    @SerializedName("allowMenuUrlEdit")
    private Boolean allowMenuUrlEdit;
    @Expose
    @SerializedName("beenHere")
    private Object beenHere;
    @Expose
    @SerializedName("popularityByGeo")
    private Double popularityByGeo;

    /**
     * Text starts as "", nested data as a fresh Location or an empty list, and flags and numbers
     * as null. A reply without location therefore still gives a Location whose getLat() returns
     * null.
     */
    public Venue() {
        this.id = "";
        this.name = "";
        this.contact = null;
        this.location = new Location();
        this.categories = new ArrayList();
        this.verified = null;
        this.stats = null;
        this.price = null;
        this.dislike = null;
        this.ok = null;
        this.allowMenuUrlEdit = null;
        this.beenHere = null;
        this.popularityByGeo = null;
    }

    /**
     * Returns the stored list itself, so mutation by a caller changes this venue.
     */
    public List<Category> getCategories() {
        return this.categories;
    }

    public Location getLocation() {
        return this.location;
    }

    public String getName() {
        return this.name;
    }
}
