// Stand-in for the AI-suggestion SDK's SAssistantBillDetailDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.sassistant;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

public class SAssistantBillDetailDataDocument extends ContextualInsightDataDocument {
    public PotentialActionDataDocument refreshDocumentAction;
    public String contentCategory;
    public Object Builder;
    public Object setPropertyLong;
    public String reasonDescription;
    public Object setPropertyString;
    public String insightMessageTitle;
    public String insightMessageDescription;
    public Object setPropertyDocument;
    public Object fromDocumentClass;
    public Long type;
    public Long last1StartTime;
    public Long last2StartTime;
    public String last1Income;
    public String last1Expense;
    public String last2Income;
    public String last2Expense;
    public PotentialActionDataDocument goToDetailAction;

    public SAssistantBillDetailDataDocument() {
    }

    public SAssistantBillDetailDataDocument(String namespace, String reasonDescription, String insightMessageTitle, String insightMessageDescription, Long type, Long last1StartTime, Long last2StartTime, String last1Income, String last1Expense, String last2Income, String last2Expense, PotentialActionDataDocument goToDetailAction) {
        this.namespace = namespace;
        this.reasonDescription = reasonDescription;
        this.insightMessageTitle = insightMessageTitle;
        this.insightMessageDescription = insightMessageDescription;
        this.type = type;
        this.last1StartTime = last1StartTime;
        this.last2StartTime = last2StartTime;
        this.last1Income = last1Income;
        this.last1Expense = last1Expense;
        this.last2Income = last2Income;
        this.last2Expense = last2Expense;
        this.goToDetailAction = goToDetailAction;
    }

    public Object getBuilder() {
        return Builder;
    }

    public String getContentCategory() {
        return contentCategory;
    }

    public Object getFromDocumentClass() {
        return fromDocumentClass;
    }

    public PotentialActionDataDocument getGoToDetailAction() {
        return goToDetailAction;
    }

    public String getInsightMessageDescription() {
        return insightMessageDescription;
    }

    public String getInsightMessageTitle() {
        return insightMessageTitle;
    }

    public String getLast1Expense() {
        return last1Expense;
    }

    public String getLast1Income() {
        return last1Income;
    }

    public Long getLast1StartTime() {
        return last1StartTime;
    }

    public String getLast2Expense() {
        return last2Expense;
    }

    public String getLast2Income() {
        return last2Income;
    }

    public Long getLast2StartTime() {
        return last2StartTime;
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

    public Long getType() {
        return type;
    }
}
