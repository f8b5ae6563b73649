// Stand-in for the AI-suggestion SDK's KnoxComplianceDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.knox;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

public class KnoxComplianceDataDocument extends ContextualInsightDataDocument {
    public PotentialActionDataDocument refreshDocumentAction;
    public String contentCategory;
    public Object Builder;
    public Object setPropertyLong;
    public String reasonDescription;
    public Object setPropertyString;
    public String insightMessageTitle;
    public String insightMessageDescription;
    public Object setPropertyDocument;
    public Object fromDocument;
    public String complianceScore;
    public long complianceScoreValue;
    public String backgroundColor;
    public String complianceTitle;
    public String complianceDescription;

    public KnoxComplianceDataDocument() {
    }

    public KnoxComplianceDataDocument(String namespace, String reasonDescription, String insightMessageTitle, String insightMessageDescription, String complianceScore, long complianceScoreValue, String backgroundColor, String complianceTitle, String complianceDescription) {
        this.namespace = namespace;
        this.reasonDescription = reasonDescription;
        this.insightMessageTitle = insightMessageTitle;
        this.insightMessageDescription = insightMessageDescription;
        this.complianceScore = complianceScore;
        this.complianceScoreValue = complianceScoreValue;
        this.backgroundColor = backgroundColor;
        this.complianceTitle = complianceTitle;
        this.complianceDescription = complianceDescription;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public Object getBuilder() {
        return Builder;
    }

    public String getComplianceDescription() {
        return complianceDescription;
    }

    public String getComplianceScore() {
        return complianceScore;
    }

    public long getComplianceScoreValue() {
        return complianceScoreValue;
    }

    public String getComplianceTitle() {
        return complianceTitle;
    }

    public String getContentCategory() {
        return contentCategory;
    }

    public Object getFromDocument() {
        return fromDocument;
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

    public Object getSetPropertyDocument() {
        return setPropertyDocument;
    }

    public Object getSetPropertyLong() {
        return setPropertyLong;
    }

    public Object getSetPropertyString() {
        return setPropertyString;
    }
}
