/*
 * Holds the top-level parsed response, a results list of Result entries. The list is the immutable
 * empty list when the key is missing, so iterating it needs no null check in that case.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location.json.spc;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

@Keep
public class SPCResponse {

    @Expose
    @SerializedName("context")
    private Object context = null;

    @Expose
    @SerializedName("results")
    private List<Result> results = Collections.emptyList();

    public List<Result> getResults() {
        return this.results;
    }
}
