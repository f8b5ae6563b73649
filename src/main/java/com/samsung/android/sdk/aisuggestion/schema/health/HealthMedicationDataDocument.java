// Stand-in for the AI-suggestion SDK's HealthMedicationDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.health;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

public class HealthMedicationDataDocument extends ContextualInsightDataDocument {
    public PotentialActionDataDocument refreshDocumentAction;
    public String contentCategory;
    public String reasonDescription;
    public String insightMessageTitle;
    public String insightMessageDescription;
    public long adherenceValue;
    public String adherenceSign;
    public String takenText;
    public String skippedText;
    public String missedText;
    public long takenQuantity;
    public long skippedQuantity;
    public long missedQuantity;
    public ImageResourceDataDocument takenIcon;
    public ImageResourceDataDocument skippedIcon;
    public ImageResourceDataDocument missedIcon;

    public HealthMedicationDataDocument() {
    }

    public HealthMedicationDataDocument(String namespace, String reasonDescription, String insightMessageTitle, String insightMessageDescription, long adherenceValue, String adherenceSign, String takenText, String skippedText, String missedText, long takenQuantity, long skippedQuantity, long missedQuantity, ImageResourceDataDocument takenIcon, ImageResourceDataDocument skippedIcon, ImageResourceDataDocument missedIcon) {
        this.namespace = namespace;
        this.reasonDescription = reasonDescription;
        this.insightMessageTitle = insightMessageTitle;
        this.insightMessageDescription = insightMessageDescription;
        this.adherenceValue = adherenceValue;
        this.adherenceSign = adherenceSign;
        this.takenText = takenText;
        this.skippedText = skippedText;
        this.missedText = missedText;
        this.takenQuantity = takenQuantity;
        this.skippedQuantity = skippedQuantity;
        this.missedQuantity = missedQuantity;
        this.takenIcon = takenIcon;
        this.skippedIcon = skippedIcon;
        this.missedIcon = missedIcon;
    }

    public String getAdherenceSign() {
        return adherenceSign;
    }

    public long getAdherenceValue() {
        return adherenceValue;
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

    public ImageResourceDataDocument getMissedIcon() {
        return missedIcon;
    }

    public long getMissedQuantity() {
        return missedQuantity;
    }

    public String getMissedText() {
        return missedText;
    }

    public String getReasonDescription() {
        return reasonDescription;
    }

    public PotentialActionDataDocument getRefreshDocumentAction() {
        return refreshDocumentAction;
    }

    public ImageResourceDataDocument getSkippedIcon() {
        return skippedIcon;
    }

    public long getSkippedQuantity() {
        return skippedQuantity;
    }

    public String getSkippedText() {
        return skippedText;
    }

    public ImageResourceDataDocument getTakenIcon() {
        return takenIcon;
    }

    public long getTakenQuantity() {
        return takenQuantity;
    }

    public String getTakenText() {
        return takenText;
    }
}
