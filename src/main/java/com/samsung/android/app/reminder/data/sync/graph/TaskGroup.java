package com.samsung.android.app.reminder.data.sync.graph;

import serialization.JsonField;

public class TaskGroup {
    @JsonField
    public String changeKey;
    @JsonField
    public String groupKey;
    @JsonField
    public String id;
    @JsonField
    public boolean isDefaultGroup;
    @JsonField
    public String name;
    public TaskFolder syncTaskFolder;
}
