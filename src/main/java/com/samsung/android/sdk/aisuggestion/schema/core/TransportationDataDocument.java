// Stand-in for the AI-suggestion SDK's TransportationDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.core;

public class TransportationDataDocument {
    public String namespace;
    public String id;
    public String title;
    public String transport;
    public String departureLocation;
    public String arrivalLocation;
    public String departureDate;
    public String departureTime;
    public String arrivalDate;
    public String arrivalTime;

    public TransportationDataDocument() {
    }

    public TransportationDataDocument(String namespace, String id, String title, String transport, String departureLocation, String arrivalLocation, String departureDate, String departureTime, String arrivalDate, String arrivalTime) {
        this.namespace = namespace;
        this.id = id;
        this.title = title;
        this.transport = transport;
        this.departureLocation = departureLocation;
        this.arrivalLocation = arrivalLocation;
        this.departureDate = departureDate;
        this.departureTime = departureTime;
        this.arrivalDate = arrivalDate;
        this.arrivalTime = arrivalTime;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    public String getArrivalLocation() {
        return arrivalLocation;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public String getDepartureLocation() {
        return departureLocation;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public String getId() {
        return id;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getTitle() {
        return title;
    }

    public String getTransport() {
        return transport;
    }
}
