// Stand-in for the AI-suggestion SDK's SAssistantHotelReservationDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.sassistant;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

public class SAssistantHotelReservationDataDocument extends ContextualInsightDataDocument {
    public PotentialActionDataDocument refreshDocumentAction;
    public String contentCategory;
    public boolean Builder;
    public Object setPropertyLong;
    public String reasonDescription;
    public Object setPropertyString;
    public String insightMessageTitle;
    public String insightMessageDescription;
    public Object setPropertyDocument;
    public Object fromDocumentObject;
    public String reservationNumber;
    public String hotelName;
    public String hotelAddress;
    public long checkInDate;
    public long checkOutDate;
    public String hotelPhoneNumber;
    public String numberOfRoom;
    public String roomType;
    public String stayDays;
    public Object setPropertyBoolean;
    public boolean oversea;
    public String cityName;
    public PotentialActionDataDocument navigationAction;
    public PotentialActionDataDocument phoneAction;

    public SAssistantHotelReservationDataDocument() {
    }

    public SAssistantHotelReservationDataDocument(String namespace, String reasonDescription, String insightMessageTitle, String insightMessageDescription, String reservationNumber, String hotelName, String hotelAddress, long checkInDate, long checkOutDate, String hotelPhoneNumber, String numberOfRoom, String roomType, String stayDays, boolean isOversea, String cityName, PotentialActionDataDocument navigationAction, PotentialActionDataDocument phoneAction) {
        this.namespace = namespace;
        this.reasonDescription = reasonDescription;
        this.insightMessageTitle = insightMessageTitle;
        this.insightMessageDescription = insightMessageDescription;
        this.reservationNumber = reservationNumber;
        this.hotelName = hotelName;
        this.hotelAddress = hotelAddress;
        this.checkInDate = checkInDate;
        this.checkOutDate = checkOutDate;
        this.hotelPhoneNumber = hotelPhoneNumber;
        this.numberOfRoom = numberOfRoom;
        this.roomType = roomType;
        this.stayDays = stayDays;
        this.oversea = isOversea;
        this.cityName = cityName;
        this.navigationAction = navigationAction;
        this.phoneAction = phoneAction;
    }

    public boolean getBuilder() {
        return Builder;
    }

    public long getCheckInDate() {
        return checkInDate;
    }

    public long getCheckOutDate() {
        return checkOutDate;
    }

    public String getCityName() {
        return cityName;
    }

    public String getContentCategory() {
        return contentCategory;
    }

    public Object getFromDocumentObject() {
        return fromDocumentObject;
    }

    public String getHotelAddress() {
        return hotelAddress;
    }

    public String getHotelName() {
        return hotelName;
    }

    public String getHotelPhoneNumber() {
        return hotelPhoneNumber;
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

    public String getNumberOfRoom() {
        return numberOfRoom;
    }

    public boolean getOversea() {
        return oversea;
    }

    public PotentialActionDataDocument getPhoneAction() {
        return phoneAction;
    }

    public String getReasonDescription() {
        return reasonDescription;
    }

    public PotentialActionDataDocument getRefreshDocumentAction() {
        return refreshDocumentAction;
    }

    public String getReservationNumber() {
        return reservationNumber;
    }

    public String getRoomType() {
        return roomType;
    }

    public Object getSetPropertyBoolean() {
        return setPropertyBoolean;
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

    public String getStayDays() {
        return stayDays;
    }

    public boolean isBuilder() {
        return Builder;
    }

    public boolean isOversea() {
        return oversea;
    }
}
