// Stand-in for the AI-suggestion SDK's CapturedImminentEventDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.clip.event;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

public class CapturedImminentEventDataDocument extends ContextualInsightDataDocument {
    public PotentialActionDataDocument refreshDocumentAction;
    public String contentCategory;
    public Object Builder;
    public Object setPropertyLong;
    public String reasonDescription;
    public Object setPropertyString;
    public String insightMessageTitle;
    public String insightMessageDescription;
    public Object setPropertyDocument;
    public Object fromTypedDocument;
    public String eventTitle;
    public String eventLocation;
    public Long eventStartingTime;
    public Long eventStartingDate;
    public Long eventEndingTime;
    public Long eventEndingDate;
    public String imageUri;

    public CapturedImminentEventDataDocument() {
    }

    public CapturedImminentEventDataDocument(String namespace, String reasonDescription, String insightMessageTitle, String insightMessageDescription, String eventTitle, String eventLocation, Long eventStartingTime, Long eventStartingDate, Long eventEndingTime, Long eventEndingDate, String imageUri) {
        this.namespace = namespace;
        this.reasonDescription = reasonDescription;
        this.insightMessageTitle = insightMessageTitle;
        this.insightMessageDescription = insightMessageDescription;
        this.eventTitle = eventTitle;
        this.eventLocation = eventLocation;
        this.eventStartingTime = eventStartingTime;
        this.eventStartingDate = eventStartingDate;
        this.eventEndingTime = eventEndingTime;
        this.eventEndingDate = eventEndingDate;
        this.imageUri = imageUri;
    }

    public Object getBuilder() {
        return Builder;
    }

    public String getContentCategory() {
        return contentCategory;
    }

    public Long getEventEndingDate() {
        return eventEndingDate;
    }

    public Long getEventEndingTime() {
        return eventEndingTime;
    }

    public String getEventLocation() {
        return eventLocation;
    }

    public Long getEventStartingDate() {
        return eventStartingDate;
    }

    public Long getEventStartingTime() {
        return eventStartingTime;
    }

    public String getEventTitle() {
        return eventTitle;
    }

    public Object getFromTypedDocument() {
        return fromTypedDocument;
    }

    public String getImageUri() {
        return imageUri;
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

    public Object getSetPropertyLong() {
        return setPropertyLong;
    }

    public Object getSetPropertyString() {
        return setPropertyString;
    }
}
