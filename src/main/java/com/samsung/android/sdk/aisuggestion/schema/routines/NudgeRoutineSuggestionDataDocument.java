// Stand-in for the AI-suggestion SDK's NudgeRoutineSuggestionDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.routines;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

public class NudgeRoutineSuggestionDataDocument extends ContextualInsightDataDocument {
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

    public String getDescription() {
        return description;
    }

    public ImageResourceDataDocument getNudgeRoutineIcon() {
        return nudgeRoutineIcon;
    }

    public PotentialActionDataDocument getSuggestedAction() {
        return suggestedAction;
    }
}
