/*
 * Gson model of a to-do folder from the Graph sync API. Its nested extensions and removal marker
 * are read through the same mapping.
 */
package com.samsung.android.app.reminder.data.sync.graph;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.samsung.android.app.reminder.data.sync.graph.extension.OutlookExtension;

import java.util.List;

public class TaskFolder {
    /**
     * Well known list names
     */
    public static final String GRAPH_SPACE_WELL_KNOWN_LIST_NAME_DEFAULT_NONE = "none";
    public static final String GRAPH_SPACE_WELL_KNOWN_LIST_NAME_DEFAULT_TASK = "defaultList";
    @Expose
    public String id;
    @Expose
    public String displayName;
    @Expose
    public String wellknownListName;
    /**
     * Boxed Booleans stay null when the key is absent, so callers must not unbox them blindly.
     */
    @Expose
    public Boolean isShared;
    @Expose
    public Boolean isOwner;
    @Expose
    public List<OutlookExtension> extensions;
    @Expose
    @SerializedName(value = "@removed", alternate = "removed")
    public TodoRemoved removed;
}
