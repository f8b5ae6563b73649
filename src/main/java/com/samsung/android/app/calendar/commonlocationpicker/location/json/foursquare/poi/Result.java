/*
 * One entry of the result list, wrapping a venue with its display type, id and untyped photo and
 * snippet data; only the venue is exposed.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location.json.foursquare.poi;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class Result {
    @Expose
    @SerializedName("displayType")
    private String displayType;
    @Expose
    @SerializedName("venue")
    private Venue venue;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("photo")
    private Object photo;
    @Expose
    @SerializedName("snippets")
    private Object snippets;

    /**
     * venue is built here, so getVenue().getLocation() reaches an empty Location when the JSON
     * entry has no venue key; photo and snippets start null.
     */
    public Result() {
        this.displayType = "";
        this.venue = new Venue();
        this.id = "";
        this.photo = null;
        this.snippets = null;
    }

    public Venue getVenue() {
        return this.venue;
    }
}
