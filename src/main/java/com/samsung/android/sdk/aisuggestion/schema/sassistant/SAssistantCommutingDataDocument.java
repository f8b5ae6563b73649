// Stand-in for the AI-suggestion SDK's SAssistantCommutingDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.sassistant;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

public class SAssistantCommutingDataDocument extends ContextualInsightDataDocument {
    public PotentialActionDataDocument refreshDocumentAction;
    public String contentCategory;
    public String reasonDescription;
    public String insightMessageTitle;
    public String insightMessageDescription;
    public Long direction;
    public String commutingType;
    public String duration;
    public String distance;
    public String homePlace;
    public String workPlace;
    public Boolean noDrivingDay;
    public String limitCode;
    public Double homeLatitude;
    public Double homeLongitude;
    public Double workLatitude;
    public Double workLongitude;
    public PotentialActionDataDocument settingsAction;
    public PotentialActionDataDocument turnOnAction;
    public PotentialActionDataDocument homeAction;
    public PotentialActionDataDocument companyAction;
    public PotentialActionDataDocument drivingNavi;
    public PotentialActionDataDocument busAction;
    public PotentialActionDataDocument busQRCode;
    public PotentialActionDataDocument taxiAction;

    public SAssistantCommutingDataDocument() {
    }

    public SAssistantCommutingDataDocument(String _namespace, String _reasonDescription, String _insightMessageTitle, String _insightMessageDescription, Long _direction, String _commutingType, String _duration, String _distance, String _homePlace, String _workPlace, Boolean _isNoDrivingDay, String _limitCode, Double _homeLatitude, Double _homeLongitude, Double _workLatitude, Double _workLongitude, PotentialActionDataDocument _settingsAction, PotentialActionDataDocument _turnOnAction, PotentialActionDataDocument _homeAction, PotentialActionDataDocument _companyAction, PotentialActionDataDocument _drivingNavi, PotentialActionDataDocument _busAction, PotentialActionDataDocument _busQRCode, PotentialActionDataDocument _taxiAction) {
        this.namespace = _namespace;
        this.reasonDescription = _reasonDescription;
        this.insightMessageTitle = _insightMessageTitle;
        this.insightMessageDescription = _insightMessageDescription;
        this.direction = _direction;
        this.commutingType = _commutingType;
        this.duration = _duration;
        this.distance = _distance;
        this.homePlace = _homePlace;
        this.workPlace = _workPlace;
        this.noDrivingDay = _isNoDrivingDay;
        this.limitCode = _limitCode;
        this.homeLatitude = _homeLatitude;
        this.homeLongitude = _homeLongitude;
        this.workLatitude = _workLatitude;
        this.workLongitude = _workLongitude;
        this.settingsAction = _settingsAction;
        this.turnOnAction = _turnOnAction;
        this.homeAction = _homeAction;
        this.companyAction = _companyAction;
        this.drivingNavi = _drivingNavi;
        this.busAction = _busAction;
        this.busQRCode = _busQRCode;
        this.taxiAction = _taxiAction;
    }

    public PotentialActionDataDocument getBusAction() {
        return busAction;
    }

    public PotentialActionDataDocument getBusQRCode() {
        return busQRCode;
    }

    public String getCommutingType() {
        return commutingType;
    }

    public PotentialActionDataDocument getCompanyAction() {
        return companyAction;
    }

    public String getContentCategory() {
        return contentCategory;
    }

    public Long getDirection() {
        return direction;
    }

    public String getDistance() {
        return distance;
    }

    public PotentialActionDataDocument getDrivingNavi() {
        return drivingNavi;
    }

    public String getDuration() {
        return duration;
    }

    public PotentialActionDataDocument getHomeAction() {
        return homeAction;
    }

    public Double getHomeLatitude() {
        return homeLatitude;
    }

    public Double getHomeLongitude() {
        return homeLongitude;
    }

    public String getHomePlace() {
        return homePlace;
    }

    public String getInsightMessageDescription() {
        return insightMessageDescription;
    }

    public String getInsightMessageTitle() {
        return insightMessageTitle;
    }

    public String getLimitCode() {
        return limitCode;
    }

    public Boolean getNoDrivingDay() {
        return noDrivingDay;
    }

    public String getReasonDescription() {
        return reasonDescription;
    }

    public PotentialActionDataDocument getRefreshDocumentAction() {
        return refreshDocumentAction;
    }

    public PotentialActionDataDocument getSettingsAction() {
        return settingsAction;
    }

    public PotentialActionDataDocument getTaxiAction() {
        return taxiAction;
    }

    public PotentialActionDataDocument getTurnOnAction() {
        return turnOnAction;
    }

    public Double getWorkLatitude() {
        return workLatitude;
    }

    public Double getWorkLongitude() {
        return workLongitude;
    }

    public String getWorkPlace() {
        return workPlace;
    }

    public Boolean isNoDrivingDay() {
        return noDrivingDay;
    }
}
