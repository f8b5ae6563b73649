// Stand-in for the AI-suggestion SDK's DeliveryMessageDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.message;

import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

public class DeliveryMessageDataDocument {
    public Object Builder;
    public String namespace;
    public String id;
    public Object setPropertyLong;
    public long schemaVersion;
    public String sender;
    public Object setPropertyString;
    public long timestamp;
    public String snippet;
    public PotentialActionDataDocument detailAction;
    public Object setPropertyDocument;
    public Object fromDocumentClass;

    public DeliveryMessageDataDocument() {
    }

    public DeliveryMessageDataDocument(String namespace, String id, long schemaVersion, String sender, long timestamp, String snippet, PotentialActionDataDocument detailAction) {
        this.namespace = namespace;
        this.id = id;
        this.schemaVersion = schemaVersion;
        this.sender = sender;
        this.timestamp = timestamp;
        this.snippet = snippet;
        this.detailAction = detailAction;
    }

    public Object getBuilder() {
        return Builder;
    }

    public PotentialActionDataDocument getDetailAction() {
        return detailAction;
    }

    public Object getFromDocumentClass() {
        return fromDocumentClass;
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

    public String getSender() {
        return sender;
    }

    public Object getSetPropertyDocument() {
        return setPropertyDocument;
    }

    public Object getSetPropertyLong() {
        return setPropertyLong;
    }

    public Object getSetPropertyString() {
        return setPropertyString;
    }

    public String getSnippet() {
        return snippet;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
