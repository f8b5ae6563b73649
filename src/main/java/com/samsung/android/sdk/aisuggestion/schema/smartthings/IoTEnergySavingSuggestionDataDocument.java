// Stand-in for the AI-suggestion SDK's IoTEnergySavingSuggestionDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.smartthings;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;
import java.util.List;

public class IoTEnergySavingSuggestionDataDocument extends ContextualInsightDataDocument {
    public PotentialActionDataDocument refreshDocumentAction;
    public String contentCategory;
    public String reasonDescription;
    public String insightMessageTitle;
    public String insightMessageDescription;
    public String scenario;
    public String locationName;
    public List<IoTDeviceDataDocument> devices;
    public PotentialActionDataDocument runAction;

    public IoTEnergySavingSuggestionDataDocument() {
    }

    public IoTEnergySavingSuggestionDataDocument(String namespace, String reasonDescription, String insightMessageTitle, String insightMessageDescription, String scenario, String locationName, List<IoTDeviceDataDocument> devices, PotentialActionDataDocument runAction) {
        this.namespace = namespace;
        this.reasonDescription = reasonDescription;
        this.insightMessageTitle = insightMessageTitle;
        this.insightMessageDescription = insightMessageDescription;
        this.scenario = scenario;
        this.locationName = locationName;
        this.devices = devices;
        this.runAction = runAction;
    }

    public String getContentCategory() {
        return contentCategory;
    }

    public List<IoTDeviceDataDocument> getDevices() {
        return devices;
    }

    public String getInsightMessageDescription() {
        return insightMessageDescription;
    }

    public String getInsightMessageTitle() {
        return insightMessageTitle;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getReasonDescription() {
        return reasonDescription;
    }

    public PotentialActionDataDocument getRefreshDocumentAction() {
        return refreshDocumentAction;
    }

    public PotentialActionDataDocument getRunAction() {
        return runAction;
    }

    public String getScenario() {
        return scenario;
    }
}
