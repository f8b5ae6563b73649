// Stand-in for the AI-suggestion SDK's StProfileDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.smartthings;

import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;

public class StProfileDataDocument {
    public String namespace;
    public String id;
    public long schemaVersion;
    public ImageResourceDataDocument profileImage;
    public String profileName;

    public StProfileDataDocument() {
    }

    public StProfileDataDocument(String namespace, String id, long propertyLong, ImageResourceDataDocument imageResourceDataDocument, String arg4) {
        this.namespace = namespace;
        this.id = id;
        this.schemaVersion = propertyLong;
        this.profileImage = imageResourceDataDocument;
        this.profileName = arg4;
    }

    public String getId() {
        return id;
    }

    public String getNamespace() {
        return namespace;
    }

    public ImageResourceDataDocument getProfileImage() {
        return profileImage;
    }

    public String getProfileName() {
        return profileName;
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }
}
