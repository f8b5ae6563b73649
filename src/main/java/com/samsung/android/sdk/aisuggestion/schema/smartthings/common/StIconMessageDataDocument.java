// Stand-in for the AI-suggestion SDK's StIconMessageDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.smartthings.common;

import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;

public class StIconMessageDataDocument {
    public String namespace;
    public String id;
    public long schemaVersion;
    public ImageResourceDataDocument icon;
    public String message;

    public StIconMessageDataDocument() {
    }

    public StIconMessageDataDocument(String namespace, String id, long schemaVersion, ImageResourceDataDocument icon, String message) {
        this.namespace = namespace;
        this.id = id;
        this.schemaVersion = schemaVersion;
        this.icon = icon;
        this.message = message;
    }

    public ImageResourceDataDocument getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getNamespace() {
        return namespace;
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }
}
