// Stand-in for the AI-suggestion SDK's GalleryStorySuggestionDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.gallery;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;
import java.util.List;

public class GalleryStorySuggestionDataDocument extends ContextualInsightDataDocument {
    public List<ImageResourceDataDocument> imageList;
    public String storyTitle;
    public String storyPeriod;

    public GalleryStorySuggestionDataDocument() {
    }

    public GalleryStorySuggestionDataDocument(String str, String str3, String str4, String str5, ArrayList arrayList, String str7, String arg6) {
        this.namespace = str;
        this.reasonDescription = str3;
        this.insightMessageTitle = str4;
        this.insightMessageDescription = str5;
        this.imageList = arrayList;
        this.storyTitle = str7;
        this.storyPeriod = arg6;
    }

    public List<ImageResourceDataDocument> getImageList() {
        return imageList;
    }

    public String getStoryPeriod() {
        return storyPeriod;
    }

    public String getStoryTitle() {
        return storyTitle;
    }
}
