// Stand-in for the AI-suggestion SDK's SuspiciousMessageBlockSuggestionDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.message;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

public class SuspiciousMessageBlockSuggestionDataDocument extends ContextualInsightDataDocument {
    public String cardTitle;
    public String cardContent;
    public PotentialActionDataDocument detailAction;

    public SuspiciousMessageBlockSuggestionDataDocument() {
    }

    public SuspiciousMessageBlockSuggestionDataDocument(String namespace, String reasonDescription, String insightMessageTitle, String insightMessageDescription, String cardTitle, String cardContent, PotentialActionDataDocument arg6) {
        this.namespace = namespace;
        this.reasonDescription = reasonDescription;
        this.insightMessageTitle = insightMessageTitle;
        this.insightMessageDescription = insightMessageDescription;
        this.cardTitle = cardTitle;
        this.cardContent = cardContent;
        this.detailAction = arg6;
    }

    public String getCardContent() {
        return cardContent;
    }

    public String getCardTitle() {
        return cardTitle;
    }

    public PotentialActionDataDocument getDetailAction() {
        return detailAction;
    }
}
