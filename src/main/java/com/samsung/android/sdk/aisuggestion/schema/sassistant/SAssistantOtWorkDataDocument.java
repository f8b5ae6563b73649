// Stand-in for the AI-suggestion SDK's SAssistantOtWorkDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.sassistant;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

public class SAssistantOtWorkDataDocument extends ContextualInsightDataDocument {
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
    public String headlineText;
    public String sublineText;
    public ImageResourceDataDocument callCarImage;
    public ImageResourceDataDocument navigationImage;
    public PotentialActionDataDocument callCarAction;
    public PotentialActionDataDocument navigationAction;

    public SAssistantOtWorkDataDocument() {
    }

    public SAssistantOtWorkDataDocument(String namespace, String reasonDescription, String insightMessageTitle, String insightMessageDescription, String headlineText, String sublineText, ImageResourceDataDocument callCarImage, ImageResourceDataDocument navigationImage, PotentialActionDataDocument callCarAction, PotentialActionDataDocument navigationAction) {
        this.namespace = namespace;
        this.reasonDescription = reasonDescription;
        this.insightMessageTitle = insightMessageTitle;
        this.insightMessageDescription = insightMessageDescription;
        this.headlineText = headlineText;
        this.sublineText = sublineText;
        this.callCarImage = callCarImage;
        this.navigationImage = navigationImage;
        this.callCarAction = callCarAction;
        this.navigationAction = navigationAction;
    }

    public Object getBuilder() {
        return Builder;
    }

    public PotentialActionDataDocument getCallCarAction() {
        return callCarAction;
    }

    public ImageResourceDataDocument getCallCarImage() {
        return callCarImage;
    }

    public String getContentCategory() {
        return contentCategory;
    }

    public Object getFromDocumentClass() {
        return fromDocumentClass;
    }

    public String getHeadlineText() {
        return headlineText;
    }

    public String getInsightMessageDescription() {
        return insightMessageDescription;
    }

    public String getInsightMessageTitle() {
        return insightMessageTitle;
    }

    public PotentialActionDataDocument getNavigationAction() {
        return navigationAction;
    }

    public ImageResourceDataDocument getNavigationImage() {
        return navigationImage;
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

    public String getSublineText() {
        return sublineText;
    }
}
