// Stand-in for the AI-suggestion SDK's IoTSleepEnvironmentSuggestionDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.smartthings;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;
import java.util.List;

public class IoTSleepEnvironmentSuggestionDataDocument extends ContextualInsightDataDocument {
    public PotentialActionDataDocument refreshDocumentAction;
    public String contentCategory;
    public String reasonDescription;
    public String insightMessageTitle;
    public String insightMessageDescription;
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

    public String getSuggestionTitle() {
        return suggestionTitle;
    }
}
