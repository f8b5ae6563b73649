/*
 * Middle layer of the venue search reply that holds the result group, the normalized query text
 * and an untyped context.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location.json.foursquare.poi;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class Response {
    @Expose
    @SerializedName("normalizedQuery")
    private String normalizedQuery;
    @Expose
    @SerializedName("group")
    private Group group;
    @Expose
    @SerializedName("context")
    private Object context;

    /**
     * group is created up front, so getGroup().getResults() yields an empty list instead of
     * failing when the reply lacks a group key.
     */
    public Response() {
        this.normalizedQuery = "";
        this.group = new Group();
        this.context = null;
    }

    public Group getGroup() {
        return this.group;
    }
}
