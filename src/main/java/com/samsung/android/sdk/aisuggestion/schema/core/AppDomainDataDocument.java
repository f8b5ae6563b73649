// Stand-in for the AI-suggestion SDK's AppDomainDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.core;

public class AppDomainDataDocument {
    public String id;
    public PotentialActionDataDocument refreshDocumentAction;
    public String contentCategory;
    public String namespace;
    public long schemaVersion;
    public String reasonDescription;
    public String insightMessageTitle;
    public String insightMessageDescription;

    public AppDomainDataDocument() {
    }

    public AppDomainDataDocument(String namespace, long schemaVersion, String reasonDescription, String insightMessageTitle, String insightMessageDescription) {
        this.namespace = namespace;
        this.schemaVersion = schemaVersion;
        this.reasonDescription = reasonDescription;
        this.insightMessageTitle = insightMessageTitle;
        this.insightMessageDescription = insightMessageDescription;
    }

    public String getContentCategory() {
        return contentCategory;
    }

    public String getId() {
        return id;
    }

    public String getInsightMessageDescription() {
        return insightMessageDescription;
    }

    public String getInsightMessageTitle() {
        return insightMessageTitle;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getReasonDescription() {
        return reasonDescription;
    }

    public PotentialActionDataDocument getRefreshDocumentAction() {
        return refreshDocumentAction;
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }
}
