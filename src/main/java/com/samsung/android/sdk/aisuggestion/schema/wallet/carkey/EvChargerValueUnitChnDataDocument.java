// Stand-in for the AI-suggestion SDK's EvChargerValueUnitChnDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.wallet.carkey;

public class EvChargerValueUnitChnDataDocument {
    public String namespace;
    public String id;
    public long schemaVersion;
    public long value;
    public String unit;

    public EvChargerValueUnitChnDataDocument() {
    }

    public EvChargerValueUnitChnDataDocument(String namespace, String id, long schemaVersion, long value, String unit) {
        this.namespace = namespace;
        this.id = id;
        this.schemaVersion = schemaVersion;
        this.value = value;
        this.unit = unit;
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

    public String getUnit() {
        return unit;
    }

    public long getValue() {
        return value;
    }
}
