// Stand-in for the AI-suggestion SDK's IoTSleepEnvironmentSuggestionDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.smartthings;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;
import java.util.List;

public class IoTSleepEnvironmentSuggestionDataDocument extends ContextualInsightDataDocument {
    public String suggestionTitle;
    public String locationName;
    public List<IoTDeviceDataDocument> devices;
    public PotentialActionDataDocument runAction;

    public IoTSleepEnvironmentSuggestionDataDocument() {
    }

    public IoTSleepEnvironmentSuggestionDataDocument(String namespace, String propertyReasonDescription, String propertyInsightMessageTitle, String propertyInsightMessageDescription, String propertySuggestionTitle, String propertyLocationName, List<IoTDeviceDataDocument> propertyDevices, PotentialActionDataDocument propertyRunAction) {
        this.namespace = namespace;
        this.reasonDescription = propertyReasonDescription;
        this.insightMessageTitle = propertyInsightMessageTitle;
        this.insightMessageDescription = propertyInsightMessageDescription;
        this.suggestionTitle = propertySuggestionTitle;
        this.locationName = propertyLocationName;
        this.devices = propertyDevices;
        this.runAction = propertyRunAction;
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

    public String getSuggestionTitle() {
        return suggestionTitle;
    }
}
