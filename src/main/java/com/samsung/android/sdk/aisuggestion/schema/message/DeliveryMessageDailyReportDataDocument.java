// Stand-in for the AI-suggestion SDK's DeliveryMessageDailyReportDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.message;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;
import java.util.List;

public class DeliveryMessageDailyReportDataDocument extends ContextualInsightDataDocument {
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

    public String getCardTitle() {
        return cardTitle;
    }

    public List<DeliveryMessageDataDocument> getDeliveryMessageList() {
        return deliveryMessageList;
    }
}
