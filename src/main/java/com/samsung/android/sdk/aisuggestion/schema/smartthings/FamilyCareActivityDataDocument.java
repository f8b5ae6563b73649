// Stand-in for the AI-suggestion SDK's FamilyCareActivityDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.smartthings;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.smartthings.common.StValueLabelDataDocument;
import java.util.List;

public class FamilyCareActivityDataDocument extends ContextualInsightDataDocument {
    public String title;
    public StProfileDataDocument profile;
    public List<StFamilyCareActivityDataDocument> activities;
    public PotentialActionDataDocument runAction;
    public StFamilyCareActivityDataDocument stepDetail;
    public StValueLabelDataDocument stepProgress;

    public FamilyCareActivityDataDocument() {
    }

    public FamilyCareActivityDataDocument(String namespace, String reasonDescription, String insightMessageTitle, String insightMessageDescription, String title, StProfileDataDocument profile, List<StFamilyCareActivityDataDocument> activities, PotentialActionDataDocument runAction, StFamilyCareActivityDataDocument stepDetail, StValueLabelDataDocument valueLabelDataDocument) {
        this.namespace = namespace;
        this.reasonDescription = reasonDescription;
        this.insightMessageTitle = insightMessageTitle;
        this.insightMessageDescription = insightMessageDescription;
        this.title = title;
        this.profile = profile;
        this.activities = activities;
        this.runAction = runAction;
        this.stepDetail = stepDetail;
        this.stepProgress = valueLabelDataDocument;
    }

    public List<StFamilyCareActivityDataDocument> getActivities() {
        return activities;
    }

    public StProfileDataDocument getProfile() {
        return profile;
    }

    public PotentialActionDataDocument getRunAction() {
        return runAction;
    }

    public StFamilyCareActivityDataDocument getStepDetail() {
        return stepDetail;
    }

    public StValueLabelDataDocument getStepProgress() {
        return stepProgress;
    }

    public String getTitle() {
        return title;
    }
}
