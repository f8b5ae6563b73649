// Stand-in for the AI-suggestion SDK's IoTEnvFactorDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.smartthings;

import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;

public class IoTEnvFactorDataDocument {
    public String namespace;
    public String id;
    public long schemaVersion;
    public ImageResourceDataDocument icon;
    public String type;
    public String value;
    public long status;

    public IoTEnvFactorDataDocument() {
    }

    public IoTEnvFactorDataDocument(String namespace, String id, long schemaVersion, ImageResourceDataDocument icon, String type, String value, long status) {
        this.namespace = namespace;
        this.id = id;
        this.schemaVersion = schemaVersion;
        this.icon = icon;
        this.type = type;
        this.value = value;
        this.status = status;
    }

    public ImageResourceDataDocument getIcon() {
        return icon;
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

    public long getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
