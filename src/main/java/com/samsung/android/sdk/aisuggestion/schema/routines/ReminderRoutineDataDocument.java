// Stand-in for the AI-suggestion SDK's ReminderRoutineDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.routines;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;
import java.util.List;

public class ReminderRoutineDataDocument extends ContextualInsightDataDocument {
    public PotentialActionDataDocument refreshDocumentAction;
    public String contentCategory;
    public Object Builder;
    public Object setPropertyLong;
    public String reasonDescription;
    public Object setPropertyString;
    public String insightMessageTitle;
    public String insightMessageDescription;
    public Object setPropertyDocument;
    public Object fromDocumentObject;
    public ImageResourceDataDocument icon;
    public String title;
    public List<PotentialActionDataDocument> reminderRoutines;
    public PotentialActionDataDocument actionButton;

    public ReminderRoutineDataDocument() {
    }

    public ReminderRoutineDataDocument(String namespace, String reasonDescription, String insightMessageTitle, String insightMessageDescription, ImageResourceDataDocument icon, String title, List<PotentialActionDataDocument> reminderRoutines, PotentialActionDataDocument actionButton) {
        this.namespace = namespace;
        this.reasonDescription = reasonDescription;
        this.insightMessageTitle = insightMessageTitle;
        this.insightMessageDescription = insightMessageDescription;
        this.icon = icon;
        this.title = title;
        this.reminderRoutines = reminderRoutines;
        this.actionButton = actionButton;
    }

    public PotentialActionDataDocument getActionButton() {
        return actionButton;
    }

    public Object getBuilder() {
        return Builder;
    }

    public String getContentCategory() {
        return contentCategory;
    }

    public Object getFromDocumentObject() {
        return fromDocumentObject;
    }

    public ImageResourceDataDocument getIcon() {
        return icon;
    }

    public String getInsightMessageDescription() {
        return insightMessageDescription;
    }

    public String getInsightMessageTitle() {
        return insightMessageTitle;
    }

    public String getReasonDescription() {
        return reasonDescription;
    }

    public PotentialActionDataDocument getRefreshDocumentAction() {
        return refreshDocumentAction;
    }

    public List<PotentialActionDataDocument> getReminderRoutines() {
        return reminderRoutines;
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

    public String getTitle() {
        return title;
    }
}
