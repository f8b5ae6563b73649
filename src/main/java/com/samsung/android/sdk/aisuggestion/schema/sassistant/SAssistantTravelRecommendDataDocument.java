// Stand-in for the AI-suggestion SDK's SAssistantTravelRecommendDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.sassistant;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;
import java.util.List;

public class SAssistantTravelRecommendDataDocument extends ContextualInsightDataDocument {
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
    public String cardId;
    public String cityName;
    public List<PotentialActionDataDocument> datas;

    public SAssistantTravelRecommendDataDocument() {
    }

    public SAssistantTravelRecommendDataDocument(String namespace, String reasonDescription, String insightMessageTitle, String insightMessageDescription, String cardId, String cityName, List<PotentialActionDataDocument> datas) {
        this.namespace = namespace;
        this.reasonDescription = reasonDescription;
        this.insightMessageTitle = insightMessageTitle;
        this.insightMessageDescription = insightMessageDescription;
        this.cardId = cardId;
        this.cityName = cityName;
        this.datas = datas;
    }

    public Object getBuilder() {
        return Builder;
    }

    public String getCardId() {
        return cardId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getContentCategory() {
        return contentCategory;
    }

    public List<PotentialActionDataDocument> getDatas() {
        return datas;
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
