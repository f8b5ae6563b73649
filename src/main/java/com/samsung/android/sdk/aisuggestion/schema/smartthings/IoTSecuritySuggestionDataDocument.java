// Stand-in for the AI-suggestion SDK's IoTSecuritySuggestionDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.smartthings;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;
import java.util.List;

public class IoTSecuritySuggestionDataDocument extends ContextualInsightDataDocument {
    public PotentialActionDataDocument refreshDocumentAction;
    public String contentCategory;
    public String reasonDescription;
    public String insightMessageTitle;
    public String insightMessageDescription;
    public String suggestionTitle;
    public String locationName;
    public ImageResourceDataDocument armModeIcon;
    public String armModeStatus;
    public List<IoTDeviceDataDocument> devices;
    public PotentialActionDataDocument runAction;

    public IoTSecuritySuggestionDataDocument() {
    }

    public IoTSecuritySuggestionDataDocument(String _namespace, String _reasonDescription, String _insightMessageTitle, String _insightMessageDescription, String _suggestionTitle, String _locationName, ImageResourceDataDocument _armModeIcon, String _armModeStatus, List<IoTDeviceDataDocument> _devices, PotentialActionDataDocument _runAction) {
        this.namespace = _namespace;
        this.reasonDescription = _reasonDescription;
        this.insightMessageTitle = _insightMessageTitle;
        this.insightMessageDescription = _insightMessageDescription;
        this.suggestionTitle = _suggestionTitle;
        this.locationName = _locationName;
        this.armModeIcon = _armModeIcon;
        this.armModeStatus = _armModeStatus;
        this.devices = _devices;
        this.runAction = _runAction;
    }

    public ImageResourceDataDocument getArmModeIcon() {
        return armModeIcon;
    }

    public String getArmModeStatus() {
        return armModeStatus;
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
