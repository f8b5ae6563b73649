// Stand-in for the AI-suggestion SDK's HealthEnergyScoreDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.health;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

public class HealthEnergyScoreDataDocument extends ContextualInsightDataDocument {
    public PotentialActionDataDocument refreshDocumentAction;
    public String contentCategory;
    public String reasonDescription;
    public String insightMessageTitle;
    public String insightMessageDescription;
    public String trackerName;
    public long score;
    public long scoreDiff;
    public String grade;
    public String characterUri;
    public long measurementDate;
    public ImageResourceDataDocument characterIcon;
    public String healthInsightMessageTitle;
    public String healthInsightMessageDescription;
    public boolean byLLM;

    public HealthEnergyScoreDataDocument() {
    }

    public HealthEnergyScoreDataDocument(String namespace, String reasonDescription, String insightMessageTitle, String insightMessageDescription, String trackerName, long score, long scoreDiff, String grade, String characterUri, long measurementDate, ImageResourceDataDocument characterIconCopy, String healthInsightMessageTitle, String healthInsightMessageDescription, boolean isByLLM) {
        this.namespace = namespace;
        this.reasonDescription = reasonDescription;
        this.insightMessageTitle = insightMessageTitle;
        this.insightMessageDescription = insightMessageDescription;
        this.trackerName = trackerName;
        this.score = score;
        this.scoreDiff = scoreDiff;
        this.grade = grade;
        this.characterUri = characterUri;
        this.measurementDate = measurementDate;
        this.characterIcon = characterIconCopy;
        this.healthInsightMessageTitle = healthInsightMessageTitle;
        this.healthInsightMessageDescription = healthInsightMessageDescription;
        this.byLLM = isByLLM;
    }

    public boolean getByLLM() {
        return byLLM;
    }

    public ImageResourceDataDocument getCharacterIcon() {
        return characterIcon;
    }

    public String getCharacterUri() {
        return characterUri;
    }

    public String getContentCategory() {
        return contentCategory;
    }

    public String getGrade() {
        return grade;
    }

    public String getHealthInsightMessageDescription() {
        return healthInsightMessageDescription;
    }

    public String getHealthInsightMessageTitle() {
        return healthInsightMessageTitle;
    }

    public String getInsightMessageDescription() {
        return insightMessageDescription;
    }

    public String getInsightMessageTitle() {
        return insightMessageTitle;
    }

    public long getMeasurementDate() {
        return measurementDate;
    }

    public String getReasonDescription() {
        return reasonDescription;
    }

    public PotentialActionDataDocument getRefreshDocumentAction() {
        return refreshDocumentAction;
    }

    public long getScore() {
        return score;
    }

    public long getScoreDiff() {
        return scoreDiff;
    }

    public String getTrackerName() {
        return trackerName;
    }

    public boolean isByLLM() {
        return byLLM;
    }
}
