/*
 * Holds the reason text of a Graph removal marker.
 */
package com.samsung.android.app.reminder.data.sync.graph;

import com.google.gson.annotations.Expose;

public class TodoRemoved {

    @Expose
    public String reason;
}
