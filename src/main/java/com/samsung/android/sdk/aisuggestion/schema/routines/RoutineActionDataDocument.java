// Stand-in for the AI-suggestion SDK's RoutineActionDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.routines;

import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

public class RoutineActionDataDocument {
    public String namespace;
    public String id;
    public long schemaVersion;
    public String name;
    public ImageResourceDataDocument icon;
    public PotentialActionDataDocument uri;

    public RoutineActionDataDocument() {
    }

    public RoutineActionDataDocument(String namespace, String id, long schemaVersion, String name, ImageResourceDataDocument icon, PotentialActionDataDocument uri) {
        this.namespace = namespace;
        this.id = id;
        this.schemaVersion = schemaVersion;
        this.name = name;
        this.icon = icon;
        this.uri = uri;
    }

    public ImageResourceDataDocument getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNamespace() {
        return namespace;
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    public PotentialActionDataDocument getUri() {
        return uri;
    }
}
