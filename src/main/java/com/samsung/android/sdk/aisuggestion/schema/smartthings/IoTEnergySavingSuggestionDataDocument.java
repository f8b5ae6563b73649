// Stand-in for the AI-suggestion SDK's IoTEnergySavingSuggestionDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.smartthings;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;
import java.util.List;

public class IoTEnergySavingSuggestionDataDocument extends ContextualInsightDataDocument {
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

    public List<IoTDeviceDataDocument> getDevices() {
        return devices;
    }

    public String getLocationName() {
        return locationName;
    }

    public PotentialActionDataDocument getRunAction() {
        return runAction;
    }

    public String getScenario() {
        return scenario;
    }
}
