// Stand-in for the AI-suggestion SDK's NudgeRoutineSuggestionDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.routines;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

public class NudgeRoutineSuggestionDataDocument extends ContextualInsightDataDocument {
    public PotentialActionDataDocument refreshDocumentAction;
    public String contentCategory;
    public String reasonDescription;
    public String insightMessageTitle;
    public String insightMessageDescription;
    public String description;
    public ImageResourceDataDocument nudgeRoutineIcon;
    public PotentialActionDataDocument suggestedAction;

    public NudgeRoutineSuggestionDataDocument() {
    }

    public NudgeRoutineSuggestionDataDocument(String namespace, String reasondata_reasonDescription, String insightMessageTitle, String insightMessageDescription, String routinedata_description, ImageResourceDataDocument nudgeroutinesuggestiondata_nudgeRoutineIcon, PotentialActionDataDocument nudgeroutinesuggestiondata_suggestedAction) {
        this.namespace = namespace;
        this.reasonDescription = reasondata_reasonDescription;
        this.insightMessageTitle = insightMessageTitle;
        this.insightMessageDescription = insightMessageDescription;
        this.description = routinedata_description;
        this.nudgeRoutineIcon = nudgeroutinesuggestiondata_nudgeRoutineIcon;
        this.suggestedAction = nudgeroutinesuggestiondata_suggestedAction;
    }

    public String getContentCategory() {
        return contentCategory;
    }

    public String getDescription() {
        return description;
    }

    public String getInsightMessageDescription() {
        return insightMessageDescription;
    }

    public String getInsightMessageTitle() {
        return insightMessageTitle;
    }

    public ImageResourceDataDocument getNudgeRoutineIcon() {
        return nudgeRoutineIcon;
    }

    public String getReasonDescription() {
        return reasonDescription;
    }

    public PotentialActionDataDocument getRefreshDocumentAction() {
        return refreshDocumentAction;
    }

    public PotentialActionDataDocument getSuggestedAction() {
        return suggestedAction;
    }
}
