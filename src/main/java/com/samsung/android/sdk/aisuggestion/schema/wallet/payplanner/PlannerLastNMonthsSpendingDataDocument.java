// Stand-in for the AI-suggestion SDK's PlannerLastNMonthsSpendingDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.wallet.payplanner;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;
import java.util.List;

public class PlannerLastNMonthsSpendingDataDocument extends ContextualInsightDataDocument {
    public PotentialActionDataDocument refreshDocumentAction;
    public String contentCategory;
    public String reasonDescription;
    public String insightMessageTitle;
    public String insightMessageDescription;
    public long status;
    public String spendingAmountDescription;
    public double avgSpendingAmount;
    public String avgSpendingAmountDescription;
    public List monthlySpendings;
    public PotentialActionDataDocument goToPlannerButtonAction;

    public PlannerLastNMonthsSpendingDataDocument() {
    }

    public PlannerLastNMonthsSpendingDataDocument(String namespace, String reasonDescription, String insightMessageTitle, String insightMessageDescription, long status, String spendingAmountDescription, double avgSpendingAmount, String avgSpendingAmountDescription, List monthlySpendings, PotentialActionDataDocument goToPlannerButtonAction) {
        this.namespace = namespace;
        this.reasonDescription = reasonDescription;
        this.insightMessageTitle = insightMessageTitle;
        this.insightMessageDescription = insightMessageDescription;
        this.status = status;
        this.spendingAmountDescription = spendingAmountDescription;
        this.avgSpendingAmount = avgSpendingAmount;
        this.avgSpendingAmountDescription = avgSpendingAmountDescription;
        this.monthlySpendings = monthlySpendings;
        this.goToPlannerButtonAction = goToPlannerButtonAction;
    }

    public double getAvgSpendingAmount() {
        return avgSpendingAmount;
    }

    public String getAvgSpendingAmountDescription() {
        return avgSpendingAmountDescription;
    }

    public String getContentCategory() {
        return contentCategory;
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

    public List getMonthlySpendings() {
        return monthlySpendings;
    }

    public String getReasonDescription() {
        return reasonDescription;
    }

    public PotentialActionDataDocument getRefreshDocumentAction() {
        return refreshDocumentAction;
    }

    public String getSpendingAmountDescription() {
        return spendingAmountDescription;
    }

    public long getStatus() {
        return status;
    }
}
