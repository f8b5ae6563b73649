package com.samsung.android.app.calendar.commonlocationpicker.location.json.foursquare.region;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The interpretations block of a region lookup: how many were found and the items themselves.
 */
@Keep
public class Interpretations {
    @Expose
    @SerializedName("count")
    private Integer count;
    @Expose
    @SerializedName("items")
    private List<Item> items;

    /**
     * Pre-built like the other region classes, so a missing key reads as zero items.
     */
    public Interpretations() {
        this.count = 0;
        this.items = new ArrayList<>();
    }

    public Integer getCount() {
        return this.count;
    }

    public List<Item> getItems() {
        return this.items;
    }
}
