/*
 * Gson model for a batch body, holding its request items and its response items.
 */
package com.samsung.android.app.reminder.data.sync.graph.batch;

import com.google.gson.annotations.Expose;

import java.util.List;

public class GraphBatchList {

    @Expose
    public List<GraphBatchItem> requests;
    @Expose
    public List<GraphBatchItem> responses;

}
