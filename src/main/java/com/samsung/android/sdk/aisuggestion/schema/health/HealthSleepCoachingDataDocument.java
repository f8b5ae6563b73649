// Stand-in for the AI-suggestion SDK's HealthSleepCoachingDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.health;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

public class HealthSleepCoachingDataDocument extends ContextualInsightDataDocument {
    public PotentialActionDataDocument refreshDocumentAction;
    public String contentCategory;
    public String reasonDescription;
    public String insightMessageTitle;
    public String insightMessageDescription;
    public String trackerName;
    public ImageResourceDataDocument animalIcon;
    public String healthMessageTitle;
    public String healthMessageDescription;

    public HealthSleepCoachingDataDocument() {
    }

    public HealthSleepCoachingDataDocument(String namespace, String reasonDescription, String insightMessageTitle, String insightMessageDescription, String trackerName, ImageResourceDataDocument animalIcon, String healthMessageTitle, String healthMessageDescription) {
        this.namespace = namespace;
        this.reasonDescription = reasonDescription;
        this.insightMessageTitle = insightMessageTitle;
        this.insightMessageDescription = insightMessageDescription;
        this.trackerName = trackerName;
        this.animalIcon = animalIcon;
        this.healthMessageTitle = healthMessageTitle;
        this.healthMessageDescription = healthMessageDescription;
    }

    public ImageResourceDataDocument getAnimalIcon() {
        return animalIcon;
    }

    public String getContentCategory() {
        return contentCategory;
    }

    public String getHealthMessageDescription() {
        return healthMessageDescription;
    }

    public String getHealthMessageTitle() {
        return healthMessageTitle;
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

    public String getTrackerName() {
        return trackerName;
    }
}
