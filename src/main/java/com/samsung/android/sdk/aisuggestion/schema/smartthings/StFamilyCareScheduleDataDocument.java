// Stand-in for the AI-suggestion SDK's StFamilyCareScheduleDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.smartthings;

import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;

public class StFamilyCareScheduleDataDocument {
    public String namespace;
    public String id;
    public long schemaVersion;
    public ImageResourceDataDocument scheduleIcon;
    public String scheduleDescription;
    public String scheduleTime;

    public StFamilyCareScheduleDataDocument() {
    }

    public StFamilyCareScheduleDataDocument(String namespace, String id, long propertyLong, ImageResourceDataDocument imageResourceDataDocument, String scheduleDescription, String arg5) {
        this.namespace = namespace;
        this.id = id;
        this.schemaVersion = propertyLong;
        this.scheduleIcon = imageResourceDataDocument;
        this.scheduleDescription = scheduleDescription;
        this.scheduleTime = arg5;
    }

    public String getId() {
        return id;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getScheduleDescription() {
        return scheduleDescription;
    }

    public ImageResourceDataDocument getScheduleIcon() {
        return scheduleIcon;
    }

    public String getScheduleTime() {
        return scheduleTime;
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }
}
