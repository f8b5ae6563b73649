/*
 * A Gson model pairing a task body's content text with its content type string.
 */
package com.samsung.android.app.reminder.data.sync.graph;

import com.google.gson.annotations.Expose;

public class OutlookTaskBody {
    @Expose
    public String contentType;
    @Expose
    public String content;
}
