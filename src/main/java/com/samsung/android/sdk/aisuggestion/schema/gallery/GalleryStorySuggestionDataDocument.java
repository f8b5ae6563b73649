// Stand-in for the AI-suggestion SDK's GalleryStorySuggestionDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.gallery;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;
import java.util.ArrayList;
import java.util.List;

public class GalleryStorySuggestionDataDocument extends ContextualInsightDataDocument {
    public PotentialActionDataDocument refreshDocumentAction;
    public String contentCategory;
    public String Builder;
    public String setPropertyLong;
    public String reasonDescription;
    public ArrayList setPropertyString;
    public String insightMessageTitle;
    public String insightMessageDescription;
    public Object setPropertyDocument;
    public Object fromDocumentClass;
    public List<ImageResourceDataDocument> imageList;
    public String storyTitle;
    public String storyPeriod;

    public GalleryStorySuggestionDataDocument() {
    }

    public GalleryStorySuggestionDataDocument(String namespace, String reasonDescription, String insightMessageTitle, String insightMessageDescription, ArrayList<ImageResourceDataDocument> imageList, String storyTitle, String storyPeriod) {
        this.namespace = namespace;
        this.reasonDescription = reasonDescription;
        this.insightMessageTitle = insightMessageTitle;
        this.insightMessageDescription = insightMessageDescription;
        this.imageList = imageList;
        this.storyTitle = storyTitle;
        this.storyPeriod = storyPeriod;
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

    public List<ImageResourceDataDocument> getImageList() {
        return imageList;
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

    public Object getSetPropertyDocument() {
        return setPropertyDocument;
    }

    public String getSetPropertyLong() {
        return setPropertyLong;
    }

    public ArrayList getSetPropertyString() {
        return setPropertyString;
    }

    public String getStoryPeriod() {
        return storyPeriod;
    }

    public String getStoryTitle() {
        return storyTitle;
    }
}
