// Stand-in for the AI-suggestion SDK's SAssistantRepaymentReportDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.sassistant;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;
import java.util.List;

public class SAssistantRepaymentReportDataDocument extends ContextualInsightDataDocument {
    public List<SAssistantRepaymentDataDocument> repaymentList;
    public String cardTitle;
    public PotentialActionDataDocument nearBankAction;
    public PotentialActionDataDocument extraAction;
    public ImageResourceDataDocument cardIcon;
    public String totalAmount;
    public String extraInfo;

    public SAssistantRepaymentReportDataDocument() {
    }

    public SAssistantRepaymentReportDataDocument(String namespace, String reasonDescription, String insightMessageTitle, String insightMessageDescription, List<SAssistantRepaymentDataDocument> repaymentList, String cardTitle, PotentialActionDataDocument nearBankAction, PotentialActionDataDocument extraAction, ImageResourceDataDocument cardIcon, String totalAmount, String extraInfo) {
        this.namespace = namespace;
        this.reasonDescription = reasonDescription;
        this.insightMessageTitle = insightMessageTitle;
        this.insightMessageDescription = insightMessageDescription;
        this.repaymentList = repaymentList;
        this.cardTitle = cardTitle;
        this.nearBankAction = nearBankAction;
        this.extraAction = extraAction;
        this.cardIcon = cardIcon;
        this.totalAmount = totalAmount;
        this.extraInfo = extraInfo;
    }

    public ImageResourceDataDocument getCardIcon() {
        return cardIcon;
    }

    public String getCardTitle() {
        return cardTitle;
    }

    public PotentialActionDataDocument getExtraAction() {
        return extraAction;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public PotentialActionDataDocument getNearBankAction() {
        return nearBankAction;
    }

    public List<SAssistantRepaymentDataDocument> getRepaymentList() {
        return repaymentList;
    }

    public String getTotalAmount() {
        return totalAmount;
    }
}
