// Stand-in for the AI-suggestion SDK's PlannerWeeklySpendingWithLastDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.wallet.payplanner;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;
import java.util.List;

public class PlannerWeeklySpendingWithLastDataDocument extends ContextualInsightDataDocument {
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
    public long status;
    public String statusMessage;
    public String periodStart;
    public String periodEnd;
    public List weeklySpendings;
    public PotentialActionDataDocument goToPlannerButtonAction;

    public PlannerWeeklySpendingWithLastDataDocument() {
    }

    public PlannerWeeklySpendingWithLastDataDocument(String namespace, String reasonDescription, String insightMessageTitle, String insightMessageDescription, long status, String statusMessage, String periodStart, String periodEnd, List weeklySpendings, PotentialActionDataDocument goToPlannerButtonAction) {
        this.namespace = namespace;
        this.reasonDescription = reasonDescription;
        this.insightMessageTitle = insightMessageTitle;
        this.insightMessageDescription = insightMessageDescription;
        this.status = status;
        this.statusMessage = statusMessage;
        this.periodStart = periodStart;
        this.periodEnd = periodEnd;
        this.weeklySpendings = weeklySpendings;
        this.goToPlannerButtonAction = goToPlannerButtonAction;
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

    public PotentialActionDataDocument getGoToPlannerButtonAction() {
        return goToPlannerButtonAction;
    }

    public String getInsightMessageDescription() {
        return insightMessageDescription;
    }

    public String getInsightMessageTitle() {
        return insightMessageTitle;
    }

    public String getPeriodEnd() {
        return periodEnd;
    }

    public String getPeriodStart() {
        return periodStart;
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

    public long getStatus() {
        return status;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public List getWeeklySpendings() {
        return weeklySpendings;
    }
}
