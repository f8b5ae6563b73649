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
    public String insightMessageTitle;
    public String insightMessageDescription;
    public Object setPropertyDocument;
    public Object fromDocumentClass;
    public String recapVideoPath;
    public long recapVideoEndTime;
    public boolean recapVideoRepeat;
    public Object setPropertyBoolean;

    public GalleryRecapSuggestionDataDocument() {
    }

    public GalleryRecapSuggestionDataDocument(String namespace, String reasonDescription, String insightMessageTitle, String insightMessageDescription, String recapVideoPath, long recapVideoEndTime, boolean recapVideoRepeat) {
        this.namespace = namespace;
        this.reasonDescription = reasonDescription;
        this.insightMessageTitle = insightMessageTitle;
        this.insightMessageDescription = insightMessageDescription;
        this.recapVideoPath = recapVideoPath;
        this.recapVideoEndTime = recapVideoEndTime;
        this.recapVideoRepeat = recapVideoRepeat;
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

    public String getInsightMessageDescription() {
        return insightMessageDescription;
    }

    public String getInsightMessageTitle() {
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

    public boolean isRecapVideoRepeat() {
        return recapVideoRepeat;
    }
}
