// Stand-in for the AI-suggestion SDK's HealthWaterDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.health;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

public class HealthWaterDataDocument extends ContextualInsightDataDocument {
    public PotentialActionDataDocument refreshDocumentAction;
    public String contentCategory;
    public Object Builder;
    public Object setPropertyLong;
    public String reasonDescription;
    public Object setPropertyString;
    public String insightMessageTitle;
    public String insightMessageDescription;
    public Object setPropertyDocument;
    public Object fromDocument;
    public ImageResourceDataDocument waterTypeIcon;
    public ImageResourceDataDocument characterIcon;
    public long target;
    public String unit;

    public HealthWaterDataDocument() {
    }

    public HealthWaterDataDocument(String namespace, String reasonDescription, String insightMessageTitle, String insightMessageDescription, ImageResourceDataDocument waterTypeIcon, ImageResourceDataDocument characterIcon, long target, String unit) {
        this.namespace = namespace;
        this.reasonDescription = reasonDescription;
        this.insightMessageTitle = insightMessageTitle;
        this.insightMessageDescription = insightMessageDescription;
        this.waterTypeIcon = waterTypeIcon;
        this.characterIcon = characterIcon;
        this.target = target;
        this.unit = unit;
    }

    public Object getBuilder() {
        return Builder;
    }

    public ImageResourceDataDocument getCharacterIcon() {
        return characterIcon;
    }

    public String getContentCategory() {
        return contentCategory;
    }

    public Object getFromDocument() {
        return fromDocument;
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

    public Object getSetPropertyDocument() {
        return setPropertyDocument;
    }

    public Object getSetPropertyLong() {
        return setPropertyLong;
    }

    public Object getSetPropertyString() {
        return setPropertyString;
    }

    public long getTarget() {
        return target;
    }

    public String getUnit() {
        return unit;
    }

    public ImageResourceDataDocument getWaterTypeIcon() {
        return waterTypeIcon;
    }
}
