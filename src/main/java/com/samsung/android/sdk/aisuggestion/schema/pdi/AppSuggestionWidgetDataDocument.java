// Stand-in for the AI-suggestion SDK's AppSuggestionWidgetDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.pdi;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;
import java.util.List;

public class AppSuggestionWidgetDataDocument extends ContextualInsightDataDocument {
    public String reasonDescription;
    public String insightMessageTitle;
    public String insightMessageDescription;
    public PotentialActionDataDocument refreshDocumentAction;
    public String contentCategory;
    public ImageResourceDataDocument icon;
    public String title;
    public List<AppItemDataDocument> appList;

    public AppSuggestionWidgetDataDocument() {
    }

    public AppSuggestionWidgetDataDocument(String namespace, String property_00001, String property_00002, String property_00003, PotentialActionDataDocument property_00004, String property_00005, ImageResourceDataDocument property_00006, String property_00007, List<AppItemDataDocument> propertyList_00000) {
        this.namespace = namespace;
        this.reasonDescription = property_00001;
        this.insightMessageTitle = property_00002;
        this.insightMessageDescription = property_00003;
        this.refreshDocumentAction = property_00004;
        this.contentCategory = property_00005;
        this.icon = property_00006;
        this.title = property_00007;
        this.appList = propertyList_00000;
    }

    public List<AppItemDataDocument> getAppList() {
        return appList;
    }

    public String getContentCategory() {
        return contentCategory;
    }

    public ImageResourceDataDocument getIcon() {
        return icon;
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
