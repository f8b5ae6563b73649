// Stand-in for the AI-suggestion SDK's PetCareWalkingDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.smartthings;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.smartthings.common.StIconMessageDataDocument;

public class PetCareWalkingDataDocument extends ContextualInsightDataDocument {
    public PotentialActionDataDocument refreshDocumentAction;
    public String contentCategory;
    public String reasonDescription;
    public String insightMessageTitle;
    public String insightMessageDescription;
    public String title;
    public StProfileDataDocument profile;
    public StPetWalkDataDocument walkData;
    public StPetWalkProgressDataDocument progress;
    public PotentialActionDataDocument runAction;
    public StIconMessageDataDocument cardType;

    public PetCareWalkingDataDocument() {
    }

    public PetCareWalkingDataDocument(String namespace, String reasonDescription, String insightMessageTitle, String insightMessageDescription, String title, StProfileDataDocument profile, StPetWalkDataDocument walkData, StPetWalkProgressDataDocument progress, PotentialActionDataDocument runAction, StIconMessageDataDocument cardType) {
        this.namespace = namespace;
        this.reasonDescription = reasonDescription;
        this.insightMessageTitle = insightMessageTitle;
        this.insightMessageDescription = insightMessageDescription;
        this.title = title;
        this.profile = profile;
        this.walkData = walkData;
        this.progress = progress;
        this.runAction = runAction;
        this.cardType = cardType;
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

    public StPetWalkProgressDataDocument getProgress() {
        return progress;
    }

    public String getReasonDescription() {
        return reasonDescription;
    }

    public PotentialActionDataDocument getRefreshDocumentAction() {
        return refreshDocumentAction;
    }

    public PotentialActionDataDocument getRunAction() {
        return runAction;
    }

    public String getTitle() {
        return title;
    }

    public StPetWalkDataDocument getWalkData() {
        return walkData;
    }
}
