// Stand-in for the AI-suggestion SDK's EvBatteryInfoChnDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.wallet.carkey;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

public class EvBatteryInfoChnDataDocument extends ContextualInsightDataDocument {
    public PotentialActionDataDocument refreshDocumentAction;
    public String contentCategory;
    public String reasonDescription;
    public String insightMessageTitle;
    public String insightMessageDescription;
    public ImageResourceDataDocument brandIcon;
    public String carNickName;
    public ImageResourceDataDocument carImage;
    public EvChargerValueUnitChnDataDocument soc;
    public EvChargerValueUnitChnDataDocument dte;
    public String chargingStationName;
    public EvChargerValueUnitChnDataDocument distanceToChargingStation;
    public String chargingStationAddress;
    public EvChargerChnDataDocument rapidChargerData;
    public EvChargerChnDataDocument fastChargerData;
    public EvChargerChnDataDocument normalChargerData;
    public PotentialActionDataDocument navigation;
    public PotentialActionDataDocument sendToCar;
    public String updateTime;

    public EvBatteryInfoChnDataDocument() {
    }

    public EvBatteryInfoChnDataDocument(String namespace, String reasonDescription, String insightMessageTitle, String insightMessageDescription, ImageResourceDataDocument brandIcon, String carNickName, ImageResourceDataDocument carImage, EvChargerValueUnitChnDataDocument soc, EvChargerValueUnitChnDataDocument dte, String chargingStationName, EvChargerValueUnitChnDataDocument distanceToChargingStation, String chargingStationAddress, EvChargerChnDataDocument rapidChargerData, EvChargerChnDataDocument fastChargerData, EvChargerChnDataDocument normalChargerData, PotentialActionDataDocument navigation, PotentialActionDataDocument sendToCar, String updateTime) {
        this.namespace = namespace;
        this.reasonDescription = reasonDescription;
        this.insightMessageTitle = insightMessageTitle;
        this.insightMessageDescription = insightMessageDescription;
        this.brandIcon = brandIcon;
        this.carNickName = carNickName;
        this.carImage = carImage;
        this.soc = soc;
        this.dte = dte;
        this.chargingStationName = chargingStationName;
        this.distanceToChargingStation = distanceToChargingStation;
        this.chargingStationAddress = chargingStationAddress;
        this.rapidChargerData = rapidChargerData;
        this.fastChargerData = fastChargerData;
        this.normalChargerData = normalChargerData;
        this.navigation = navigation;
        this.sendToCar = sendToCar;
        this.updateTime = updateTime;
    }

    public ImageResourceDataDocument getBrandIcon() {
        return brandIcon;
    }

    public ImageResourceDataDocument getCarImage() {
        return carImage;
    }

    public String getCarNickName() {
        return carNickName;
    }

    public String getChargingStationAddress() {
        return chargingStationAddress;
    }

    public String getChargingStationName() {
        return chargingStationName;
    }

    public String getContentCategory() {
        return contentCategory;
    }

    public EvChargerValueUnitChnDataDocument getDistanceToChargingStation() {
        return distanceToChargingStation;
    }

    public EvChargerValueUnitChnDataDocument getDte() {
        return dte;
    }

    public EvChargerChnDataDocument getFastChargerData() {
        return fastChargerData;
    }

    public String getInsightMessageDescription() {
        return insightMessageDescription;
    }

    public String getInsightMessageTitle() {
        return insightMessageTitle;
    }

    public PotentialActionDataDocument getNavigation() {
        return navigation;
    }

    public EvChargerChnDataDocument getNormalChargerData() {
        return normalChargerData;
    }

    public EvChargerChnDataDocument getRapidChargerData() {
        return rapidChargerData;
    }

    public String getReasonDescription() {
        return reasonDescription;
    }

    public PotentialActionDataDocument getRefreshDocumentAction() {
        return refreshDocumentAction;
    }

    public PotentialActionDataDocument getSendToCar() {
        return sendToCar;
    }

    public EvChargerValueUnitChnDataDocument getSoc() {
        return soc;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
