// Stand-in for the AI-suggestion SDK's PetCareActivityVideoDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.smartthings;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

public class PetCareActivityVideoDataDocument extends ContextualInsightDataDocument {
    public PotentialActionDataDocument refreshDocumentAction;
    public String contentCategory;
    public String reasonDescription;
    public String insightMessageTitle;
    public String insightMessageDescription;
    public String title;
    public String description;
    public ImageResourceDataDocument image;
    public String imageTag;

    public PetCareActivityVideoDataDocument() {
    }

    public PetCareActivityVideoDataDocument(String namespace, String reasonDescription, String insightMessageTitle, String insightMessageDescription, String title, String description, ImageResourceDataDocument image, String imageTag) {
        this.namespace = namespace;
        this.reasonDescription = reasonDescription;
        this.insightMessageTitle = insightMessageTitle;
        this.insightMessageDescription = insightMessageDescription;
        this.title = title;
        this.description = description;
        this.image = image;
        this.imageTag = imageTag;
    }

    public String getContentCategory() {
        return contentCategory;
    }

    public String getDescription() {
        return description;
    }

    public ImageResourceDataDocument getImage() {
        return image;
    }

    public String getImageTag() {
        return imageTag;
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

    public String getTitle() {
        return title;
    }
}
