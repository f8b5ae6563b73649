// Stand-in for the AI-suggestion SDK's MyFilesUnusedAppDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.myfiles;

import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

public class MyFilesUnusedAppDataDocument {
    public String id;
    public long schemaVersion;
    public String contentCategory;
    public PotentialActionDataDocument refreshDocumentAction;
    public String namespace;
    public String tmpString_reasonDescription;
    public String tmpString_insightMessageTitle;
    public String tmpString_insightMessageDescription;
    public ImageResourceDataDocument tmpImageResourceDataDocument_appIcon;
    public String tmpString_eventTitle;
    public String tmpString_eventDescription;
    public PotentialActionDataDocument tmpPotentialAction_viewAppsAction;

    public MyFilesUnusedAppDataDocument() {
    }

    public MyFilesUnusedAppDataDocument(String namespace, String tmpString_reasonDescription, String tmpString_insightMessageTitle, String tmpString_insightMessageDescription, ImageResourceDataDocument tmpImageResourceDataDocument_appIcon, String tmpString_eventTitle, String tmpString_eventDescription, PotentialActionDataDocument tmpPotentialAction_viewAppsAction) {
        this.namespace = namespace;
        this.tmpString_reasonDescription = tmpString_reasonDescription;
        this.tmpString_insightMessageTitle = tmpString_insightMessageTitle;
        this.tmpString_insightMessageDescription = tmpString_insightMessageDescription;
        this.tmpImageResourceDataDocument_appIcon = tmpImageResourceDataDocument_appIcon;
        this.tmpString_eventTitle = tmpString_eventTitle;
        this.tmpString_eventDescription = tmpString_eventDescription;
        this.tmpPotentialAction_viewAppsAction = tmpPotentialAction_viewAppsAction;
    }
}
