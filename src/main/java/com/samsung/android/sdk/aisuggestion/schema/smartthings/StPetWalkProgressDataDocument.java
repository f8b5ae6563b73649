// Stand-in for the AI-suggestion SDK's StPetWalkProgressDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.smartthings;

import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;

public class StPetWalkProgressDataDocument {
    public String namespace;
    public String id;
    public long schemaVersion;
    public double progress;
    public ImageResourceDataDocument progressImage;

    public StPetWalkProgressDataDocument() {
    }

    public StPetWalkProgressDataDocument(String namespace, String id, long propertyLong, double propertyDouble, ImageResourceDataDocument arg4) {
        this.namespace = namespace;
        this.id = id;
        this.schemaVersion = propertyLong;
        this.progress = propertyDouble;
        this.progressImage = arg4;
    }

    public String getId() {
        return id;
    }

    public String getNamespace() {
        return namespace;
    }

    public double getProgress() {
        return progress;
    }

    public ImageResourceDataDocument getProgressImage() {
        return progressImage;
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }
}
