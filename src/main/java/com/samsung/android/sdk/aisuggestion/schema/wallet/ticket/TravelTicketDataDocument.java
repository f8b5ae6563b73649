// Stand-in for the AI-suggestion SDK's TravelTicketDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.wallet.ticket;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

public class TravelTicketDataDocument extends ContextualInsightDataDocument {
    public PotentialActionDataDocument refreshDocumentAction;
    public String contentCategory;
    public Long Builder;
    public Long setPropertyLong;
    public String reasonDescription;
    public Object setPropertyString;
    public String insightMessageTitle;
    public String insightMessageDescription;
    public Object setPropertyDocument;
    public Object fromDocumentClass;
    public String transport;
    public String cardArtColor;
    public String cardFontColor;
    public String title;
    public String departureDate;
    public String departureTime;
    public String from;
    public String to;
    public String gate;
    public String terminal;
    public String transportationNumber;
    public String seat;
    public String klass;
    public String appCardId;
    public Long estimatedOrActualStartDate;
    public String departTimezone;
    public Long estimatedOrActualEndDate;
    public String arriveTimezone;
    public String capturedDepartureDate;
    public String departureName;
    public String arriveName;
    public String departureCountryCode;
    public String arrivalCountryCode;

    public TravelTicketDataDocument() {
    }

    public TravelTicketDataDocument(String namespace, String reasonDescription, String insightMessageTitle, String insightMessageDescription, String transport, String cardArtColor, String cardFontColor, String title, String departureDate, String departureTime, String from, String to, String gate, String terminal, String transportationNumber, String seat, String klass, String appCardId, Long _estimatedOrActualStartDate, String departTimezone, Long _estimatedOrActualEndDate, String arriveTimezone, String capturedDepartureDate, String departureName, String arriveName, String departureCountryCode, String arrivalCountryCode) {
        this.namespace = namespace;
        this.reasonDescription = reasonDescription;
        this.insightMessageTitle = insightMessageTitle;
        this.insightMessageDescription = insightMessageDescription;
        this.transport = transport;
        this.cardArtColor = cardArtColor;
        this.cardFontColor = cardFontColor;
        this.title = title;
        this.departureDate = departureDate;
        this.departureTime = departureTime;
        this.from = from;
        this.to = to;
        this.gate = gate;
        this.terminal = terminal;
        this.transportationNumber = transportationNumber;
        this.seat = seat;
        this.klass = klass;
        this.appCardId = appCardId;
        this.estimatedOrActualStartDate = _estimatedOrActualStartDate;
        this.departTimezone = departTimezone;
        this.estimatedOrActualEndDate = _estimatedOrActualEndDate;
        this.arriveTimezone = arriveTimezone;
        this.capturedDepartureDate = capturedDepartureDate;
        this.departureName = departureName;
        this.arriveName = arriveName;
        this.departureCountryCode = departureCountryCode;
        this.arrivalCountryCode = arrivalCountryCode;
    }

    public String getAppCardId() {
        return appCardId;
    }

    public String getArrivalCountryCode() {
        return arrivalCountryCode;
    }

    public String getArriveName() {
        return arriveName;
    }

    public String getArriveTimezone() {
        return arriveTimezone;
    }

    public Long getBuilder() {
        return Builder;
    }

    public String getCapturedDepartureDate() {
        return capturedDepartureDate;
    }

    public String getCardArtColor() {
        return cardArtColor;
    }

    public String getCardFontColor() {
        return cardFontColor;
    }

    public String getContentCategory() {
        return contentCategory;
    }

    public String getDepartTimezone() {
        return departTimezone;
    }

    public String getDepartureCountryCode() {
        return departureCountryCode;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public String getDepartureName() {
        return departureName;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public Long getEstimatedOrActualEndDate() {
        return estimatedOrActualEndDate;
    }

    public Long getEstimatedOrActualStartDate() {
        return estimatedOrActualStartDate;
    }

    public String getFrom() {
        return from;
    }

    public Object getFromDocumentClass() {
        return fromDocumentClass;
    }

    public String getGate() {
        return gate;
    }

    public String getInsightMessageDescription() {
        return insightMessageDescription;
    }

    public String getInsightMessageTitle() {
        return insightMessageTitle;
    }

    public String getKlass() {
        return klass;
    }

    public String getReasonDescription() {
        return reasonDescription;
    }

    public PotentialActionDataDocument getRefreshDocumentAction() {
        return refreshDocumentAction;
    }

    public String getSeat() {
        return seat;
    }

    public Object getSetPropertyDocument() {
        return setPropertyDocument;
    }

    public Long getSetPropertyLong() {
        return setPropertyLong;
    }

    public Object getSetPropertyString() {
        return setPropertyString;
    }

    public String getTerminal() {
        return terminal;
    }

    public String getTitle() {
        return title;
    }

    public String getTo() {
        return to;
    }

    public String getTransport() {
        return transport;
    }

    public String getTransportationNumber() {
        return transportationNumber;
    }
}
