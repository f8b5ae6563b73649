// Stand-in for the AI-suggestion SDK's HealthWaterDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.health;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

public class HealthWaterDataDocument extends ContextualInsightDataDocument {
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

    public ImageResourceDataDocument getCharacterIcon() {
        return characterIcon;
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
