/*
 * Turns the "failed_records" JSON array of a response object into a list of FailRecord objects,
 * using Gson to bind each array element.
 */
package com.samsung.android.sdk.scloud.decorator.data;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FailRecordList {
    public List<FailRecord> failRecordList;

    public FailRecordList(JsonObject records) {
        // The "failed_records" member must be present and hold an array; the array is turned back
        // into text so Gson can bind it as a FailRecord[].
        JsonElement e = records.get("failed_records").getAsJsonArray();
        this.failRecordList = new ArrayList<>();
        FailRecord[] records2 = (FailRecord[]) new Gson().fromJson(e.toString(), FailRecord[].class);
        this.failRecordList.addAll(Arrays.asList(records2));
    }
}
