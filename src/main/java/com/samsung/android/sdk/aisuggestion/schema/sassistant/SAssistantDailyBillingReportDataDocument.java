// Stand-in for the AI-suggestion SDK's SAssistantDailyBillingReportDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.sassistant;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;
import java.util.List;

public class SAssistantDailyBillingReportDataDocument extends ContextualInsightDataDocument {
    public PotentialActionDataDocument refreshDocumentAction;
    public String contentCategory;
    public String reasonDescription;
    public String insightMessageTitle;
    public String insightMessageDescription;
    public String cardType;
    public String expenseAmount;
    public ImageResourceDataDocument expenseIcon;
    public String expenseName;
    public String incomeAmount;
    public ImageResourceDataDocument incomeIcon;
    public String incomeName;
    public PotentialActionDataDocument goToDetail;
    public List<SAssistantDailyBillDataDocument> billItems;

    public SAssistantDailyBillingReportDataDocument() {
    }

    public SAssistantDailyBillingReportDataDocument(String namespace, String reasonDescription, String insightMessageTitle, String insightMessageDescription, String cardType, String expenseAmount, ImageResourceDataDocument expenseIcon, String expenseName, String incomeAmount, ImageResourceDataDocument incomeIcon, String incomeName, PotentialActionDataDocument goToDetail, java.util.List<SAssistantDailyBillDataDocument> billItems) {
        this.namespace = namespace;
        this.reasonDescription = reasonDescription;
        this.insightMessageTitle = insightMessageTitle;
        this.insightMessageDescription = insightMessageDescription;
        this.cardType = cardType;
        this.expenseAmount = expenseAmount;
        this.expenseIcon = expenseIcon;
        this.expenseName = expenseName;
        this.incomeAmount = incomeAmount;
        this.incomeIcon = incomeIcon;
        this.incomeName = incomeName;
        this.goToDetail = goToDetail;
        this.billItems = billItems;
    }

    public List<SAssistantDailyBillDataDocument> getBillItems() {
        return billItems;
    }

    public String getCardType() {
        return cardType;
    }

    public String getContentCategory() {
        return contentCategory;
    }

    public String getExpenseAmount() {
        return expenseAmount;
    }

    public ImageResourceDataDocument getExpenseIcon() {
        return expenseIcon;
    }

    public String getExpenseName() {
        return expenseName;
    }

    public PotentialActionDataDocument getGoToDetail() {
        return goToDetail;
    }

    public String getIncomeAmount() {
        return incomeAmount;
    }

    public ImageResourceDataDocument getIncomeIcon() {
        return incomeIcon;
    }

    public String getIncomeName() {
        return incomeName;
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
}
