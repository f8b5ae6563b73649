/*
 * Wraps the failed_records array of a response object as a list of FailRecord values parsed with
 * Gson.
 */
package com.samsung.scsp.framework.storage.data;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FailRecordList {
    public List<FailRecord> failRecordList;

    public FailRecordList(JsonObject jsonObject) {
        // If failed_records is absent, get returns null and this line throws; an empty array gives
        // an empty list.
        JsonElement responseArray = jsonObject.get("failed_records").getAsJsonArray();
        failRecordList = new ArrayList<>();

        // Serializing back to text lets Gson map the whole array to FailRecord[] in one call.
        FailRecord[] failRecords = new Gson().fromJson(responseArray.toString(), FailRecord[].class);
        failRecordList.addAll(Arrays.asList(failRecords));
    }
}
