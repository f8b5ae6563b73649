// Stand-in for the AI-suggestion SDK's GalleryRecapSuggestionDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.gallery;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

public class GalleryRecapSuggestionDataDocument extends ContextualInsightDataDocument {
    public PotentialActionDataDocument refreshDocumentAction;
    public String contentCategory;
    public String Builder;
    public String setPropertyLong;
    public String reasonDescription;
    public String setPropertyString;
    public long insightMessageTitle;
    public boolean insightMessageDescription;
    public Object setPropertyDocument;
    public Object fromDocumentClass;
    public String recapVideoPath;
    public long recapVideoEndTime;
    public boolean recapVideoRepeat;
    public Object setPropertyBoolean;

    public GalleryRecapSuggestionDataDocument() {
    }

    public GalleryRecapSuggestionDataDocument(String str, String str3, String str4, String str5, String arg4, long arg5, boolean arg6) {
        this.Builder = str;
        this.namespace = str3;
        this.setPropertyLong = str4;
        this.reasonDescription = str5;
        this.setPropertyString = arg4;
        this.insightMessageTitle = arg5;
        this.insightMessageDescription = arg6;
    }

    public String getBuilder() {
        return Builder;
    }

    public String getContentCategory() {
        return contentCategory;
    }

    public Object getFromDocumentClass() {
        return fromDocumentClass;
    }

    public boolean getInsightMessageDescription() {
        return insightMessageDescription;
    }

    public long getInsightMessageTitle() {
        return insightMessageTitle;
    }

    public String getReasonDescription() {
        return reasonDescription;
    }

    public long getRecapVideoEndTime() {
        return recapVideoEndTime;
    }

    public String getRecapVideoPath() {
        return recapVideoPath;
    }

    public boolean getRecapVideoRepeat() {
        return recapVideoRepeat;
    }

    public PotentialActionDataDocument getRefreshDocumentAction() {
        return refreshDocumentAction;
    }

    public Object getSetPropertyBoolean() {
        return setPropertyBoolean;
    }

    public Object getSetPropertyDocument() {
        return setPropertyDocument;
    }

    public String getSetPropertyLong() {
        return setPropertyLong;
    }

    public String getSetPropertyString() {
        return setPropertyString;
    }

    public boolean isInsightMessageDescription() {
        return insightMessageDescription;
    }

    public boolean isRecapVideoRepeat() {
        return recapVideoRepeat;
    }
}
