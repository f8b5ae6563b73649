/*
 * Wraps the result list of a venue search reply; Gson fills it, and callers walk getResults to
 * reach each Result.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location.json.foursquare.poi;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@Keep
public class Group {
    @Expose
    @SerializedName("results")
    private List<Result> results;
    @Expose
    @SerializedName("totalResults")
    private Integer totalResults;

    /**
     * results starts as an empty list, so a reply with no results key gives an empty list rather
     * than null; totalResults stays null.
     */
    public Group() {
        this.results = new ArrayList();
        this.totalResults = null;
    }

    public List<Result> getResults() {
        return this.results;
    }
}
