// Stand-in for the AI-suggestion SDK's SAssistantMovieReservationDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.sassistant;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

public class SAssistantMovieReservationDataDocument extends ContextualInsightDataDocument {
    public PotentialActionDataDocument refreshDocumentAction;
    public String contentCategory;
    public Object Builder;
    public Object setPropertyLong;
    public String reasonDescription;
    public Object setPropertyString;
    public String insightMessageTitle;
    public String insightMessageDescription;
    public Object setPropertyDocument;
    public Object fromDocumentClass;
    public String eventName;
    public ImageResourceDataDocument posterImage;
    public String screenNo;
    public String seatInfos;
    public String eventLocationAddress;
    public long eventStartTime;
    public PotentialActionDataDocument qrCodeAction;
    public PotentialActionDataDocument navigationAction;
    public PotentialActionDataDocument phoneAction;

    public SAssistantMovieReservationDataDocument() {
    }

    public SAssistantMovieReservationDataDocument(String namespace, String reasonDescription, String insightMessageTitle, String insightMessageDescription, String eventName, ImageResourceDataDocument posterImage, String screenNo, String seatInfos, String eventLocationAddress, long eventStartTime, PotentialActionDataDocument qrCodeAction, PotentialActionDataDocument navigationAction, PotentialActionDataDocument phoneAction) {
        this.namespace = namespace;
        this.reasonDescription = reasonDescription;
        this.insightMessageTitle = insightMessageTitle;
        this.insightMessageDescription = insightMessageDescription;
        this.eventName = eventName;
        this.posterImage = posterImage;
        this.screenNo = screenNo;
        this.seatInfos = seatInfos;
        this.eventLocationAddress = eventLocationAddress;
        this.eventStartTime = eventStartTime;
        this.qrCodeAction = qrCodeAction;
        this.navigationAction = navigationAction;
        this.phoneAction = phoneAction;
    }

    public Object getBuilder() {
        return Builder;
    }

    public String getContentCategory() {
        return contentCategory;
    }

    public String getEventLocationAddress() {
        return eventLocationAddress;
    }

    public String getEventName() {
        return eventName;
    }

    public long getEventStartTime() {
        return eventStartTime;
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

    public PotentialActionDataDocument getNavigationAction() {
        return navigationAction;
    }

    public PotentialActionDataDocument getPhoneAction() {
        return phoneAction;
    }

    public ImageResourceDataDocument getPosterImage() {
        return posterImage;
    }

    public PotentialActionDataDocument getQrCodeAction() {
        return qrCodeAction;
    }

    public String getReasonDescription() {
        return reasonDescription;
    }

    public PotentialActionDataDocument getRefreshDocumentAction() {
        return refreshDocumentAction;
    }

    public String getScreenNo() {
        return screenNo;
    }

    public String getSeatInfos() {
        return seatInfos;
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
