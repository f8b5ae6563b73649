package com.samsung.android.app.reminder.data.sync.graph.batch;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of a Graph JSON batch: a request (id, method, url, headers, body) or, in the reply,
 * the response with the same id and its HTTP status. Only fields annotated with Expose take part
 * when Gson is set to require it.
 */
public class GraphBatchItem {

    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("method")
    public String method;

    @Expose
    @SerializedName("url")
    public String url;

    @Expose
    @SerializedName("headers")
    public GraphBatchItemHeader headers;

    @Expose
    @SerializedName("body")
    public JsonElement body;

    @Expose
    @SerializedName("status")
    public int status;
}
