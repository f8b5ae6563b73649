package com.samsung.android.sdk.scloud.decorator.data;

import com.google.gson.i_2;
import com.google.gson.n_2;
import com.google.gson.q_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FailRecordList {
    public List<FailRecord> failRecordList;

    /**
     * Expects a "failed_records" array; each element becomes one FailRecord, in order, and an
     * empty array gives an empty list.
     */
    public FailRecordList(q_2 records) {
        n_2 e = records.p("failed_records").h();
        this.failRecordList = new ArrayList<>();
        FailRecord[] records2 = (FailRecord[]) new i_2().g(FailRecord[].class, e.toString());
        this.failRecordList.addAll(Arrays.asList(records2));
    }
}
