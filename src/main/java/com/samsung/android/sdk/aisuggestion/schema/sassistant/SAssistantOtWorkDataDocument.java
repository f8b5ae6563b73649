// Stand-in for the AI-suggestion SDK's SAssistantOtWorkDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.sassistant;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

public class SAssistantOtWorkDataDocument extends ContextualInsightDataDocument {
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

    public PotentialActionDataDocument getCallCarAction() {
        return callCarAction;
    }

    public ImageResourceDataDocument getCallCarImage() {
        return callCarImage;
    }

    public String getHeadlineText() {
        return headlineText;
    }

    public PotentialActionDataDocument getNavigationAction() {
        return navigationAction;
    }

    public ImageResourceDataDocument getNavigationImage() {
        return navigationImage;
    }

    public String getSublineText() {
        return sublineText;
    }
}
