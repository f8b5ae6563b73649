// Stand-in for the AI-suggestion SDK's UnattendedIoTDeviceAlertDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.smartthings;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

public class UnattendedIoTDeviceAlertDataDocument extends ContextualInsightDataDocument {
    public String deviceName;
    public String message;
    public PotentialActionDataDocument runAction;

    public UnattendedIoTDeviceAlertDataDocument() {
    }

    public UnattendedIoTDeviceAlertDataDocument(String namespace, String reasonDescription, String insightMessageTitle, String insightMessageDescription, String deviceName, String message, PotentialActionDataDocument potentialActionDataDocument2) {
        this.namespace = namespace;
        this.reasonDescription = reasonDescription;
        this.insightMessageTitle = insightMessageTitle;
        this.insightMessageDescription = insightMessageDescription;
        this.deviceName = deviceName;
        this.message = message;
        this.runAction = potentialActionDataDocument2;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getMessage() {
        return message;
    }

    public PotentialActionDataDocument getRunAction() {
        return runAction;
    }
}
