// Stand-in for the AI-suggestion SDK's UnattendedIoTDeviceAlertDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.smartthings;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

public class UnattendedIoTDeviceAlertDataDocument extends ContextualInsightDataDocument {
    public PotentialActionDataDocument refreshDocumentAction;
    public String contentCategory;
    public PotentialActionDataDocument Builder;
    public Object setPropertyLong;
    public String reasonDescription;
    public Object setPropertyString;
    public String insightMessageTitle;
    public String insightMessageDescription;
    public Object setPropertyDocument;
    public Object fromDocumentClass;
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
        this.Builder = potentialActionDataDocument2;
        this.runAction = potentialActionDataDocument2;
    }

    public PotentialActionDataDocument getBuilder() {
        return Builder;
    }

    public String getContentCategory() {
        return contentCategory;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public Object getFromDocumentClass() {
        return fromDocumentClass;
    }

    public String getInsightMessageDescription() {
        return insightMessageDescription;
    }

    public String getInsightMessageTitle() {
        return insightMessageTitle;
    }

    public String getMessage() {
        return message;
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

    public Object getSetPropertyDocument() {
        return setPropertyDocument;
    }

    public Object getSetPropertyLong() {
        return setPropertyLong;
    }

    public Object getSetPropertyString() {
        return setPropertyString;
    }
}
