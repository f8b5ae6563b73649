// Stand-in for the AI-suggestion SDK's MomentExerciseDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.moment;

public class MomentExerciseDataDocument {
    public Object Builder;
    public String namespace;
    public String id;
    public Object setPropertyLong;
    public long schemaVersion;
    public String type;
    public Object setPropertyString;
    public long startAt;
    public long endAt;
    public Double distance;
    public Object setPropertyDouble;
    public Double calorie;

    public MomentExerciseDataDocument() {
    }

    public MomentExerciseDataDocument(String namespace, String id, long schemaVersion, String type, long startAt, long endAt, Double distance, Double calorie) {
        this.namespace = namespace;
        this.id = id;
        this.schemaVersion = schemaVersion;
        this.type = type;
        this.startAt = startAt;
        this.endAt = endAt;
        this.distance = distance;
        this.calorie = calorie;
    }

    public Object getBuilder() {
        return Builder;
    }

    public Double getCalorie() {
        return calorie;
    }

    public Double getDistance() {
        return distance;
    }

    public long getEndAt() {
        return endAt;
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

    public Object getSetPropertyDouble() {
        return setPropertyDouble;
    }

    public Object getSetPropertyLong() {
        return setPropertyLong;
    }

    public Object getSetPropertyString() {
        return setPropertyString;
    }

    public long getStartAt() {
        return startAt;
    }

    public String getType() {
        return type;
    }
}
