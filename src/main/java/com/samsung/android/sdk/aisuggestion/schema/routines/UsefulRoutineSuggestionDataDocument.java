// Stand-in for the AI-suggestion SDK's UsefulRoutineSuggestionDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.routines;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;
import java.util.List;

public class UsefulRoutineSuggestionDataDocument extends ContextualInsightDataDocument {
    public String name;
    public List<RoutineActionDataDocument> routineActions;
    public List<PotentialActionDataDocument> suggestedActions;

    public UsefulRoutineSuggestionDataDocument() {
    }

    public UsefulRoutineSuggestionDataDocument(String namespace, String reasonDescription, String insightMessageTitle, String insightMessageDescription, String name, List<RoutineActionDataDocument> routineActions, List<PotentialActionDataDocument> suggestedActions) {
        this.namespace = namespace;
        this.reasonDescription = reasonDescription;
        this.insightMessageTitle = insightMessageTitle;
        this.insightMessageDescription = insightMessageDescription;
        this.name = name;
        this.routineActions = routineActions;
        this.suggestedActions = suggestedActions;
    }

    public String getName() {
        return name;
    }

    public List<RoutineActionDataDocument> getRoutineActions() {
        return routineActions;
    }

    public List<PotentialActionDataDocument> getSuggestedActions() {
        return suggestedActions;
    }
}
