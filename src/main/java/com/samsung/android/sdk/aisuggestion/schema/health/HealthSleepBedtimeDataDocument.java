// Stand-in for the AI-suggestion SDK's HealthSleepBedtimeDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.health;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

public class HealthSleepBedtimeDataDocument extends ContextualInsightDataDocument {
    public PotentialActionDataDocument refreshDocumentAction;
    public String contentCategory;
    public String reasonDescription;
    public String insightMessageTitle;
    public String insightMessageDescription;
    public ImageResourceDataDocument imageContent;
    public String healthMessageDescription;
    public String recommendedBedtime;

    public HealthSleepBedtimeDataDocument() {
    }

    public HealthSleepBedtimeDataDocument(String namespace, String reasonDescription, String insightMessageTitle, String insightMessageDescription, ImageResourceDataDocument imageContent, String healthMessageDescription, String recommendedBedtime) {
        this.namespace = namespace;
        this.reasonDescription = reasonDescription;
        this.insightMessageTitle = insightMessageTitle;
        this.insightMessageDescription = insightMessageDescription;
        this.imageContent = imageContent;
        this.healthMessageDescription = healthMessageDescription;
        this.recommendedBedtime = recommendedBedtime;
    }

    public String getContentCategory() {
        return contentCategory;
    }

    public String getHealthMessageDescription() {
        return healthMessageDescription;
    }

    public ImageResourceDataDocument getImageContent() {
        return imageContent;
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

    public String getRecommendedBedtime() {
        return recommendedBedtime;
    }

    public PotentialActionDataDocument getRefreshDocumentAction() {
        return refreshDocumentAction;
    }
}
