// Stand-in for the AI-suggestion SDK's MyFilesUnusedAppDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.myfiles;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

public class MyFilesUnusedAppDataDocument extends ContextualInsightDataDocument {
    public String contentCategory;
    public PotentialActionDataDocument refreshDocumentAction;
    public String reasonDescription;
    public String insightMessageTitle;
    public String insightMessageDescription;
    public ImageResourceDataDocument appIcon;
    public String eventTitle;
    public String eventDescription;
    public PotentialActionDataDocument viewAppsAction;

    public MyFilesUnusedAppDataDocument() {
    }

    public MyFilesUnusedAppDataDocument(String namespace, String tmpString_reasonDescription, String tmpString_insightMessageTitle, String tmpString_insightMessageDescription, ImageResourceDataDocument tmpImageResourceDataDocument_appIcon, String tmpString_eventTitle, String tmpString_eventDescription, PotentialActionDataDocument tmpPotentialAction_viewAppsAction) {
        this.namespace = namespace;
        this.reasonDescription = tmpString_reasonDescription;
        this.insightMessageTitle = tmpString_insightMessageTitle;
        this.insightMessageDescription = tmpString_insightMessageDescription;
        this.appIcon = tmpImageResourceDataDocument_appIcon;
        this.eventTitle = tmpString_eventTitle;
        this.eventDescription = tmpString_eventDescription;
        this.viewAppsAction = tmpPotentialAction_viewAppsAction;
    }

    public ImageResourceDataDocument getAppIcon() {
        return appIcon;
    }

    public String getContentCategory() {
        return contentCategory;
    }

    public String getEventDescription() {
        return eventDescription;
    }

    public String getEventTitle() {
        return eventTitle;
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

    public PotentialActionDataDocument getViewAppsAction() {
        return viewAppsAction;
    }
}
