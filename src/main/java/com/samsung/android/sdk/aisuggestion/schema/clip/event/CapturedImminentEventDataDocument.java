// Stand-in for the AI-suggestion SDK's CapturedImminentEventDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.clip.event;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

public class CapturedImminentEventDataDocument extends ContextualInsightDataDocument {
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

    public String getImageUri() {
        return imageUri;
    }
}
