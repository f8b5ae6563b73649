// Stand-in for the AI-suggestion SDK's PetCareActivityDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.smartthings;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.smartthings.common.StIconMessageDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.smartthings.common.StValueLabelDataDocument;

public class PetCareActivityDataDocument extends ContextualInsightDataDocument {
    public PotentialActionDataDocument refreshDocumentAction;
    public String contentCategory;
    public String reasonDescription;
    public String insightMessageTitle;
    public String insightMessageDescription;
    public String title;
    public StProfileDataDocument profile;
    public StPetWalkDataDocument walkData;
    public StIconMessageDataDocument cardType;
    public StValueLabelDataDocument avgData;
    public StValueLabelDataDocument todayData;

    public PetCareActivityDataDocument() {
    }

    public PetCareActivityDataDocument(String namespace, String propertyReasonDescription, String propertyInsightMessageTitle, String propertyInsightMessageDescription, String propertyTitle, StProfileDataDocument propertyProfile, StPetWalkDataDocument propertyWalkData, StIconMessageDataDocument propertyCardType, StValueLabelDataDocument propertyAvgData, StValueLabelDataDocument propertyTodayData) {
        this.namespace = namespace;
        this.reasonDescription = propertyReasonDescription;
        this.insightMessageTitle = propertyInsightMessageTitle;
        this.insightMessageDescription = propertyInsightMessageDescription;
        this.title = propertyTitle;
        this.profile = propertyProfile;
        this.walkData = propertyWalkData;
        this.cardType = propertyCardType;
        this.avgData = propertyAvgData;
        this.todayData = propertyTodayData;
    }

    public StValueLabelDataDocument getAvgData() {
        return avgData;
    }

    public StIconMessageDataDocument getCardType() {
        return cardType;
    }

    public String getContentCategory() {
        return contentCategory;
    }

    public String getInsightMessageDescription() {
        return insightMessageDescription;
    }

    public String getInsightMessageTitle() {
        return insightMessageTitle;
    }

    public StProfileDataDocument getProfile() {
        return profile;
    }

    public String getReasonDescription() {
        return reasonDescription;
    }

    public PotentialActionDataDocument getRefreshDocumentAction() {
        return refreshDocumentAction;
    }

    public String getTitle() {
        return title;
    }

    public StValueLabelDataDocument getTodayData() {
        return todayData;
    }

    public StPetWalkDataDocument getWalkData() {
        return walkData;
    }
}
