// Stand-in for the AI-suggestion SDK's StValueLabelDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.smartthings.common;

public class StValueLabelDataDocument {
    public String namespace;
    public String id;
    public long schemaVersion;
    public String label;
    public double value;

    public StValueLabelDataDocument() {
    }

    public StValueLabelDataDocument(String namespace, String id, long schemaVersion, String label, double value) {
        this.namespace = namespace;
        this.id = id;
        this.schemaVersion = schemaVersion;
        this.label = label;
        this.value = value;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getNamespace() {
        return namespace;
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    public double getValue() {
        return value;
    }
}
