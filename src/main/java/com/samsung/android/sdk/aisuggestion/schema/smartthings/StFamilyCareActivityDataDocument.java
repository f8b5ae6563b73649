// Stand-in for the AI-suggestion SDK's StFamilyCareActivityDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.smartthings;

import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;

public class StFamilyCareActivityDataDocument {
    public String namespace;
    public String id;
    public long schemaVersion;
    public ImageResourceDataDocument activityIcon;
    public String activityDescription;
    public String activityTime;
    public String deviceNameForActivity;

    public StFamilyCareActivityDataDocument() {
    }

    public StFamilyCareActivityDataDocument(String namespace, String id, long propertyLong, ImageResourceDataDocument imageResourceDataDocument, String activityDescription, String activityTime, String deviceNameForActivity) {
        this.namespace = namespace;
        this.id = id;
        this.schemaVersion = propertyLong;
        this.activityIcon = imageResourceDataDocument;
        this.activityDescription = activityDescription;
        this.activityTime = activityTime;
        this.deviceNameForActivity = deviceNameForActivity;
    }

    public String getActivityDescription() {
        return activityDescription;
    }

    public ImageResourceDataDocument getActivityIcon() {
        return activityIcon;
    }

    public String getActivityTime() {
        return activityTime;
    }

    public String getDeviceNameForActivity() {
        return deviceNameForActivity;
    }

    public String getId() {
        return id;
    }

    public String getNamespace() {
        return namespace;
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }
}
