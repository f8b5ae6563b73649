// Stand-in for the AI-suggestion SDK's HealthDailyActivityDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.health;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

public class HealthDailyActivityDataDocument extends ContextualInsightDataDocument {
    public String contentCategory;
    public String reasonDescription;
    public String insightMessageTitle;
    public String insightMessageDescription;
    public PotentialActionDataDocument refreshDocumentAction;
    public ImageResourceDataDocument heartGraph;
    public ImageResourceDataDocument motionTypeIcon;
    public long motionValue;
    public long motionTarget;
    public String motionUnit;
    public ImageResourceDataDocument timeTypeIcon;
    public long timeValue;
    public long timeTarget;
    public String timeUnit;
    public ImageResourceDataDocument calorieTypeIcon;
    public long calorieValue;
    public long calorieTarget;
    public String calorieUnit;

    public HealthDailyActivityDataDocument() {
    }

    public HealthDailyActivityDataDocument(String __namespace, String __reasonDescription, String __insightMessageTitle, String __insightMessageDescription, PotentialActionDataDocument __refreshDocumentAction, ImageResourceDataDocument __heartGraph, ImageResourceDataDocument __motionTypeIcon, long __motionValue, long __motionTarget, String __motionUnit, ImageResourceDataDocument __timeTypeIcon, long __timeValue, long __timeTarget, String __timeUnit, ImageResourceDataDocument __calorieTypeIcon, long __calorieValue, long __calorieTarget, String __calorieUnit) {
        this.namespace = __namespace;
        this.reasonDescription = __reasonDescription;
        this.insightMessageTitle = __insightMessageTitle;
        this.insightMessageDescription = __insightMessageDescription;
        this.refreshDocumentAction = __refreshDocumentAction;
        this.heartGraph = __heartGraph;
        this.motionTypeIcon = __motionTypeIcon;
        this.motionValue = __motionValue;
        this.motionTarget = __motionTarget;
        this.motionUnit = __motionUnit;
        this.timeTypeIcon = __timeTypeIcon;
        this.timeValue = __timeValue;
        this.timeTarget = __timeTarget;
        this.timeUnit = __timeUnit;
        this.calorieTypeIcon = __calorieTypeIcon;
        this.calorieValue = __calorieValue;
        this.calorieTarget = __calorieTarget;
        this.calorieUnit = __calorieUnit;
    }

    public long getCalorieTarget() {
        return calorieTarget;
    }

    public ImageResourceDataDocument getCalorieTypeIcon() {
        return calorieTypeIcon;
    }

    public String getCalorieUnit() {
        return calorieUnit;
    }

    public long getCalorieValue() {
        return calorieValue;
    }

    public String getContentCategory() {
        return contentCategory;
    }

    public ImageResourceDataDocument getHeartGraph() {
        return heartGraph;
    }

    public String getInsightMessageDescription() {
        return insightMessageDescription;
    }

    public String getInsightMessageTitle() {
        return insightMessageTitle;
    }

    public long getMotionTarget() {
        return motionTarget;
    }

    public ImageResourceDataDocument getMotionTypeIcon() {
        return motionTypeIcon;
    }

    public String getMotionUnit() {
        return motionUnit;
    }

    public long getMotionValue() {
        return motionValue;
    }

    public String getReasonDescription() {
        return reasonDescription;
    }

    public PotentialActionDataDocument getRefreshDocumentAction() {
        return refreshDocumentAction;
    }

    public long getTimeTarget() {
        return timeTarget;
    }

    public ImageResourceDataDocument getTimeTypeIcon() {
        return timeTypeIcon;
    }

    public String getTimeUnit() {
        return timeUnit;
    }

    public long getTimeValue() {
        return timeValue;
    }
}
