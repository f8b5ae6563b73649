// Stand-in for the AI-suggestion SDK's MomentSALogDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.moment;

public class MomentSALogDataDocument {
    public Object Builder;
    public String namespace;
    public String id;
    public Object setPropertyLong;
    public long schemaVersion;
    public String variation;
    public Object setPropertyString;
    public String category;
    public String clusteringType;
    public String momentsFailReason;
    public Long momentsCountPerWeek;
    public Long momentsCountPerDay;
    public Long dcimImageCountPerDay;

    public MomentSALogDataDocument() {
    }

    public MomentSALogDataDocument(String namespace, String id, long schemaVersion, String variation, String category, String clusteringType, String momentsFailReason, Long momentsCountPerWeek, Long momentsCountPerDay, Long dcimImageCountPerDay) {
        this.namespace = namespace;
        this.id = id;
        this.schemaVersion = schemaVersion;
        this.variation = variation;
        this.category = category;
        this.clusteringType = clusteringType;
        this.momentsFailReason = momentsFailReason;
        this.momentsCountPerWeek = momentsCountPerWeek;
        this.momentsCountPerDay = momentsCountPerDay;
        this.dcimImageCountPerDay = dcimImageCountPerDay;
    }

    public Object getBuilder() {
        return Builder;
    }

    public String getCategory() {
        return category;
    }

    public String getClusteringType() {
        return clusteringType;
    }

    public Long getDcimImageCountPerDay() {
        return dcimImageCountPerDay;
    }

    public String getId() {
        return id;
    }

    public Long getMomentsCountPerDay() {
        return momentsCountPerDay;
    }

    public Long getMomentsCountPerWeek() {
        return momentsCountPerWeek;
    }

    public String getMomentsFailReason() {
        return momentsFailReason;
    }

    public String getNamespace() {
        return namespace;
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    public Object getSetPropertyLong() {
        return setPropertyLong;
    }

    public Object getSetPropertyString() {
        return setPropertyString;
    }

    public String getVariation() {
        return variation;
    }
}
