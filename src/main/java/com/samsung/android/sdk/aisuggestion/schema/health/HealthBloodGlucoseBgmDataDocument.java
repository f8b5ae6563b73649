// Stand-in for the AI-suggestion SDK's HealthBloodGlucoseBgmDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.health;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

public class HealthBloodGlucoseBgmDataDocument extends ContextualInsightDataDocument {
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
    public ImageResourceDataDocument bgmImage;
    public String bgmTitle;
    public String bgmDescription;
    public long overCount;

    public HealthBloodGlucoseBgmDataDocument() {
    }

    public HealthBloodGlucoseBgmDataDocument(String namespace, String reasonDescription, String insightMessageTitle, String insightMessageDescription, ImageResourceDataDocument bgmImage, String bgmTitle, String bgmDescription, long overCount, PotentialActionDataDocument tapAction) {
        this.namespace = namespace;
        this.reasonDescription = reasonDescription;
        this.insightMessageTitle = insightMessageTitle;
        this.insightMessageDescription = insightMessageDescription;
        this.bgmImage = bgmImage;
        this.bgmTitle = bgmTitle;
        this.bgmDescription = bgmDescription;
        this.overCount = overCount;
        this.tapAction = tapAction;
    }

    public String getBgmDescription() {
        return bgmDescription;
    }

    public ImageResourceDataDocument getBgmImage() {
        return bgmImage;
    }

    public String getBgmTitle() {
        return bgmTitle;
    }

    public Object getBuilder() {
        return Builder;
    }

    public String getContentCategory() {
        return contentCategory;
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

    public long getOverCount() {
        return overCount;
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
