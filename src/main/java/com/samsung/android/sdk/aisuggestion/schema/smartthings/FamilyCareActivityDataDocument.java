// Stand-in for the AI-suggestion SDK's FamilyCareActivityDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.smartthings;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.smartthings.common.StValueLabelDataDocument;
import java.util.List;

public class FamilyCareActivityDataDocument extends ContextualInsightDataDocument {
    public PotentialActionDataDocument refreshDocumentAction;
    public String contentCategory;
    public StValueLabelDataDocument Builder;
    public Object setPropertyLong;
    public String reasonDescription;
    public Object setPropertyString;
    public String insightMessageTitle;
    public String insightMessageDescription;
    public Object setPropertyDocument;
    public Object fromDocumentClass;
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

    public StValueLabelDataDocument getBuilder() {
        return Builder;
    }

    public String getContentCategory() {
        return contentCategory;
    }

    public Object getFromDocumentClass() {
        return fromDocumentClass;
    }

    public String getInsightMessageDescription() {
        return insightMessageDescription;
    }

    public String getInsightMessageTitle() {
        return insightMessageTitle;
    }

    public StProfileDataDocument getProfile() {
        return profile;
    }

    public String getReasonDescription() {
        return reasonDescription;
    }

    public PotentialActionDataDocument getRefreshDocumentAction() {
        return refreshDocumentAction;
    }

    public PotentialActionDataDocument getRunAction() {
        return runAction;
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
