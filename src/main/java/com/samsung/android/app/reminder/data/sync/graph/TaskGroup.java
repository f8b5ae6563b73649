/*
 * Holds a task group's keys, id, name and default flag. When Gson is set to honor @Expose, only
 * syncTaskFolder is left out.
 */
package com.samsung.android.app.reminder.data.sync.graph;

import com.google.gson.annotations.Expose;

public class TaskGroup {
    @Expose
    public String changeKey;
    @Expose
    public String groupKey;
    @Expose
    public String id;
    @Expose
    public boolean isDefaultGroup;
    @Expose
    public String name;
    public TaskFolder syncTaskFolder;
}
