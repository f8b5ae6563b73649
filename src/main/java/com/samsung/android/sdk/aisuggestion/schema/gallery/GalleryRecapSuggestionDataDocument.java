// Stand-in for the AI-suggestion SDK's GalleryRecapSuggestionDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.gallery;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

public class GalleryRecapSuggestionDataDocument extends ContextualInsightDataDocument {
    public String recapVideoPath;
    public long recapVideoEndTime;
    public boolean recapVideoRepeat;

    public GalleryRecapSuggestionDataDocument() {
    }

    public GalleryRecapSuggestionDataDocument(String str, String str3, String str4, String str5, String arg4, long arg5, boolean arg6) {
        this.namespace = str;
        this.reasonDescription = str3;
        this.insightMessageTitle = str4;
        this.insightMessageDescription = str5;
        this.recapVideoPath = arg4;
        this.recapVideoEndTime = arg5;
        this.recapVideoRepeat = arg6;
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
}
