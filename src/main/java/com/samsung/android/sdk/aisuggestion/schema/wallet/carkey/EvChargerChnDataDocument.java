// Stand-in for the AI-suggestion SDK's EvChargerChnDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.wallet.carkey;

import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;

public class EvChargerChnDataDocument {
    public String namespace;
    public String id;
    public long schemaVersion;
    public String name;
    public ImageResourceDataDocument chargerIcon;
    public long chargerAvailability;

    public EvChargerChnDataDocument() {
    }

    public EvChargerChnDataDocument(String namespace, String id, long schemaVersion, String name, ImageResourceDataDocument chargerIcon, long chargerAvailability) {
        this.namespace = namespace;
        this.id = id;
        this.schemaVersion = schemaVersion;
        this.name = name;
        this.chargerIcon = chargerIcon;
        this.chargerAvailability = chargerAvailability;
    }

    public long getChargerAvailability() {
        return chargerAvailability;
    }

    public ImageResourceDataDocument getChargerIcon() {
        return chargerIcon;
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
}
