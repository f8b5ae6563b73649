// Stand-in for the AI-suggestion SDK's TimeToLeaveSuggestionDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.map;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

public class TimeToLeaveSuggestionDataDocument extends ContextualInsightDataDocument {
    public String ttlInfo;
    public String scheduleName;
    public PotentialActionDataDocument directionsAction;

    public TimeToLeaveSuggestionDataDocument() {
    }

    public TimeToLeaveSuggestionDataDocument(String namespace, String reasonDescription, String insightMessageTitle, String insightMessageDescription, String ttlInfo, String scheduleName, PotentialActionDataDocument directionsAction) {
        this.namespace = namespace;
        this.reasonDescription = reasonDescription;
        this.insightMessageTitle = insightMessageTitle;
        this.insightMessageDescription = insightMessageDescription;
        this.ttlInfo = ttlInfo;
        this.scheduleName = scheduleName;
        this.directionsAction = directionsAction;
    }

    public PotentialActionDataDocument getDirectionsAction() {
        return directionsAction;
    }

    public String getScheduleName() {
        return scheduleName;
    }

    public String getTtlInfo() {
        return ttlInfo;
    }
}
