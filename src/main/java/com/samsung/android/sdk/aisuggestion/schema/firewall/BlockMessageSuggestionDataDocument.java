// Stand-in for the AI-suggestion SDK's BlockMessageSuggestionDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.firewall;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

public class BlockMessageSuggestionDataDocument extends ContextualInsightDataDocument {
    public String cardTitle;
    public String cardContent;
    public PotentialActionDataDocument detailAction;

    public BlockMessageSuggestionDataDocument() {
    }

    public BlockMessageSuggestionDataDocument(String namespace, String reasonDescription, String insightMessageTitle, String insightMessageDescription, String cardTitle, String cardContent, PotentialActionDataDocument detailAction) {
        this.namespace = namespace;
        this.reasonDescription = reasonDescription;
        this.insightMessageTitle = insightMessageTitle;
        this.insightMessageDescription = insightMessageDescription;
        this.cardTitle = cardTitle;
        this.cardContent = cardContent;
        this.detailAction = detailAction;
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
