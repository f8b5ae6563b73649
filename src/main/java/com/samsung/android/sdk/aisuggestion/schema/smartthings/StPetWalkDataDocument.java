// Stand-in for the AI-suggestion SDK's StPetWalkDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.smartthings;

public class StPetWalkDataDocument {
    public String namespace;
    public String id;
    public long schemaVersion;
    public String walkTime;
    public String targetTime;

    public StPetWalkDataDocument() {
    }

    public StPetWalkDataDocument(String namespace, String id, long propertyLong, String walkTime, String targetTime) {
        this.namespace = namespace;
        this.id = id;
        this.schemaVersion = propertyLong;
        this.walkTime = walkTime;
        this.targetTime = targetTime;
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

    public String getTargetTime() {
        return targetTime;
    }

    public String getWalkTime() {
        return walkTime;
    }
}
