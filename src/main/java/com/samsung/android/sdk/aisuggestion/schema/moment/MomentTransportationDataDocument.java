// Stand-in for the AI-suggestion SDK's MomentTransportationDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.moment;

public class MomentTransportationDataDocument {
    public Object Builder;
    public String namespace;
    public String id;
    public Object setPropertyLong;
    public long schemaVersion;
    public String type;
    public Object setPropertyString;
    public String transportationNumber;

    public MomentTransportationDataDocument() {
    }

    public MomentTransportationDataDocument(String namespace, String id, long schemaVersion, String type, String transportationNumber) {
        this.namespace = namespace;
        this.id = id;
        this.schemaVersion = schemaVersion;
        this.type = type;
        this.transportationNumber = transportationNumber;
    }

    public Object getBuilder() {
        return Builder;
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

    public Object getSetPropertyLong() {
        return setPropertyLong;
    }

    public Object getSetPropertyString() {
        return setPropertyString;
    }

    public String getTransportationNumber() {
        return transportationNumber;
    }

    public String getType() {
        return type;
    }
}
