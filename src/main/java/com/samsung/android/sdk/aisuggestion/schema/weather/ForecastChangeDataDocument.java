// Stand-in for the AI-suggestion SDK's ForecastChangeDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.weather;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

public class ForecastChangeDataDocument extends ContextualInsightDataDocument {
    public PotentialActionDataDocument refreshDocumentAction;
    public String contentCategory;
    public String reasonDescription;
    public String insightMessageTitle;
    public String insightMessageDescription;
    public String title;
    public String type;
    public String description;
    public String webLink;

    public ForecastChangeDataDocument() {
    }

    public ForecastChangeDataDocument(String namespace, String reasonDescription, String insightMessageTitle, String insightMessageDescription, String title, String type, String description, String webLink) {
        this.namespace = namespace;
        this.reasonDescription = reasonDescription;
        this.insightMessageTitle = insightMessageTitle;
        this.insightMessageDescription = insightMessageDescription;
        this.title = title;
        this.type = type;
        this.description = description;
        this.webLink = webLink;
    }

    public String getContentCategory() {
        return contentCategory;
    }

    public String getDescription() {
        return description;
    }

    public String getInsightMessageDescription() {
        return insightMessageDescription;
    }

    public String getInsightMessageTitle() {
        return insightMessageTitle;
    }

    public String getReasonDescription() {
        return reasonDescription;
    }

    public PotentialActionDataDocument getRefreshDocumentAction() {
        return refreshDocumentAction;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getWebLink() {
        return webLink;
    }
}
