// Stand-in for the AI-suggestion SDK's DeliveryMessageDailyReportDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.message;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;
import java.util.List;

public class DeliveryMessageDailyReportDataDocument extends ContextualInsightDataDocument {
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
    public String cardTitle;
    public List<DeliveryMessageDataDocument> deliveryMessageList;

    public DeliveryMessageDailyReportDataDocument() {
    }

    public DeliveryMessageDailyReportDataDocument(String namespace, String reasonDescription, String insightMessageTitle, String insightMessageDescription, String cardTitle, List<DeliveryMessageDataDocument> deliveryMessageList) {
        this.namespace = namespace;
        this.reasonDescription = reasonDescription;
        this.insightMessageTitle = insightMessageTitle;
        this.insightMessageDescription = insightMessageDescription;
        this.cardTitle = cardTitle;
        this.deliveryMessageList = deliveryMessageList;
    }

    public Object getBuilder() {
        return Builder;
    }

    public String getCardTitle() {
        return cardTitle;
    }

    public String getContentCategory() {
        return contentCategory;
    }

    public List<DeliveryMessageDataDocument> getDeliveryMessageList() {
        return deliveryMessageList;
    }

    public Object getFromDocumentClass() {
        return fromDocumentClass;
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
