// Stand-in for the AI-suggestion SDK's RoutineGenerationSuggestionDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.routines;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;
import java.util.List;

public class RoutineGenerationSuggestionDataDocument extends ContextualInsightDataDocument {
    public PotentialActionDataDocument refreshDocumentAction;
    public String contentCategory;
    public String reasonDescription;
    public String insightMessageTitle;
    public String insightMessageDescription;
    public ImageResourceDataDocument conditionIcon;
    public String name;
    public String suggestionMessage;
    public String conditionDescription;
    public List<RoutineActionDataDocument> routineActions;
    public List<PotentialActionDataDocument> suggestedActions;

    public RoutineGenerationSuggestionDataDocument() {
    }

    public RoutineGenerationSuggestionDataDocument(String namespace, String reasonDescription, String insightMessageTitle, String insightMessageDescription, ImageResourceDataDocument conditionIcon, String name, String suggestionMessage, String conditionDescription, List<RoutineActionDataDocument> routineActions, List<PotentialActionDataDocument> suggestedActions) {
        this.namespace = namespace;
        this.reasonDescription = reasonDescription;
        this.insightMessageTitle = insightMessageTitle;
        this.insightMessageDescription = insightMessageDescription;
        this.conditionIcon = conditionIcon;
        this.name = name;
        this.suggestionMessage = suggestionMessage;
        this.conditionDescription = conditionDescription;
        this.routineActions = routineActions;
        this.suggestedActions = suggestedActions;
    }

    public String getConditionDescription() {
        return conditionDescription;
    }

    public ImageResourceDataDocument getConditionIcon() {
        return conditionIcon;
    }

    public String getContentCategory() {
        return contentCategory;
    }

    public String getInsightMessageDescription() {
        return insightMessageDescription;
    }

    public String getInsightMessageTitle() {
        return insightMessageTitle;
    }

    public String getName() {
        return name;
    }

    public String getReasonDescription() {
        return reasonDescription;
    }

    public PotentialActionDataDocument getRefreshDocumentAction() {
        return refreshDocumentAction;
    }

    public List<RoutineActionDataDocument> getRoutineActions() {
        return routineActions;
    }

    public List<PotentialActionDataDocument> getSuggestedActions() {
        return suggestedActions;
    }

    public String getSuggestionMessage() {
        return suggestionMessage;
    }
}
