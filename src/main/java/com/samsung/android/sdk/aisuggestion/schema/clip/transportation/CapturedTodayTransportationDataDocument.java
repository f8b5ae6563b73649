// Stand-in for the AI-suggestion SDK's CapturedTodayTransportationDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.clip.transportation;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

public class CapturedTodayTransportationDataDocument extends ContextualInsightDataDocument {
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
    public Long departureDate;
    public Long departureTime;
    public Long arrivalDate;
    public Long arrivalTime;
    public String departureLocation;
    public String arrivalLocation;
    public String transportationTitle;
    public String imageUri;

    public CapturedTodayTransportationDataDocument() {
    }

    public CapturedTodayTransportationDataDocument(String namespace, String reasonDescription, String insightMessageTitle, String insightMessageDescription, Long departureDate, Long departureTime, Long arrivalDate, Long arrivalTime, String departureLocation, String arrivalLocation, String transportationTitle, String imageUri) {
        this.namespace = namespace;
        this.reasonDescription = reasonDescription;
        this.insightMessageTitle = insightMessageTitle;
        this.insightMessageDescription = insightMessageDescription;
        this.departureDate = departureDate;
        this.departureTime = departureTime;
        this.arrivalDate = arrivalDate;
        this.arrivalTime = arrivalTime;
        this.departureLocation = departureLocation;
        this.arrivalLocation = arrivalLocation;
        this.transportationTitle = transportationTitle;
        this.imageUri = imageUri;
    }

    public Long getArrivalDate() {
        return arrivalDate;
    }

    public String getArrivalLocation() {
        return arrivalLocation;
    }

    public Long getArrivalTime() {
        return arrivalTime;
    }

    public Object getBuilder() {
        return Builder;
    }

    public String getContentCategory() {
        return contentCategory;
    }

    public Long getDepartureDate() {
        return departureDate;
    }

    public String getDepartureLocation() {
        return departureLocation;
    }

    public Long getDepartureTime() {
        return departureTime;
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

    public String getTransportationTitle() {
        return transportationTitle;
    }
}
