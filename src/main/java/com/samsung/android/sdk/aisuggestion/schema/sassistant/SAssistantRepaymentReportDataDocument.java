// Stand-in for the AI-suggestion SDK's SAssistantRepaymentReportDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.sassistant;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;
import java.util.List;

public class SAssistantRepaymentReportDataDocument extends ContextualInsightDataDocument {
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

    public Object getBuilder() {
        return Builder;
    }

    public ImageResourceDataDocument getCardIcon() {
        return cardIcon;
    }

    public String getCardTitle() {
        return cardTitle;
    }

    public String getContentCategory() {
        return contentCategory;
    }

    public PotentialActionDataDocument getExtraAction() {
        return extraAction;
    }

    public String getExtraInfo() {
        return extraInfo;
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

    public PotentialActionDataDocument getNearBankAction() {
        return nearBankAction;
    }

    public String getReasonDescription() {
        return reasonDescription;
    }

    public PotentialActionDataDocument getRefreshDocumentAction() {
        return refreshDocumentAction;
    }

    public List<SAssistantRepaymentDataDocument> getRepaymentList() {
        return repaymentList;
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

    public String getTotalAmount() {
        return totalAmount;
    }
}
