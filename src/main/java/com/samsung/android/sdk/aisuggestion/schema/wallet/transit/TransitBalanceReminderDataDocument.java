// Stand-in for the AI-suggestion SDK's TransitBalanceReminderDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.wallet.transit;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

public class TransitBalanceReminderDataDocument extends ContextualInsightDataDocument {
    public PotentialActionDataDocument refreshDocumentAction;
    public String contentCategory;
    public String reasonDescription;
    public String insightMessageTitle;
    public String insightMessageDescription;
    public String cardTitle;
    public String cardMessage;
    public ImageResourceDataDocument cardImage;
    public PotentialActionDataDocument cardReloadButtonClickAction;

    public TransitBalanceReminderDataDocument() {
    }

    public TransitBalanceReminderDataDocument(String __namespace, String reasonDescription, String insightMessageTitle, String insightMessageDescription, String cardTitle, String cardMessage, ImageResourceDataDocument cardImage, PotentialActionDataDocument cardReloadButtonClickAction) {
        this.namespace = __namespace;
        this.reasonDescription = reasonDescription;
        this.insightMessageTitle = insightMessageTitle;
        this.insightMessageDescription = insightMessageDescription;
        this.cardTitle = cardTitle;
        this.cardMessage = cardMessage;
        this.cardImage = cardImage;
        this.cardReloadButtonClickAction = cardReloadButtonClickAction;
    }

    public ImageResourceDataDocument getCardImage() {
        return cardImage;
    }

    public String getCardMessage() {
        return cardMessage;
    }

    public PotentialActionDataDocument getCardReloadButtonClickAction() {
        return cardReloadButtonClickAction;
    }

    public String getCardTitle() {
        return cardTitle;
    }

    public String getContentCategory() {
        return contentCategory;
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
}
