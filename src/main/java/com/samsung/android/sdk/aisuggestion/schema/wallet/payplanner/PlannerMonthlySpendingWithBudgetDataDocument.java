// Stand-in for the AI-suggestion SDK's PlannerMonthlySpendingWithBudgetDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.wallet.payplanner;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

public class PlannerMonthlySpendingWithBudgetDataDocument extends ContextualInsightDataDocument {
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
    public String totalSpendingMessage;
    public String budgetMessage;
    public String budgetStatusMessage;
    public SpendingByPeriodDataDocument monthSpending;
    public double budgetAmount;
    public Object setPropertyDouble;
    public PotentialActionDataDocument goToPlannerButtonAction;

    public PlannerMonthlySpendingWithBudgetDataDocument() {
    }

    public PlannerMonthlySpendingWithBudgetDataDocument(String namespace, String reasonDescription, String insightMessageTitle, String insightMessageDescription, long status, String totalSpendingMessage, String budgetMessage, String budgetStatusMessage, SpendingByPeriodDataDocument monthSpending, double budgetAmount, PotentialActionDataDocument goToPlannerButtonAction) {
        this.namespace = namespace;
        this.reasonDescription = reasonDescription;
        this.insightMessageTitle = insightMessageTitle;
        this.insightMessageDescription = insightMessageDescription;
        this.status = status;
        this.totalSpendingMessage = totalSpendingMessage;
        this.budgetMessage = budgetMessage;
        this.budgetStatusMessage = budgetStatusMessage;
        this.monthSpending = monthSpending;
        this.budgetAmount = budgetAmount;
        this.goToPlannerButtonAction = goToPlannerButtonAction;
    }

    public double getBudgetAmount() {
        return budgetAmount;
    }

    public String getBudgetMessage() {
        return budgetMessage;
    }

    public String getBudgetStatusMessage() {
        return budgetStatusMessage;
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

    public SpendingByPeriodDataDocument getMonthSpending() {
        return monthSpending;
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

    public Object getSetPropertyDouble() {
        return setPropertyDouble;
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

    public String getTotalSpendingMessage() {
        return totalSpendingMessage;
    }
}
