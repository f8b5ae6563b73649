// Stand-in for the AI-suggestion SDK's SAssistantTravelTicketDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.sassistant;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

public class SAssistantTravelTicketDataDocument extends ContextualInsightDataDocument {
    public PotentialActionDataDocument refreshDocumentAction;
    public String contentCategory;
    public String reasonDescription;
    public String insightMessageTitle;
    public String insightMessageDescription;
    public String transport;
    public String cardArtColor;
    public String cardFontColor;
    public String title;
    public String departureDate;
    public String departureTime;
    public String fromName;
    public String toName;
    public String from;
    public String to;
    public String gate;
    public String terminal;
    public String transportationNumber;
    public String seat;
    public String klass;
    public String appCardId;
    public Long estimatedOrActualStartDate;
    public Long estimatedOrActualEndDate;
    public String departTimezone;
    public String arriveTimezone;
    public String capturedDepartureDate;
    public String departureCountryCode;
    public String arrivalCountryCode;
    public String departureCity;
    public String arriveCity;

    public SAssistantTravelTicketDataDocument() {
    }

    public SAssistantTravelTicketDataDocument(String namespace, String reasonDescription, String insightMessageTitle, String insightMessageDescription, String transport, String cardArtColor, String cardFontColor, String title, String departureDate, String departureTime, String fromName, String toName, String from, String to, String gate, String terminal, String transportationNumber, String seat, String klass, String appCardId, Long estimatedOrActualStartDate, Long estimatedOrActualEndDate, String departTimezone, String arriveTimezone, String capturedDepartureDate, String departureCountryCode, String arrivalCountryCode, String departureCity, String arriveCity) {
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
        this.fromName = fromName;
        this.toName = toName;
        this.from = from;
        this.to = to;
        this.gate = gate;
        this.terminal = terminal;
        this.transportationNumber = transportationNumber;
        this.seat = seat;
        this.klass = klass;
        this.appCardId = appCardId;
        this.estimatedOrActualStartDate = estimatedOrActualStartDate;
        this.estimatedOrActualEndDate = estimatedOrActualEndDate;
        this.departTimezone = departTimezone;
        this.arriveTimezone = arriveTimezone;
        this.capturedDepartureDate = capturedDepartureDate;
        this.departureCountryCode = departureCountryCode;
        this.arrivalCountryCode = arrivalCountryCode;
        this.departureCity = departureCity;
        this.arriveCity = arriveCity;
    }

    public String getAppCardId() {
        return appCardId;
    }

    public String getArrivalCountryCode() {
        return arrivalCountryCode;
    }

    public String getArriveCity() {
        return arriveCity;
    }

    public String getArriveTimezone() {
        return arriveTimezone;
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

    public String getDepartureCity() {
        return departureCity;
    }

    public String getDepartureCountryCode() {
        return departureCountryCode;
    }

    public String getDepartureDate() {
        return departureDate;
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

    public String getFromName() {
        return fromName;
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

    public String getTerminal() {
        return terminal;
    }

    public String getTitle() {
        return title;
    }

    public String getTo() {
        return to;
    }

    public String getToName() {
        return toName;
    }

    public String getTransport() {
        return transport;
    }

    public String getTransportationNumber() {
        return transportationNumber;
    }
}
