// Stand-in for the AI-suggestion SDK's AfterParkingSuggestionDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.reminder;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

public class AfterParkingSuggestionDataDocument extends ContextualInsightDataDocument {
    public PotentialActionDataDocument refreshDocumentAction;
    public String contentCategory;
    public Object Builder;
    public Object setPropertyLong;
    public String reasonDescription;
    public Object setPropertyString;
    public String insightMessageTitle;
    public String insightMessageDescription;
    public Object setPropertyDocument;
    public Object fromDocumentClass;
    public String reminderUuid;
    public String primaryText;
    public String secondaryText;
    public String address;
    public Double latitude;
    public Object setPropertyDouble;
    public Double longitude;
    public PotentialActionDataDocument mapAction;
    public PotentialActionDataDocument cameraAction;
    public PotentialActionDataDocument imageViewerAction;
    public PotentialActionDataDocument saveAction;
    public String alarmDescription;
    public PotentialActionDataDocument openSavedReminderAction;

    public AfterParkingSuggestionDataDocument() {
    }

    public AfterParkingSuggestionDataDocument(String namespace, String reasonDescription, String insightMessageTitle, String insightMessageDescription, String reminderUuid, String primaryText, String secondaryText, String address, Double latitude, Double longitude, PotentialActionDataDocument mapAction, PotentialActionDataDocument cameraAction, PotentialActionDataDocument imageViewerAction, PotentialActionDataDocument saveAction, String alarmDescription, PotentialActionDataDocument openSavedReminderAction) {
        this.namespace = namespace;
        this.reasonDescription = reasonDescription;
        this.insightMessageTitle = insightMessageTitle;
        this.insightMessageDescription = insightMessageDescription;
        this.reminderUuid = reminderUuid;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
        this.mapAction = mapAction;
        this.cameraAction = cameraAction;
        this.imageViewerAction = imageViewerAction;
        this.saveAction = saveAction;
        this.alarmDescription = alarmDescription;
        this.openSavedReminderAction = openSavedReminderAction;
    }

    public String getAddress() {
        return address;
    }

    public String getAlarmDescription() {
        return alarmDescription;
    }

    public Object getBuilder() {
        return Builder;
    }

    public PotentialActionDataDocument getCameraAction() {
        return cameraAction;
    }

    public String getContentCategory() {
        return contentCategory;
    }

    public Object getFromDocumentClass() {
        return fromDocumentClass;
    }

    public PotentialActionDataDocument getImageViewerAction() {
        return imageViewerAction;
    }

    public String getInsightMessageDescription() {
        return insightMessageDescription;
    }

    public String getInsightMessageTitle() {
        return insightMessageTitle;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public PotentialActionDataDocument getMapAction() {
        return mapAction;
    }

    public PotentialActionDataDocument getOpenSavedReminderAction() {
        return openSavedReminderAction;
    }

    public String getPrimaryText() {
        return primaryText;
    }

    public String getReasonDescription() {
        return reasonDescription;
    }

    public PotentialActionDataDocument getRefreshDocumentAction() {
        return refreshDocumentAction;
    }

    public String getReminderUuid() {
        return reminderUuid;
    }

    public PotentialActionDataDocument getSaveAction() {
        return saveAction;
    }

    public String getSecondaryText() {
        return secondaryText;
    }

    public Object getSetPropertyDocument() {
        return setPropertyDocument;
    }

    public Object getSetPropertyDouble() {
        return setPropertyDouble;
    }

    public Object getSetPropertyLong() {
        return setPropertyLong;
    }

    public Object getSetPropertyString() {
        return setPropertyString;
    }
}
